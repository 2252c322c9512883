/*
 * BuildingManager holds the fixed table of main-screen buildings as BuildingObj entries, built
 * once in the private constructor. Each entry pairs a key constant with a map position, the
 * character level that unlocks it, and the simple class name of the window it belongs to. Callers
 * get the shared instance from getInstance(), then read either the full list or only the entries
 * unlocked at a given level. dispose() drops the instance and empties its list.
 */
package com.brivato.game.screens.mainscreen.building;

import com.brivato.game.bingqi.BingqiWindow;
import com.brivato.game.jiangxing.JiangXingWindow;
import com.brivato.game.mengjiangge.MengJiangGeWindow;
import com.brivato.game.pk.PKWindow;
import com.brivato.game.scene.MapInfoWindow;
import com.brivato.game.sishen.SiShenWindow;
import com.brivato.game.tower.TowerWindow;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.game.wuxian.WuxianWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存所有buildingobj
 */
public class BuildingManager {
    /**
     * Building keys, compared by BuildingActor to choose offsets, labels and level display.
     * PIAOLIU's value is spelled differently from the constant name, and callers should use the
     * constant.
     */
    public static final String BANGPAI = "bangpai";
    public static final String FENGLING = "fengling";
    public static final String GUANXING = "guanxing";
    public static final String JINGJI = "jingji";
    public static final String MENGJIANG = "mengjiang";
    public static final String PIAOLIU = "paioliu";
    public static final String SHENBING = "shenbing";
    public static final String SHIKONGMEN = "shikongmen";
    public static final String SISHEN = "sishen";
    public static final String WUSHEN = "wushen";
    public static final String WUXIAN = "wuxian";
    public static final String XUNLIAN = "xunlian";


    /**
     * Created lazily on the first getInstance() call and reset to null by dispose().
     */
    private static BuildingManager self = null;

    /**
     * Entries keep insertion order, which is also the order returned by both getters.
     */
    List<BuildingObj> buildingList = new ArrayList<BuildingObj>();

    private BuildingManager() {
        BuildingObj xunlian = new BuildingObj(XUNLIAN, 397, 473, 5, TrainingWindow.class.getSimpleName());
        buildingList.add(xunlian);

        BuildingObj wushen = new BuildingObj(WUSHEN, 536, 340, 2, WushenWindow.class.getSimpleName());
        buildingList.add(wushen);

        BuildingObj bingqi = new BuildingObj(SHENBING, 744, 204, 3, BingqiWindow.class.getSimpleName());
        buildingList.add(bingqi);

        BuildingObj scene = new BuildingObj(SHIKONGMEN, 377, 198, 1, MapInfoWindow.class.getSimpleName());
        buildingList.add(scene);

        BuildingObj mengjiang = new BuildingObj(MENGJIANG, 552, 180, 4, MengJiangGeWindow.class.getSimpleName());
        buildingList.add(mengjiang);

        BuildingObj sishen = new BuildingObj(SISHEN, 83, 493, 55, SiShenWindow.class.getSimpleName());
        buildingList.add(sishen);

        // BANGPAI and PIAOLIU have an empty window class name.
        BuildingObj bangpai = new BuildingObj(BANGPAI, 848, 407, 65, "");
        buildingList.add(bangpai);

        BuildingObj guanxing = new BuildingObj(GUANXING, 130, 282, 13, JiangXingWindow.class.getSimpleName());
        buildingList.add(guanxing);

        BuildingObj jingji = new BuildingObj(JINGJI, 250, 138, 15, PKWindow.class.getSimpleName());
        buildingList.add(jingji);

        BuildingObj piaoliu = new BuildingObj(PIAOLIU, 46, 29, 60, "");
        buildingList.add(piaoliu);

        BuildingObj wuxian = new BuildingObj(WUXIAN, 400, 8, 25, WuxianWindow.class.getSimpleName());
        buildingList.add(wuxian);

        BuildingObj fengling = new BuildingObj(FENGLING, 297, 350, 20, TowerWindow.class.getSimpleName());
        buildingList.add(fengling);
    }

    public static BuildingManager getInstance() {
        if (self == null) {
            self = new BuildingManager();
        }

        return self;
    }

    /**
     * Returns a new list of the entries whose limit level is at or below the given level. For
     * example, level 5 yields xunlian(5), wushen(2), bingqi(3), scene(1) and mengjiang(4). A level
     * below 1 yields an empty list.
     */
    public List<BuildingObj> getBuildingList(int level) {
        List<BuildingObj> buildingListOfLevel = new ArrayList<BuildingObj>();

        for (BuildingObj building : buildingList) {
            if (building.getLimitLevel() <= level) {
                buildingListOfLevel.add(building);
            }

        }
        return buildingListOfLevel;
    }

    /**
     * Returns the backing list itself, so any change a caller makes to it changes the manager's
     * table.
     */
    public List<BuildingObj> getBuildingList() {
        return buildingList;
    }

    /**
     * After this call, getInstance() builds a fresh table. Code still holding the old instance, or
     * the list from getBuildingList(), sees it empty.
     */
    public void dispose() {
        if (self != null) {
            self = null;
            buildingList.clear();
        }
    }
}
