/*
 * BuildingObj is an immutable record of one building: its key, map position, unlock level and
 * window class name, read by BuildingManager and BuildingActor.
 */
package com.brivato.game.screens.mainscreen.building;

/**
 * 建筑对象obj
 */
public class BuildingObj {
    private String name;
    private float x;
    private float y;
    private String windowClassName;
    private int limitLevel;

    /**
     * The x and y coordinates arrive as ints and are stored as floats. limitLevel is the minimum
     * character level that shows the building.
     */
    public BuildingObj(String _name, int _x, int _y, int _limitLevel, String _windowClassName) {
        this.x = _x;
        this.y = _y;
        this.name = _name;
        this.limitLevel = _limitLevel;
        this.windowClassName = _windowClassName;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getWindowClassName() {
        return windowClassName;
    }

    public int getLimitLevel() {
        return limitLevel;
    }
}
