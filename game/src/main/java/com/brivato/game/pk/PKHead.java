/*
 * A clickable 82x82 cell that shows one PK opponent taken from a JsonValue: a hidden portrait, a
 * quality icon, a level label and a centered name below the cell. setObject fills these widgets
 * and dims the cell to half alpha when the opponent's isKilled is nonzero. A click runs sendPkReq.
 * It checks the remaining count on PKWindow's t1, then whether the cell holds data, then isKilled,
 * and only then marks PKWindow as waiting and requests the fight. Call setPvpType and setIndex
 * before any click, because both values go into that request and default to 0.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.GameStart;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.xge.rpg.ui.XCell;

public class PKHead extends XCell<JsonValue> {
    private static final String TAG = "PKHead";
    private Image qualityIcon = null;
    private Skin skin = null;
    private Label levelLabel = null;
    private Label nameLabel = null;

    private int qualityIconX = 1;
    private int qualityIconY = 1;
    private int levelLabelX = 3;
    private int levelLabelY = -2;
    /**
     * Target slot, set only by setIndex and sent as the third argument of requestPKFight.
     */
    private int targetIndex;
	/**
	 * Parsed from a string in setPvpType and passed to requestPKFight. It stays 0 if setPvpType is
	 * never called.
	 */
	private int pvp_type=0;
	public Image toux;

    public PKHead(NinePatch bg, Skin s, TextureAtlas zhutu) {
        super(bg, 82, 82,zhutu);
        skin = s;
        
        addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.log(TAG, "click");
                sendPkReq();
            }
        });

		// The portrait starts hidden and is added first, so the icon and labels added after it
		// draw on top.
		toux = new Image(s.getDrawable("toux-zz"));
		toux.setX(4);
		toux.setY(4);
		toux.setVisible(false);
		addActor(toux);
   
        
        qualityIcon = new Image(s.getRegion("wjzdengji2"));
        qualityIcon.setX(qualityIconX);
        qualityIcon.setY(qualityIconY);
        addActor(qualityIcon);
        

        levelLabel = new Label("default", skin.get("f14", Label.LabelStyle.class));
        levelLabel.setX(levelLabelX);
        levelLabel.setY(levelLabelY);
        levelLabel.setHeight(levelLabel.getPrefHeight());
        addActor(levelLabel);
 
         
        
		nameLabel = new Label("还没完呐", skin.get("default",
				Label.LabelStyle.class));
		// The x position is computed once, from the width of the initial text. Later setText calls
		// keep this x, and centering then comes from the label's own alignment.
		nameLabel.setX((getWidth() - nameLabel.getWidth())/2);
		nameLabel.setY(-30);
		// 居中对齐
		nameLabel.setAlignment(Align.center);
		addActor(nameLabel);
    }

    @Override
    public void setObject(final JsonValue general) {
        super.setObject(general);
        if (general != null) {
        	Gdx.app.log(TAG, "general.get(name).asString() " + general.getString("name", "忘记给名字"));
        	// The JSON must contain "sex": a sex of 0 picks icon "3004", and any other value picks
        	// "3001".
        	if(general.get("sex").asInt() == 0){
        		this.setIcon("3004");
        	}else{
        		this.setIcon("3001");
        	}

             nameLabel.setText(general.getString("name", "忘记给名字"));
            
            // getInt without a default requires "star" and "level" to be present in the JSON.
            setStar(general.getInt("star"), general.getInt("level"));

            // 如果玩家已被击败，头像变半透明
            if (general.getInt("isKilled") != 0) {
                setColor(1, 1, 1, 0.5f);
            } else {
                setColor(1, 1, 1, 1);
            }
        }
    }
    
    public void setPvpType(String pvp_type) {
		// A string that is not numeric makes Integer.valueOf throw, and pvp_type keeps its old
		// value.
		this.pvp_type=Integer.valueOf(pvp_type);
	}
    
    

    private void setStar(int star, int level) {
        String qualityIconName = null;
        // Only stars 1, 3, 4, 5 and 6 map to an icon, and 5 and 6 share one. For example, star 3
        // gives "wjzdengji2", while star 2 or 7 leaves the name null and hides the icon.
        switch (star) {
            case 0:
                break;
            case 1:
                qualityIconName = "wjzdengji1";
                break;
            case 2:
                break;
            case 3:
                qualityIconName = "wjzdengji2";
                break;
            case 4:
                qualityIconName = "wjzdengji3";
                break;
            case 5:
                qualityIconName = "wjzdengji4";
                break;
            case 6:
                qualityIconName = "wjzdengji4";
                break;
            default:
                break;
        }

        if (qualityIconName != null) {
            qualityIcon.setDrawable(skin.getDrawable(qualityIconName));
            qualityIcon.setVisible(true);
        } else {
            qualityIcon.setVisible(false);
        }

        levelLabel.setVisible(true);
        levelLabel.setText(level + "");
        // Raising both widgets keeps them above the portrait and anything else added to the cell.
        qualityIcon.toFront();
        levelLabel.toFront();
    }

    public void sendPkReq() {
        Gdx.app.log(TAG, "sendPkReq " + getObject());
        Gdx.app.log(TAG, "targetIndex " + targetIndex);
        Gdx.app.log(TAG, "name " + getName());
        
        //若次数用完，弹出提示框
        PKWindow pKWindow=(PKWindow)MainScreen.getWindow(PKWindow.class);
        
        // The count check runs first, so with a count of 0 even an empty cell shows the used-up
        // message.
        if(pKWindow.t1.getPkLimit()<=0){
         	GameStart.getInstance().toast("次数用尽，请购买");
        }else{
        if (getObject() == null) {
            GameStart.getInstance().toast("此等级玩家不够数呢，等等吧。");
        } else {
            if (getObject().getInt("isKilled") != 0) {
                GameStart.getInstance().toast("无法挑战失败玩家");
                return;
            }
            
            PKWindow pkWindow = (PKWindow) MainScreen.getWindow(PKWindow.class);
            // While the window is waiting, further clicks send nothing, which stops duplicate
            // fight requests.
            if (!pkWindow.isWaiting()) {
                pkWindow.setWaiting(true);
                GameStart.getInstance().requestPKFight(
                        getObject().getString("charId"),pvp_type, targetIndex);

            }

        }
        }
    }

    public void setIndex(int i) {
        targetIndex = i;
    }

    public int getIndex() {
        return targetIndex;
    }

}
