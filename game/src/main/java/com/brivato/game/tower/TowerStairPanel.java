/*
 * Draws a five-floor section of the tower in a clipped pane and moves the general image up it as
 * the current level changes. updateCurrentLevel either animates within the floors already drawn or
 * rebuilds them through redrawStair. Both rely on futaMap, curFuTa and general staying in step,
 * and step counts the animated moves since the last rebuild. redrawStair must run before any
 * animated move, because it creates general and fills futaMap.
 */
package com.brivato.game.tower;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.xge.rpg.ui.XGEScissor;
import com.fentarex.obj.CharTower;

import java.util.HashMap;
import java.util.Map;

public class TowerStairPanel extends Table{

	/**
	 * Background area size and offset; the cover image behind it is one pixel larger on every
	 * side, e.g. 495 wide starting at x 15.
	 */
	public static final int backgroundHeight = 389;
	public static final int backgroundWidth = 493;
	public static final int xToR = 16;
	public static final int yToB = 16;
	private String TAG = "TowerStairPanel";
	private Map<Integer, FuTa> futaMap = new HashMap<Integer, FuTa>();
	private Map<Integer, Image> baoxiangMap = new HashMap<Integer, Image>();
	private FuTa curFuTa;
	private FuTa preFuTa;
	private Skin skin;
	private Image general;
	private XGEScissor scissorPane1;
	/**
	 * Animated moves since the last rebuild; redrawStair resets it to 0.
	 */
	private int step;
	
	public TowerStairPanel(AssetManager manager, Skin skin){
		this.skin = skin;
		Image backgroundCover = new Image(skin.getDrawable("dabj"));
		backgroundCover.setWidth(backgroundWidth + 2);
		backgroundCover.setHeight(backgroundHeight + 2);
		backgroundCover.setX(xToR - 1);
		backgroundCover.setY(yToB - 1);
		addActor(backgroundCover);
		
		Image background = new Image();
		background.setName("background");
		background.setX(xToR);
		background.setY(yToB);
		this.addActor(background);
		
		scissorPane1 = new XGEScissor();
		scissorPane1.setWidth(500+8);
		scissorPane1.setHeight(389+16);
		addActor(scissorPane1);
		step = 0;
	}
	
	public void updateCurrentLevel(CharTower charTower){
		int currentLevel = charTower.getCurrentLevel();
		int passedLevel = charTower.getPassedLevel();
		// Rebuilds when nothing is drawn, after three animated moves, or on a return to level 1.
		// Example: a rebuild at level 4 draws floors 4 to 8; levels 5, 6 and 7 animate (step 1 to
		// 3), and level 8 rebuilds to draw floors 8 to 12, so the target floor is always among the
		// five drawn.
		if(futaMap.isEmpty() || step==3 || currentLevel == 1){
			//重绘
			redrawStair(currentLevel,passedLevel);
			return;
		}
		
		preFuTa = curFuTa;
		preFuTa.setFightable(false);
		
		curFuTa = futaMap.get(currentLevel);
		curFuTa.setFightable(true);
		
		// Same offset from the FuTa as in redrawStair, so the general ends in the same spot after
		// an animated move as after a rebuild.
		float x = curFuTa.getX()-15;
		float y = curFuTa.getY()+40;
		
		SequenceAction act = Actions.sequence(Actions.moveTo(x, y, 0.5f));
		general.addAction(act);
		// Entering level 11, 21 and so on swaps the baoxiang image of the floor just left (10, 20)
		// to kaibaox.
		if(currentLevel!=1 && currentLevel % 10 == 1){
			//打开宝箱 
			baoxiangMap.get(currentLevel-1).setDrawable(skin.getDrawable("kaibaox"));
		}
		step ++;
	}
	
	private void redrawStair(int currentLevel, int passedLevel) {
		//重新绘制，并切换
		scissorPane1.clear();
		// baoxiangMap is not cleared here; its entries for the redrawn floors are overwritten in
		// the loop.
		futaMap.clear();
		step = 0;
		// Floors stack upward from y 10, 90 apart, so the fifth floor sits at y 370.
		int y = 10;
		for(int i=currentLevel;i<currentLevel+5;i++){
			boolean isFightable = false;
			if(i==currentLevel){
				isFightable = true;
			}
			final FuTa futa = new FuTa(skin, isFightable);
			Image baoxiang = null;
			// Only multiples of 10 get a baoxiang image, and other floors store null in
			// baoxiangMap. Floors above passedLevel use the baoxiang drawable and the rest use
			// kaibaox.
			if(i%10==0){
				if(i>passedLevel){
					//未打开的宝箱
					baoxiang = new Image(skin.getDrawable("baoxiang"));
				}else{
					baoxiang = new Image(skin.getDrawable("kaibaox"));
				}
			}
			
			futaMap.put(i, futa);
			baoxiangMap.put(i, baoxiang);
			Label level = new Label(""+(i)+"层", skin.get("default",Label.LabelStyle.class));
			// Odd floors sit on the left at x 81 with the label to their left, and even floors sit
			// on the right at x 378 with the label to their right. Each louti image starts at x
			// 152 or 161, 50 above its floor.
			if(i%2==1){
				futa.setX(81);
				futa.setY(y);
				
				level.setX(futa.getX() - 40);
				level.setY(futa.getY() + 35);
				
				if(baoxiang!=null){
					baoxiang.setX(level.getX()+3);
					baoxiang.setY(level.getY()-30);
					scissorPane1.addActor(baoxiang);
				}
				
				Image louti = new Image(skin.getRegion("louti"));
				louti.setX(futa.getX()+71);
				louti.setY(futa.getY() + 50);
				scissorPane1.addActor(louti);
			}else{
				futa.setX(378);
				futa.setY(y);
				
				level.setX(futa.getX() + 75);
				level.setY(futa.getY() + 35);
				
				if(baoxiang!=null){
					baoxiang.setX(level.getX()+3);
					baoxiang.setY(level.getY()-30);
					scissorPane1.addActor(baoxiang);
				}
				
				Image louti = new Image(skin.getRegion("louti2"));
				louti.setX(futa.getX()-217);
				louti.setY(futa.getY() + 50);
				scissorPane1.addActor(louti);
			}
			
			y += 90;
			// Only logs the click; the fightable check has no effect.
			futa.addListener(new ClickListener(){
				@Override
                public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log(TAG, "clicked");
					if(!futa.isFightable()){
					}
                }
			});
			if(i==currentLevel){
				curFuTa = futa;
			}
			scissorPane1.addActor(futa);
			scissorPane1.addActor(level);
		}
		curFuTa = futaMap.get(currentLevel);
		// A new general image is made on every rebuild, placed at the same offset used for
		// animated moves.
		general = new Image(skin.getRegion("renwudz"));
		general.setX(curFuTa.getX()-15);
		general.setY(curFuTa.getY()+40);
		scissorPane1.addActor(general);
	}

}
