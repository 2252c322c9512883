/*
 * Login screen that loads its own assets and builds an animated backdrop. It shows either a
 * one-tap quick login button or an account form, then routes login results to the next screen.
 * show() queues the assets; render() polls the AssetManager and, on the first frame everything is
 * loaded, runs init() then selfInit() once. Buttons call into GameStart with this screen as
 * listener, and replies arrive in process(Protocol). There, protocol 1 with code 1 stores the
 * character and opens the main screen, while code 2 opens NewRoleScreen; leaving either way
 * disposes this screen and unloads its login assets.
 */
package com.brivato.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.xge.resolver.InAndExternalFileHandleResolver;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.AvoidOnScreenKeyboard;
import com.brivato.xge.rpg.ui.XGETextInputListener;
import com.brivato.xge.util.XGECommon;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.obj.Characters;

import me.gall.sgp.sdk.entity.app.SgpPlayer;

public class LoginScreen extends TacticsScreen implements ProtocolListener,SgtPlayerListener {

	private static final String FAKE_PASSWORD = "##||##||##";
	private String TAG = LoginScreen.class.getSimpleName();
	AssetManager manager = new AssetManager(new InAndExternalFileHandleResolver());
	Skin skin = null;
	private Skin uiskin;
	private Texture loadingBackgroundTexture;

	/**
	 * Set once loading finishes, so init() and selfInit() run only on that first completed frame.
	 */
	private boolean srcLoadDone = false;
	
	private TextField password;
	private TextField username;
	private boolean needZhuce = false;  
	
	private Gson gson = new Gson();
	
	/**
	 * Uses an 800 by 480 virtual size. The passed-in manager replaces the field's own and is later
	 * handed on to NewRoleScreen.
	 */
	public LoginScreen(Game game,AssetManager  manager) {
		super(game,800, 480);
		this.manager = manager;
		XGECommon.timeStamp(TAG);
	}
	
	@Override
	public void show() {
		super.show();
		XGECommon.timeStamp(TAG+" show start");
		// Loading is only queued here; nothing is read with get() until render() sees update()
		// report completion.
		manager.load("data/dlskin.json", Skin.class);
		manager.load("data/dlbj.jpg", Texture.class);
		manager.load("data/smwlbj.png", Texture.class);
		manager.load("data/tip/tips.json", JsonValue.class);
		
		manager.load("data/v.json", JsonValue.class);
		
		XGECommon.timeStamp(TAG+"show done");
	}

	
	@Override
	public void render(float delta) {
		super.render(delta);
		if(!manager.update()){}
		if(manager.update() && !srcLoadDone){
			XGECommon.timeStamp(TAG+" loading done");
			if(loadingBackgroundTexture!=null) loadingBackgroundTexture.dispose();
			srcLoadDone = true;
			init();
			XGECommon.timeStamp(TAG+" init done ");
			selfInit();
			XGECommon.timeStamp(TAG+" self init done");
		}else{
				// Every frame while loading and every frame after setup lands here, and selfRender
				// does nothing.
				selfRender(delta); 
		}
	}
	
	private void selfRender(float delta) {
	}

	/**
	 * uiskin.json is read without being queued in show(), so it must already be loaded in the
	 * shared manager.
	 */
	private void init() {
		uiskin = manager.get("data/uiskin.json", Skin.class);
		skin = manager.get("data/dlskin.json", Skin.class);
	
		// The camera is set up and fixed before any actor is added.
		initCam();
		setCamFixed(true);
	}
	
	private void selfInit(){
		ConfigInfo.getInstance().setTips(manager.get("data/tip/tips.json", JsonValue.class));
		float speed = 20;
		setCover(skin.getDrawable("zhebian"));
		Image back11 = new Image(manager.get("data/dlbj.jpg", Texture.class));
		addActorBottom(back11);
		// The backdrop scrolls left as two copies of one image side by side, each jumping back to
		// x 1580 after reaching -1600. Example for back11: the first leg covers 1600 px in 20 s,
		// about 80 px/s. Each later loop covers 3180 px in 40 s, about 79.5 px/s, so the speed
		// barely changes when it joins the loop.
		back11.addAction(Actions.sequence(Actions.moveTo(-1600,0,speed),Actions.moveTo(1580,0),Actions.forever(Actions.sequence(Actions.moveTo(-1600,0,2*speed),Actions.moveTo(1580,0))) ));
		Image back12 = new Image(manager.get("data/dlbj.jpg", Texture.class));
		// Starts right after the first copy so the two tile without a gap.
		back12.setX(back11.getX()+back11.getWidth());
		addActorBottom(back12);
		back12.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-1600,0,2*speed),Actions.moveTo(1580,0))) );
		
		Image back21 = new Image(manager.get("data/smwlbj.png", Texture.class));
		addActorBottom(back21);
		// The second layer uses doubled durations, so it moves at half the speed of the first
		// layer.
		back21.addAction(Actions.sequence(Actions.moveTo(-1600,0,2*speed),Actions.moveTo(1580,0),Actions.forever(Actions.sequence( Actions.moveTo(-1600,0,4*speed),Actions.moveTo(1580,0))) ));
		Image back22= new Image(manager.get("data/smwlbj.png", Texture.class));
		back22.setX(back21.getX()+back21.getWidth());
		addActorBottom(back22);
		back22.addAction(Actions.forever(Actions.sequence( Actions.moveTo(-1600,0,4*speed),Actions.moveTo(1580,0))) );
		Image logo = new Image(skin.getDrawable("dllogo"));
		// A centred origin makes the 1.2 scale grow around the logo's middle; the x position still
		// uses the unscaled width.
		logo.setOrigin(logo.getWidth()/2,logo.getHeight()/2);
		logo.setScale(1.2f);
		logo.setX((width-logo.getWidth())/2);
		logo.setY(230);
		addActorBottom(logo);
		
		// Without needZhuce only the quick login button is built. With it, the screen gets an
		// account form with login and signup buttons, plus the danji button when GameStart.debug
		// is set.
		if(!needZhuce){
			ImageButton btn = new ImageButton(skin.get("yijian", ImageButton.ImageButtonStyle.class ));
			btn.setX((width-btn.getWidth())/2);
			btn.setY(120);
			btn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					login();
				}
			});
			addActorBottom(btn);
		}else{
			Image dengluBack = new Image(skin.getDrawable("dlkbj"));
			dengluBack.setX(200);
			dengluBack.setY(60);
			addActorBottom(dengluBack);
			
			int btnY = 90;
			int btnXPad = 20;
			
			ImageButton btn1 = new ImageButton(skin.get("denglu", ImageButton.ImageButtonStyle.class ));
			btn1.setName("btn1");
			// The login and signup buttons sit 20 px either side of the screen centre.
			btn1.setX(CoreScreen.width/2-btn1.getWidth()-btnXPad);
			btn1.setY(btnY);
			btn1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					passwordLogin();
				}
			}); 
			addActorBottom(btn1);
			
			if(GameStart.debug){
				ImageButton btn2 = new ImageButton(skin.get("danji", ImageButton.ImageButtonStyle.class ));
				btn2.setName("btn2");
				btn2.setX(CoreScreen.width/2-btn2.getWidth()/2+200);
				btn2.setY(10);
				btn2.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GameStart.debug=true;
					}
				});
				addActorBottom(btn2);
			}

			
			ImageButton btn3= new ImageButton(skin.get("zhuce", ImageButton.ImageButtonStyle.class ));
			btn3.setName("btn3");
			btn3.setX(CoreScreen.width/2+btnXPad);
			btn3.setY(btnY);
			btn3.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					signup();
					
				}
			});
			addActorBottom(btn3);
			
			Label title1 = new Label("", skin);
			title1.setText("密码");
			title1.setX(dengluBack.getX()+65);
			title1.setY(dengluBack.getY()+117);
			addActorBottom(title1);
			Label title2 = new Label("", skin);
			title2.setText("帐号");
			title2.setX(title1.getX());
			// The account label is placed its own height plus 58 px above the password label.
			title2.setY(title1.getY()+title2.getHeight()+58);
			addActorBottom(title2);
		
			password = new TextField("", skin);
			password.setName("password");
			password.setWidth(200);
			// Each field starts 20 px right of its label's text and 10 px below it, so its
			// position follows the label text length.
			password.setX(title1.getX()+title1.getTextBounds().width+20);
			password.setY(title1.getY()-10);
			password.setMessageText("点击输入");
			password.setPasswordMode(true);
			password.setPasswordCharacter('*');
			password.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
			password.addListener(new XGETextInputListener(password, "密码"));
			addActorBottom(password);
			
			username = new TextField("", skin);
			username.setName("username");
			username.setWidth(200);
			username.setX(title2.getX()+title2.getTextBounds().width+20);
			username.setY(title2.getY()-10);
			username.setMessageText("点击输入");
			username.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
			username.addListener(new XGETextInputListener(username, "用户名"));
			addActorBottom(username);
		}
		
		Image leftB = new Image(skin.getDrawable("zbxbj"));
		addActorTop(leftB);
		Image rightT = new Image(skin.getDrawable("yousbj"));
		rightT.setX(CoreScreen.width-rightT.getWidth());
		rightT.setY(CoreScreen.height-rightT.getHeight());
		addActorTop(rightT);
	}
	
	/**
	 * Both fields must be non-null and non-empty; otherwise a toast is shown and no request is
	 * sent. passwordLogin applies the same check.
	 */
	protected void signup() {
		String username= this.username.getText();
		String password= this.password.getText();
		if(username!=null && !username.equals("") && password!=null && !password.equals("")){
			GameStart.getInstance().signupRequest(username,password);
		}else{
			GameStart.getInstance().toast("用户名密码不能为空");
		}
	}

	protected void passwordLogin() {
		String username= this.username.getText();
		String password= this.password.getText();
		if(username!=null && !username.equals("") && password!=null && !password.equals("")){
			GameStart.getInstance().loginRequest(username,password,this);
		}else{
			GameStart.getInstance().toast("用户名密码不能为空");
		}
	}

	/**
	 * Quick login sends no credentials; this screen is passed as the listener for the reply.
	 */
	protected void login() {
		
		Gdx.app.log(TAG, "login()!!!");
		
		GameStart.getInstance().quickLoginRequest(this);
	}
	

	@Override
	protected void callBack() {
		Gdx.app.log(TAG, "callBack");
	}

	// dispose
	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		// Unloads the skin and backdrop textures. Any exception is printed rather than thrown, so
		// the screen switch that called dispose() continues.
		try {
			super.dispose();

			GameStart.getInstance().unloadRes("data/dlskin.json");
			GameStart.getInstance().unloadRes("data/dlbj.jpg");
			GameStart.getInstance().unloadRes("data/smwlbj.png");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles only protocol 1 and returns false for any other id, marking it unhandled here. Under
	 * protocol 1, codes other than 1 and 2 are accepted but do nothing.
	 */
	@Override
	public boolean process(Protocol p) {
		boolean result = true;
		Gdx.app.log(TAG, "process");
		switch (p.getP()) {
		case 1:
			if(p.getC()==1){
				
				// The payload text is parsed with Gson as Characters and stored before the main
				// screen is shown.
				Characters c = gson.fromJson(p.getT(), Characters.class);
				PlayerInfo.getInstance().updateCharacters(c);
				showMain();
			}else if(p.getC()==2){
				showNewRole();
			}
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	
	private void showNewRole(){
		// The new screen is set before dispose(), so assets are unloaded only after the switch;
		// the same manager is passed on.
		game.setScreen(new NewRoleScreen(game, manager));
		dispose();
	}
	
	private void showMain(){
		Gdx.app.log(TAG, "showMain");
		game.setScreen(GameStart.getInstance().getMainScreen());
		dispose();
	}

	/**
	 * A null player becomes a queued protocol 1 with code 2, the same reply process() maps to
	 * NewRoleScreen. Otherwise the player is stored and a login server request is sent.
	 */
	@Override
	public void sgtPlayerCallback(SgpPlayer sgpPlayer) {
		Gdx.app.log(TAG, "sgtPlayerCallback ");
		if(sgpPlayer==null){
			Protocol p = new Protocol(1);
			p.setC(2);

			GameStart.getInstance().pushRespQueueP(p);
		}else{
			PlayerInfo.getInstance().setSgpPlayer(sgpPlayer);
			GameStart.getInstance().requestLoginServer();
		}
	}

	@Override
	public void createSgtPlayerCallback(SgpPlayer sgpPlayer, String errorMsg) {
		
	}

}
