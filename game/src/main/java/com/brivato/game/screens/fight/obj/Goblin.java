/*
 * A battlefield actor for one goblin, built on AnimationActor. It shows a health bar that flashes,
 * pops damage numbers, plays a slash effect and sound on attack, and fades itself out once its
 * tracked hp drops to zero. The constructors chain together. The first sets facing and skin. The
 * layout constructor adds hp, sex, metier and the bar. The fullest one adds the crit-number atlas,
 * the screen used for camera shake, and a shadow. setDamage needs the health bar, which only the
 * layout constructors create.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.xge.rpg.CoreAnimationAction;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.AnimationGroup;
import com.brivato.xge.rpg.ui.NumericBar;
import com.brivato.xge.util.XGECommon;

public class Goblin extends AnimationActor {
	
	private int hp = 0;
	private boolean faceLeft = false;
	private int sex=0;
	private int metier=0;//职业：对应音效
	private Skin skin = null;
	private NumericBar hpBar;
	private Actor damageLabel;
	private TextureAtlas baojiAtlas;
	private TacticsScreen fightScreen;
	
	public Goblin(Skin skin, String id, AnimationGroup ag, boolean flip) {
		super(id, ag, flip);
		// The layout constructor passes !layout.left, so goblins on the right side face left.
		faceLeft = flip;
		this.skin = skin;
	}
	
	public Goblin(Skin skin, GoblinLayout layout, AnimationGroup ag) {
		this(skin, layout.id, ag, !layout.left);
		this.setOriginX(ag.getOffsetX());
		//---设置血条
		this.hp = layout.maxHp;
		this.sex = layout.sex;
		this.metier = layout.metier;
		// The bar starts full at maxHp and at alpha 0, so it stays hidden until damage flashes it.
		hpBar = new NumericBar(null, skin.getDrawable("xuetiao"), 70, 8, hp, hp, 3, 1);
		hpBar.setX(-32);
		hpBar.setY(120);
		hpBar.setColor(1, 1, 1, 0);
		this.addActor(hpBar);
		hpBar.toFront();
	}
	
	public Goblin(Skin skin, GoblinLayout layout, AnimationGroup ag,TextureAtlas baojiAtlas,TacticsScreen fightScreen) {
		this(skin, layout, ag);
		this.baojiAtlas = baojiAtlas;
		this.fightScreen = fightScreen;
		Image ying = new Image(skin.getDrawable("ying"));
		ying.setX(-ying.getWidth()/2);
		ying.setY(-ying.getHeight()/2);
		// The shadow is centred on the actor's origin and added beneath the body.
		this.addBottomActor(ying);
		
	}
	
	public void setDamageEffect(AnimationGroup ag){
		Gdx.app.log("Goblin", "setDamageEffect");
		final AnimationActor effect = new AnimationActor(ag);
		effect.setX(10);
		effect.setY(55);
		this.addActor(effect);
		// The effect plays "run" once, then stops its animation and removes itself.
		effect.addAction(Actions.sequence(CoreAnimationAction.$("run"), new Action(){
			public boolean act(float delta){
				effect.getAnimationGroup().stop();
				effect.remove();
				return true;
			}
		}));
	}
	
	/**
	 * 扣血
	 * @return 扣掉的血量
	 */
	public int setDamage(int num, String reason){
		// The bar jumps to full opacity, then fades out over one second. The final action pins
		// alpha back at 0.
		hpBar.addAction(Actions.sequence(Actions.alpha(1f), Actions.alpha(0f, 1f, Interpolation.exp10In), new Action(){
			public boolean act(float delta){
				hpBar.setColor(1, 1, 1, 0);
				return true;
			}
		}));
		hpBar.setReduceNum(num);
		
		//---显示伤害数字
		damageLabel = null;
		// Reason codes: "0" is normal, "1" is crit with white glyphs, "2" uses the magic number
		// style, "3" uses blue glyphs, and "4" is a dodge. Codes 1, 3 and 4 need baojiAtlas;
		// without it they fall through to the plain fightNum label. Codes 1 and 3 also shake the
		// camera when a screen was given.
		if(reason.equals("0")){
			//普通伤害
			damageLabel = new Label("" + num, skin.get("fightNum", Label.LabelStyle.class));
		}else if(reason.equals("1") && baojiAtlas != null){//暴击
			damageLabel = new BaojiLabel("" + num, baojiAtlas, 1);
			if(fightScreen != null){
				fightScreen.shakeCam(0.2f, 2);	
			}
		}else if(reason.equals("2")){
			damageLabel = new Label("" + num, skin.get("magicNum", Label.LabelStyle.class));
		}else if(reason.equals("3") && baojiAtlas != null){
			damageLabel = new BaojiLabel("" + num, baojiAtlas, 2);
			if(fightScreen != null){
				fightScreen.shakeCam(0.2f, 2);	
			}
		}else if(reason.equals("4")&& baojiAtlas != null){
			//闪避
			damageLabel = new BaojiLabel("" + num, baojiAtlas, 3);
		}else{
			damageLabel = new Label("" + num, skin.get("fightNum", Label.LabelStyle.class));
		}
		this.addActor(damageLabel);
		damageLabel.setX(0);
		// The number sits 40 below the actor's top edge but never above y=150.
		damageLabel.setY(this.getHeight()-40);
		if(damageLabel.getY() > 150){
			damageLabel.setY(150);
		}
		// The number holds for 0.4s, then drifts 10 up and right while fading over 0.2s, and is
		// then removed.
		final Actor shownLabel = damageLabel;
		damageLabel.addAction(Actions.sequence(Actions.delay(0.4f),Actions.parallel(Actions.moveTo(damageLabel.getX()+10, damageLabel.getY()+10, 0.2f), Actions.fadeOut(0.2f)), new Action(){
			public boolean act(float delta){
				shownLabel.remove();
				return true;
			}
		}));
		
		hp-=num;
		if(hp <= 0){
			// The return value is clamped to the hp that was actually left. For example, with 30
			// hp and num 50, hp becomes -20 and 50 + (-20) = 30 is returned.
			num += hp;
			//渐隐后移除
			this.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(1f)), new Action(){
				public boolean act(float delta){
					Goblin.this.remove();
					return true;
				}
			}));
			AudioManager.getInstance().playDie(sex);
		}
		return num;
	}
	
	public boolean isFaceLeft() {
		return faceLeft;
	}

	@Override
	public void setAction(String action, float speechScale, int playMode){
		super.setAction(action, speechScale, playMode);
		// Only "attack" spawns the slash. Its json and atlas must already be loaded in the asset
		// manager, or get fails.
		if(action.equals("attack")){
			//---攻击特效
			final AnimationActor effect = new AnimationActor(XGECommon.readAnimationGroup(GameStart.getInstance().getAssetManager().get("data/effects/kan.json", JsonValue.class), GameStart.getInstance().getAssetManager().get("data/effects/kan.atlas", TextureAtlas.class)));
			effect.setY(50);
			effect.setX(40);
			if(this.isFaceLeft()){
				effect.setFlipX(true);
				// When flipped, x is set to minus the y offset, which is -50. This mirrors the
				// slash to the facing side.
				effect.setX(-effect.getY());
			}
			effect.addAction(Actions.sequence(CoreAnimationAction.$("run"), new Action(){
				public boolean act(float delta){
					effect.remove();
					return true;
				}
			}));
			this.addActor(effect);
			AudioManager.getInstance().playGongji(metier);
		}
	}
	public void popBuff(String buff){
	}
}
