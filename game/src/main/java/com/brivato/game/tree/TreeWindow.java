/*
 * Builds the money-tree dialog, where the player collects silver either for free once a cooldown
 * has run out or for a gold cost that rises with use. Clicks send a levy request with argument 0
 * or 1. Server responses come back through process, which updates the silver text and shows a
 * toast. Three listener callbacks keep the window in sync: updateCds sets the free-button state
 * and the countdown, updateCounters sets the gold cost, and update sets the silver shown for the
 * character's level. TreeWindowAction loads the background texture when the window opens and
 * unloads it when it closes.
 */
package com.brivato.game.tree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.config.LevelInfoCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharCounterListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.xmsg.ui.DialogWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ColorLabel;
import com.brivato.xge.rpg.ui.XWindow;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.TreeSilver;

import java.util.List;

public class TreeWindow extends DialogWindow implements CharactersUpdateListener, CdConfUpdateListener, 
																										ProtocolListener, CharCounterListener{

	private static final String title = "摇钱树";
	
	private static final int width = 306;
	private static final int height = 370;
	
	/** 背景图片名称 */
	public static final String yaoqsbjBack = "yaoqsbj.jpg";
	
	private String TAG = TreeWindow.class.getSimpleName(); 

	private TextButton freeLevy = null;
	
	private TextButton goldLevy = null;
	
	private FreeLevyTimeLabel freeLevyTimeL = null;
	
	private TreeWindowAction action = null;
	
	private Gson gson = new Gson();
	
	/**
	 * Mirrors the free button's touchable state. FreeLevyTimeLabel reads it so that it only calls
	 * the setter on a change.
	 */
	private boolean isFreeLevyEnable;
	
	/**
	 * Gold cost of the next paid levy. It stays 0 until updateCounters or a 181 response sets it,
	 * so until then the gold check passes for any non-negative gold.
	 */
	private int levyGold;
	
	/**
	 * 摇钱树界面
	 * @param manager 资源管理器
	 * @param skin 样式皮肤库
	 * @param atlas 图集
	 */
	public TreeWindow(AssetManager manager, Skin skin, TextureAtlas atlas) {
		super(skin.get("tuichu", XWindow.XWindowStyle.class), width, height);
		
		action = new TreeWindowAction(manager, skin, this);
		
		Label titleL = new Label(title, skin.get("default", Label.LabelStyle.class));
		titleL.setX(20);
		titleL.setY(332);
		this.addActor(titleL);
		
		Image yaoqsbjImg = new Image();
		yaoqsbjImg.setName(yaoqsbjBack);
		yaoqsbjImg.setX(15);
		yaoqsbjImg.setY(15);
		yaoqsbjImg.setWidth(276);
		yaoqsbjImg.setHeight(313);
		this.addActor(yaoqsbjImg);
		
		// The |r and r| markers wrap the number for ColorLabel. The figure is later replaced by
		// update, updateLevy or a levy response.
		targetIntro = new ColorLabel("每摇一次可获得|r"+ 696 +"r|银币", skin);
		// Centred horizontally: x = (306 - label width) / 2.
		targetIntro.setX((width - targetIntro.getWidth()) / 2);
		targetIntro.setY(115);
		this.addActor(targetIntro);
		
		freeLevy = new RPGTextButton("免费领取", skin.get("flzd", TextButton.TextButtonStyle.class));
		// The free button's right edge sits at x = 143, which leaves a 20-pixel gap before the
		// gold button at x = 163.
		freeLevy.setX(143 - freeLevy.getWidth());
		freeLevy.setY(targetIntro.getY() - 70);
		freeLevy.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				levySilverByFree();
			}
		});
		this.addActor(freeLevy);
		
		goldLevy = new RPGTextButton("2金领取", skin.get("flzd", TextButton.TextButtonStyle.class));
		goldLevy.setX(163);
		goldLevy.setY(freeLevy.getY());
		goldLevy.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				levySilverByGold();
			}
		});
		this.addActor(goldLevy);
		
		// The countdown sits over the free button and stays hidden until setFreeLevyEnable(false)
		// shows it.
		freeLevyTimeL = new FreeLevyTimeLabel(skin);
		freeLevyTimeL.setX(freeLevy.getX() + 14);
		freeLevyTimeL.setY(freeLevy.getY() + 9);
		freeLevyTimeL.setVisible(false);
		this.addActor(freeLevyTimeL);
	}
	
	private ColorLabel targetIntro;
	
	/**
	 * 领取银币
	 */
	public void levySilverByFree() {
		if (freeLevy.isDisabled()) {
			GameStart.getInstance().toast(" cd冷却中，无法领取 ");
		} else {
			GameStart.getInstance().requestTreeLevySilver(0);
		}
	}
	
	/**
	 * 领取银币
	 */
	public void levySilverByGold() {
		// Checked against the cached levyGold before any request is sent.
		if(PlayerInfo.getInstance().getCharacters().getGold() < levyGold) {
			GameStart.getInstance().toast("金币不足，无法领取");
			return;
		}
		
		GameStart.getInstance().requestTreeLevySilver(1);
	}
	
	/**
	 * 窗口开启
	 */
	@Override
	public void open() {
		// action.open starts loading the background asynchronously; toFront brings the window
		// above its sibling actors.
		super.open();
		action.open();
		toFront();
	}
	
	/**
	 * 窗口关闭
	 */
	@Override
	public void close() {
		super.close();
		// action.close clears the background drawable before it unloads the texture, so the Image
		// is left without a reference to the released texture.
		action.close();
	}
	
	public void updateLevy(int levyGold, int levySilver) {
		goldLevy.setText(levyGold + "金领取");
		targetIntro.setText("每摇一次可获得|r"+ levySilver +"r|银币");
	}

	@Override
	public void updateCds(List<CdConf> cds) {
		
		// Only the first CdConf of type 13 is used and the break ends the scan. If there is none,
		// nothing changes. For example, seconds = 120 disables free levy and shows 120 seconds on
		// the label.
		for (CdConf cd : cds) {
			
			// 13 为摇钱树的CD类型
			if (cd.getType() != 13) {
				continue;
			}
			if (cd.getSeconds() > 0) {
				// 设置免费领取无效
				setFreeLevyEnable(false);
			} else {
				// 设置免费领取有效
				setFreeLevyEnable(true);
			}
			// setTotalSeconds applies the same enable rule again through the label, so both paths
			// agree.
			freeLevyTimeL.setTotalSeconds(cd.getSeconds());
			break;
		}
	}
	
	/**
	 * 设置免费领取状态
	 * @param isEnable 是否有效
	 */
	public void setFreeLevyEnable (boolean isEnable) {
		isFreeLevyEnable = isEnable;
		// When enabled, the countdown is hidden and the caption restored. When disabled, the
		// caption is cleared so the countdown over the button is the only text on it.
		if (isEnable) {
			freeLevyTimeL.setVisible(false);
			freeLevy.setTouchable(Touchable.enabled);
			freeLevy.setText("免费领取");
		} else {
			freeLevyTimeL.setVisible(true);
			freeLevy.setTouchable(Touchable.disabled);
			freeLevy.setText("");
		}
	}

	public boolean isFreeLevyEnable () {
		return isFreeLevyEnable;
	}
	
	@Override
	public boolean process(Protocol p) {
		// Handles codes 180 and 181. When C is 1, T is parsed as TreeSilver JSON; otherwise T is
		// shown as a toast. Either way it returns true to mark the protocol as handled, and any
		// other code returns false.
		if(p.getP() == 180) {
			if(p.getC() == 1) {
				TreeSilver treeSilver = gson.fromJson(p.getT(), TreeSilver.class);

				// 获取获得的银币
				int levyedSilver = treeSilver.getSilver();
				targetIntro.setText("每摇一次可获得|r"+ levyedSilver +"r|银币");
				GameStart.getInstance().toast("银币" + "  +" + levyedSilver);
				// 重设CD
				freeLevyTimeL.setTotalTime(4 * 60 * 60);
				
				// Loads the star effect atlas with the main screen as its listener.
				GameStart.getInstance().loadRes("data/effects/star.atlas",
						GameStart.getInstance().getMainScreen(), TextureAtlas.class);
			} else {
				GameStart.getInstance().toast(p.getT());
			}
			return true;
		} else if (p.getP() == 181){
			if(p.getC() == 1) {
				TreeSilver treeSilver = gson.fromJson(p.getT(), TreeSilver.class);
				// 获取金币领取所需金币
				levyGold = treeSilver.getGold();
				// 获得的银币数量
				int levyedSilver = treeSilver.getSilver();
				targetIntro.setText("每摇一次可获得|r"+ levyedSilver +"r|银币");
				GameStart.getInstance().toast("银币" + "  +" + levyedSilver);
				
				// Unlike the 180 response, this one also refreshes the cost shown on the gold
				// button.
				goldLevy.setText(levyGold + "金领取");
				GameStart.getInstance().loadRes("data/effects/star.atlas",
						GameStart.getInstance().getMainScreen(), TextureAtlas.class);
			} else {
				GameStart.getInstance().toast(p.getT());
			}
			return true;
		}
		return false;
	}

	@Override
	public void update(Characters characters) {
		// Resets the shown silver to the level config's getGold value for the character's current
		// level.
		LevelInfoCfg levelInfoCfg = ConfigInfo.getInstance().getLevelInfoCfg(characters.getLevel());
		
		int levy = levelInfoCfg.getGold();
		
		targetIntro.setText("每摇一次可获得|r"+ levy +"r|银币");
	}

	@Override
	public void updateCounters(List<CharCounter> charCounters) {
		for(CharCounter counter : charCounters) {
			if(counter.getType() == 5001) {
				Gdx.app.log(TAG, "counter.getCount() " + counter.getCount());
				// The cost is looked up for count + 1. For example, a count of 4 gives
				// getLevyGold(5) = 10.
				levyGold = getLevyGold(counter.getCount() + 1);
				goldLevy.setText(levyGold + "金领取");
			}
		}
		
	}

	/**
	 * Cost is 2 times count up to 10 (1 gives 2, 10 gives 20), 30 at 11, 40 at 12, and 50 from 13
	 * on. A count of 0 or less gives 0 or a negative value.
	 */
	private int getLevyGold(Integer count) {
		int levyGold = 2;
		if(count <= 10) {
			levyGold *= count;
		} else if (count == 11) {
			levyGold = 30;
		} else if (count == 12) {
			levyGold = 40;
		} else if (count >= 13) {
			levyGold = 50;
		}
		return levyGold;
	}
}
