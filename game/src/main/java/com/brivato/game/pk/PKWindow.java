/*
 * Arena window that shows an info panel and a target panel side by side and feeds both from server
 * protocol messages. The first open asks the game to enter the arena. A later 240 message carries
 * the CharPk JSON that refreshes both panels, and a 241 message with code 1 stores the fight
 * report and switches to the fight screen. The waiting flag is set from outside and cleared on
 * close or on any 241 reply.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonReader;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.screens.fight.FightScreen;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CharPk;

public class PKWindow extends PRGWindow implements ProtocolListener {
	private static final String title = "竞技场";
	
	private String TAG = "PKWindow";
	
	private Skin skin = null;
	private AssetManager manager = null;
	
	public PKWindowActions actions = null;
	
	public PKInfoPanel t1;
	private PKTargetPanel t2;
	
	private Gson gson;
	
	/**
	 * This flag is set by the first open and never cleared here, so the enter request goes out
	 * only once per window instance.
	 */
	private boolean entered = false;
	private boolean waiting = false;
	
	public PKWindow(AssetManager ass, Skin sk, float w, float h)
	{
		super(sk, w, h, title);
		this.skin = sk;
		this.manager = ass;
		gson = new Gson();
		actions = new PKWindowActions(ass, sk, this);
		
		init();
		selfInit();
		this.left().top();
	}
	
	private void init()
	{
		t1 = new PKInfoPanel(manager, skin);
		t1.setWidth(240);
		t1.setHeight(400);
		t1.setName("t1");
		
		t2 = new PKTargetPanel(manager, skin);
		t2.setWidth(506);
		t2.setHeight(400);
		// The target panel sits to the right of the 240-wide info panel, which stays at the
		// default origin.
		t2.setX(278);
		t2.setY(16);
		t2.setName("t2");
		

		addActor(t1);
		addActor(t2);
	}
	
	private void selfInit()
	{}
	
	@SuppressWarnings("unused")
	private void meaningLess(Actor actor)
	{}
	
	@Override
	public void open()
	{
		super.open();
		actions.open();
		
		if (entered == false)
		{
			GameStart.getInstance().requestPKEnter();
			entered = true;
		}
	}
	
	@Override
	public void close()
	{
		super.close();
		actions.close();
		
		
		// Closing clears any pending wait.
		waiting = false;
		
	}
	
	public void updateCharPk(CharPk charPk) {
		if (charPk == null || charPk.getPk() == null)
			return;
		t1.update(charPk);
		t2.update(charPk);
	}
	
	@Override
	public boolean process(Protocol p) {
		boolean bRet = true;
		switch (p.getP()) {
		case 240:
			// The protocol text is JSON deserialized into CharPk; updateCharPk ignores a null
			// result or a null pk string.
			CharPk charPk = gson.fromJson(p.getT(), CharPk.class);
			updateCharPk(charPk);
			break;
		case 241:
			if (p.getC() == 1)
			{
				PlayerInfo.getInstance().setLastFightReport(p.getT());
				// The same text is stored as the last fight report and then parsed again to build
				// the FightScreen.
				GameStart.getInstance().setScreen(new FightScreen(GameStart.getInstance(), manager, new JsonReader().parse(p.getT()), 4));
			}
			// The flag is cleared whether or not a fight started, so a 241 reply with any code
			// ends the wait.
			waiting = false;
			break;

		default:
			// Ids other than 240 and 241 are reported as not handled.
			bRet = false;
			break;
		}
		return bRet;
	}
	@Override
	public String getWindowName() {
		return title;
	}

	public void setWaiting(boolean b) {
		waiting = b;
	}

	public boolean isWaiting() {
		return waiting;
	}
}
