/*
 * Shows the activity list tab: a 175-wide column of ActivityButtons on the left and an
 * ActivityPage beside it. update rebuilds the buttons from a list of CharActivity. The tab is
 * registered as the line's PickListener and passes a picked button's activity to the page. The
 * page's stored act decides which button is checked: a matching button is checked and the page
 * refreshed, and with no stored act the entry at index 0 is checked and shown.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharActivity;

import java.util.List;

public class FeitaoTab extends Group implements PickListener{

    private static final String TAG = "FeitaoTab";

    private Skin skin;

    private LineActors buttonLine = new LineActors(0, 2);
    
    private ActivityPage page;
    
    public FeitaoTab(Skin skin, int width, int height) {
        this.skin = skin;
        this.setWidth(width);
        this.setHeight(height);
        init();
    }
    
    private void init() {
        Image back1 = new Image(skin.getDrawable("dabj"));
        back1.setX(16);
        back1.setY(17);
        back1.setWidth(175);
        back1.setHeight(388);
        addActor(back1);
        
        buttonLine.setX(16);
        buttonLine.setY(300);
        addActor(buttonLine);
        buttonLine.setListener(this);
        
        page = new ActivityPage(skin);
        // The page starts 10 to the right of the column, at x 16 + 175 + 10 = 201, and shares the
        // column's bottom at y 17.
        page.setX(back1.getX() + back1.getWidth() + 10);
        page.setY(back1.getY());
        addActor(page);
    }

    public void update(List<CharActivity> acts) {
        Gdx.app.log(TAG, "update " + acts.size());
        // The old buttons are removed and y is reset to 300, so every update starts from the same
        // line position.
        this.buttonLine.clearChildren();
        this.buttonLine.setY(300);
        for(int i = 0;i<acts.size();i++){
        	// Entries with status −1 get no button, and if one sits at index 0 there is no default
        	// selection either.
        	if(acts.get(i).getStatus() == -1){
        		continue;
        	}
            ActivityButton btn = new ActivityButton(skin, acts.get(i));
            if(page.getAct() != null){
                // Activities are matched by id, so the page's activity stays checked across a
                // rebuilt list.
                if(page.getAct().getId().equals(acts.get(i).getId())){
                    btn.setChecked(true);
                    page.refresh();
                }
            }
            if(acts.get(i).getStatus() == 1 && acts.get(i).getActionType() != 3){
            	if(acts.get(i).getActionType() == 2){
            	}
            }
            this.buttonLine.addActor(btn);
            // Only index 0 can become the default, and only while the page has no act. For
            // example, the list [status −1, status 1] ends with nothing checked.
            if(i == 0){
                if(page.getAct() == null){
                    btn.setChecked(true);
                    page.update(acts.get(i));
                }
            }
        }
        
    }

    public static boolean checkCondOfType2(String cond1) {
        // This returns false for every input.
        return false;
    }
    /**
     * A null or empty string counts as done. Otherwise the string must have exactly three parts,
     * "id,zhiye,level", and it is done only when id is 1 and level is at most 1. For example,
     * "1,x,1" is true, "1,x,2" is false and "2,x,0" is false. A non-integer id throws
     * NumberFormatException; level is parsed only when id is 1.
     */
    public static boolean checkCondOfType3(String condStr){
    	boolean isDone = false;
    	// no condition counts as done
    	if(condStr == null || condStr.equals(""))
            return true;
    	String[] cond1 = condStr.split(",");
    	if(cond1 == null || cond1.length != 3){
    		return false;
    	}else{
    		String id = cond1[0];
    		String zhiye = cond1[1];
    		String level = cond1[2];
    		
    		if(Integer.valueOf(id) == 1){
    			if(1 >= Integer.valueOf(level)){
    				isDone = true;
    			}
    		}
    		return isDone;
    	}
    }

    @Override
    public void pick(Actor actor) {
        Gdx.app.log(TAG, "pick");
        // Only ActivityButton picks change the page; anything else, including null, is just
        // logged.
        if(actor != null && actor instanceof ActivityButton){
            page.update(((ActivityButton)actor).getAct());
        }else{
            Gdx.app.log(TAG, "picked some thing do not know");
        }
    }

	public void refresh() {
		// The page is redrawn only when it already holds an activity.
		if(page.getAct() != null){
            page.refresh();
        }
	}
    
    
}
