/*
 * A Group whose size is fixed at construction, with an optional nine-patch background stretched to
 * that size.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 自定义容器组件  支持背景
 */
public class CopyOfXPanel extends Group{
    
    /**
     * @param width  容器实际宽度
     * @param height 容器实际高度  
     */
    public CopyOfXPanel(float width, float height) {
        super();
        
        this.setWidth(width);
        this.setHeight(height);
    
    }

    /**
     * Each non-null call adds another background image, sized to the panel at that moment and sent
     * to the back; null is ignored.
     */
    public void setBackground(NinePatch ninePatch) {
        if(ninePatch!=null) {
            Image imgB        = new Image(ninePatch);
            imgB.setWidth(getWidth());
            imgB.setHeight(getHeight());
            addActor(imgB);
            imgB.toBack();
        }
    }

}
