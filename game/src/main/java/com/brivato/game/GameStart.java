/*
 * Acts as the single libGDX game object that owns the asset manager, the response queue and the
 * screen lock, and carries every server exchange. A request method shows the waiting spinner, runs
 * one backend service call on a new thread, unlocks in a finally block and pushes the returned
 * JSON onto respQueue. render() then takes one queued Protocol per frame and offers it first to
 * the current screen's process(), falling back to this class's process(), which parses the payload
 * with Gson into PlayerInfo. Resource loads are polled the same way: loadRes registers listeners
 * by asset name, and render() pumps the AssetManager and calls those listeners once the asset is
 * loaded. Analytics events go through an optional LoggerListener and purchases through an optional
 * PayListener. create() must run, and setSGTManager must be called, before any request, toast or
 * resource call, because these rely on the manager and SGP client set up there.
 */
package com.brivato.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Timer;
import com.brivato.game.listener.GonggaoListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.LogoScreen;
import com.brivato.game.screens.NewRoleScreen;
import com.brivato.game.screens.SgtPlayerListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.xge.assetsLoader.JsonLoader;
import com.brivato.xge.resolver.CodeFileHandleResolver;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentarex.common.AnaLogger;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.config.obj.Shop;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.config.obj.Zhushou;
import com.fentarex.interfaces.BagService;
import com.fentarex.interfaces.BuildingService;
import com.fentarex.interfaces.EquipService;
import com.fentarex.interfaces.FightService;
import com.fentarex.interfaces.FormationService;
import com.fentarex.interfaces.JiangxingService;
import com.fentarex.interfaces.LibaoService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.MengjiangService;
import com.fentarex.interfaces.MissionService;
import com.fentarex.interfaces.PKService;
import com.fentarex.interfaces.PayService;
import com.fentarex.interfaces.ShopService;
import com.fentarex.interfaces.SkillService;
import com.fentarex.interfaces.TowerService;
import com.fentarex.interfaces.TrainningService;
import com.fentarex.interfaces.TreeService;
import com.fentarex.interfaces.WushenService;
import com.fentarex.interfaces.WuxianService;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharScene;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.RewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.gall.sgp.android.core.SGPManager;
import me.gall.sgp.sdk.entity.User;
import me.gall.sgp.sdk.entity.app.Announcement;
import me.gall.sgp.sdk.entity.app.SgpPlayer;

/**
 * 游戏启动类 所有通信均在此类 当前正在执行的界面为CoreScreen的实例，可在GameStart中自由使用
 * */
public class GameStart extends Game implements ProtocolListener {

	private static String TAG = GameStart.class.getSimpleName();

	/*这个引用用于整个游戏保持单一实例*/
	private static GameStart self = null;
	public static boolean enableAnalytics = false;
    /**
     * Seconds the spinner keeps turning before waitForRespTimeout forces an unlock. With 15 s plus
     * the 1 s delay in lockAndLoading, an unanswered lock releases itself about 16 s after it
     * starts.
     */
    private static final float DEFAULT_TIME_OUT = 15;
    private static float waitingTimeOut = DEFAULT_TIME_OUT;
	/**
	 * When false, create() sets the libGDX log level to 0, so none of the Gdx.app.log calls in
	 * this class print.
	 */
	public static boolean debug = false;
	/**
	 * Read once by create() to build the CodeFileHandleResolver, so it has to be assigned before
	 * the application starts.
	 */
	public static String code = null;

	public static final int goldNum0 = 0;
	public static final int goldNum1 = 1;
	public static final int goldNum5 = 5;
	public static final int goldNum10 = 10;
	public static final int goldNum30 = 30;
	public static final int goldNum100 = 100;
	public static final int goldNum50 = 50;

	/**
	 * Optional analytics sink. Every send, sendException, logError and logWindowOpen call does
	 * nothing while it is null.
	 */
	private LoggerListener LoggerListener;
	/**
	 * When set, requestBuyGold hands purchases to this listener instead of calling the backend
	 * PayService through requestPay.
	 */
	private PayListener payListener;

	/**
	 * Set through setSGTManager. Every login, channel routing and service lookup on the worker
	 * threads goes through it, so it must be set before the first request.
	 */
	private SGPManager sgpManager;
	/*响应队列*/
	private List<Protocol> respQueue = Collections.synchronizedList(new ArrayList<Protocol>());

	/*游戏资源的加载及管理*/
	private AssetManager manager = null;
	/**
	 * Loaded lazily by initSkin from the asset manager and shared by the spinner images and every
	 * toast.
	 */
	private Skin skin = null;
	/*主界面单例*/
	private MainScreen mainScreen = null;
	/*通信或资源加载等待状态 0即为无等待*/
	private int waitingType = 0;
	/*资源加载回调事件池*/
	private HashMap<String, List<ResLoadedListener>> resLoader = new HashMap<String, List<ResLoadedListener>>();
	/*加载完成后需要从等待加载的资源池中删除此key*/
	private List<String> markToRemove = new ArrayList<String>();

	/*界面锁定时动画*/
    private Image loadingImageCover = null;
    private Image loadingImage = null;
    private Image loadingImageBack = null;
    /**
     * True from lockAndLoading until unlockAndLoadDone. It stops the spinner from being built
     * twice when several frames or requests ask for a lock.
     */
    private boolean isLock;

	/*对象转换*/
	private Gson gson = new Gson();


	/*以下成员方法均为独立的功能模块*/
	//初始化********************************
	private GameStart(){
	}

	/**
	 * Lazy singleton. dispose() sets self back to null, so a call after disposal builds a fresh
	 * instance with an empty queue and no listeners.
	 */
	public static GameStart getInstance(){
		if(self == null){
			self = new GameStart();
		}
		return self;
	}

	@Override
	public void create() {
		Gdx.app.log(TAG, "***********************************************");
		Gdx.app.log(TAG, "***********************************************");
		if (debug) {
			Gdx.app.log(TAG, "************* 测试模式 **************************");
		} else {
			// Level 0 turns off all Gdx.app logging, including the debug line below, in non-debug
			// runs.
			Gdx.app.setLogLevel(0);
			Gdx.app.log(TAG, "************* 使劲玩儿吧 ************************");

		}
		Gdx.app.log(TAG, "***********************************************");
		Gdx.app.log(TAG, "***********************************************");

		// Asset paths resolve through a resolver built from the static code. JsonValue assets get
		// a JsonLoader on the same resolver, so everything loaded later through loadRes or the
		// screens uses this lookup.
		CodeFileHandleResolver resolver = new CodeFileHandleResolver(code);
		manager = new AssetManager(resolver);
		manager.setLoader(JsonValue.class, new JsonLoader(resolver));
		Gdx.app.debug(TAG, "start setting loginScreen");
		// The first screen receives the same manager that loadRes, initSkin and getMainScreen use,
		// so assets it loads are visible to them.
		setScreen(new LogoScreen(this, manager));

		/*开启游戏时钟*/
		Timer.schedule(new Timer.Task() {
			// The task is scheduled with no initial delay and a 1 s interval, so
			// GameTimer.countDown(1) runs once per second for the life of the app. Modules that
			// need a clock read GameTimer instead of counting frames.
			@Override
			public void run() {
				/*仅告知游戏时钟，具体实现在各个需要时钟的模块*/
				GameTimer.getInstance().countDown(1);
			}
		}, 0, 1);
	}

	@Override
	public void render() {
		// The current screen draws first. The lock, response and asset steps below run after it
		// every frame.
		super.render();

		/*等待中且尚未锁定时锁住屏幕*/
		if (waitingType != 0 && !isLock) {
			// Builds the spinner only when a wait is pending and no lock is showing.
			// lockAndLoading checks isLock again, so repeated frames do not stack overlays.
			lockAndLoading();
		}

		/*处理响应*/
		if (!respQueue.isEmpty()) {
			// Only the head of the queue is looked at, so responses are handled one per frame in
			// arrival order; five queued Protocols take five frames.
			Protocol p = respQueue.get(0);
			/*接到所等待的响应*/
			if (p.getP() == waitingType) {
				// A response whose code equals the pending waitingType ends the wait before it is
				// dispatched, even if the screen then ignores it.
				unlockAndLoadDone();
			}
			// The response is removed only when the current screen implements ProtocolListener.
			// Otherwise it stays at the head and is tried again next frame, which holds back every
			// later response.
			if (p != null && getScreen() instanceof ProtocolListener) {
				respQueue.remove(0);
				Gdx.app.log(TAG, "response P " + p.getP());
				Gdx.app.log(TAG, "response T " + p.getT());
				// The screen gets the response first. If its process returns false, the same
				// Protocol goes to process() below for the shared PlayerInfo updates.
				if (!((ProtocolListener) getScreen()).process(p)) {
					process(p);
				}
			}
		}

		/*刷新资源加载进度*/
		if (resLoader.keySet().size() != 0) {
			Gdx.app.log(TAG, "updating!!!!");
			// AssetManager.update() advances the queued loads a step per call, so pending loads
			// only progress while some listener is still registered in resLoader.
			manager.update();
		}

		/*通知已加载完成的资源*/
		for (String resName : resLoader.keySet()) {
			// Every listener registered for an asset is called in the frame it becomes loaded,
			// with the asset fetched from the manager. Null entries, which loadRes accepts, are
			// skipped.
			if (manager.isLoaded(resName)) {
				List<ResLoadedListener> listeners = resLoader.get(resName);
				for (ResLoadedListener one : listeners) {
					if (one != null) {
						Gdx.app.log(TAG, "update " + resName + " to " + one);
						one.update(resName, manager.get(resName));
					}
				}
				// Removal is deferred through markToRemove because deleting from resLoader while
				// iterating its keySet would throw ConcurrentModificationException.
				markToRemove.add(resName);
			}
		}

		/*清除已加载资源的回调*/
		for (String name : markToRemove) {
			resLoader.remove(name);
		}
		if (markToRemove.size() > 0) {
			markToRemove.clear();
		}
	}

	/*锁定界面并显示等待动画*/
	private void lockAndLoading(){
		// Disables input on the current screen and overlays a three-part spinner on top of it. The
		// screen is cast to CoreScreen, so the current screen must be one when this runs. The
		// request methods call this directly before starting their thread, so the overlay appears
		// even when waitingType is 0.
		Gdx.app.log(TAG, "lockAndLoading");
		if(!isLock){
			isLock = true;
			final CoreScreen screen = (CoreScreen) getScreen();
			// Events already locked by the screen are left as they are. unlockAndLoadDone later
			// enables events whatever their state was before.
			if(!screen.isEventLock()){
				screen.disableEvent();
			}

			// The images are built once per lock cycle. unlockAndLoadDone removes them and nulls
			// loadingImage, so the next lock rebuilds them on whichever screen is current.
			if(loadingImage == null){
				initSkin();
				loadingImageBack = new Image(skin.getDrawable("juhuabj"));
				loadingImageBack.setOrigin(loadingImageBack.getWidth() / 2,loadingImageBack.getHeight() / 2);
				// The backing image is centred in the CoreScreen virtual size. The other two
				// images hang off its corner: the spinner 20 right and 25 up, the cover on the
				// same corner.
				loadingImageBack.setX((CoreScreen.width - loadingImageBack.getWidth()) / 2);
				loadingImageBack.setY((CoreScreen.height - loadingImageBack.getHeight()) / 2);
				screen.addActorTop(loadingImageBack);
				loadingImage = new Image(skin.getDrawable("juhuays"));
				loadingImage.setOrigin(loadingImage.getWidth() / 2, loadingImage.getHeight() / 2);
				loadingImage.setX(loadingImageBack.getX() + 20);
				loadingImage.setY(loadingImageBack.getY() + 25);
				screen.addActorTop(loadingImage);
				loadingImageCover = new Image(skin.getDrawable("juhuawl"));
				loadingImageCover.setOrigin(loadingImageCover.getWidth() / 2, loadingImageCover.getHeight() / 2);
				loadingImageCover.setX(loadingImageBack.getX());
				loadingImageCover.setY(loadingImageBack.getY());
				screen.addActorTop(loadingImageCover);
			}
			// All three start fully transparent, and the backing and cover start shrunk. If a
			// reply arrives within the 1 s delay, unlockAndLoadDone removes them before anything
			// becomes visible.
			loadingImage.setColor(1.0f, 1.0f, 1.0f, 0);
			loadingImageBack.setColor(1.0f, 1.0f, 1.0f, 0);
			loadingImageCover.setColor(1.0f, 1.0f, 1.0f, 0);
			loadingImageBack.setScale(0.5f);
			loadingImageCover.setScale(0.2f);
			// Every action below starts after this delay, so waits shorter than a second only
			// block input and never show the spinner.
			float delay = 1.0f;
			// After the delay the spinner appears and turns to 180 * waitingTimeOut degrees over
			// waitingTimeOut seconds: 2700 degrees in 15 s, or 180 degrees per second. When the
			// rotation ends, the trailing action calls waitForRespTimeout, so a lock that nothing
			// answers ends on its own.
			Action sqaction = Actions.sequence(Actions.delay(delay), 
					Actions.parallel(Actions.fadeIn(0), Actions.rotateTo(180 * waitingTimeOut, waitingTimeOut)),
							new Action(){
								@Override
								public boolean act(float delta) {
									waitForRespTimeout();
									return true;
								}
							});
			loadingImage.addAction(sqaction);
			// The backing and cover pop up to full size over 0.3 s, from scale 0.5 and 0.2, with
			// elastic and exponential easing respectively, as they fade in.
			loadingImageBack.addAction(Actions.sequence(
					Actions.delay(delay), 
					Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut),
							Actions.fadeIn(0))));
			loadingImageCover.addAction(Actions.sequence(
					Actions.delay(delay), 
					Actions.parallel(Actions.scaleTo(1, 1, 0.3f, Interpolation.exp10Out),
							Actions.fadeIn(0))));
		}
	}

	/*等待响应超时，解除锁定*/
	protected void waitForRespTimeout(){
	    // Logs the code being waited for, then releases the lock exactly as an arriving response
	    // would.
	    Gdx.app.log(TAG, "waitForRespTimeout " + waitingType);
	    unlockAndLoadDone();
	}

	/*加载完成，与lockAndLoading()配对*/
	public void unlockAndLoadDone(){
		// Resets waitingType and isLock, re-enables input on the current CoreScreen, then detaches
		// the spinner actors. When no spinner exists, only the flags and input are reset, because
		// the images are removed only if loadingImage is non-null. Worker threads call this in
		// finally blocks, so most requests end here whatever the outcome. The spinner's actors
		// are removed on the render thread.
		Gdx.app.log(TAG, "unlockAndLoadDone");
		waitingType = 0;
		isLock = false;
		CoreScreen screen = (CoreScreen) getScreen();
		screen.enableEvent();

		if(loadingImage != null){
			final Image image = loadingImage, back = loadingImageBack, cover = loadingImageCover;
			loadingImage = null;
			loadingImageBack = null;
			loadingImageCover = null;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					image.remove();
					back.remove();
					cover.remove();
				}
			});
		}
	}

	/*是否正在等待服务器响应，由GameStart模块触发资源加载以及通信事件，并锁定界面*/
	public boolean isWaitingForServer(){
		// A non-zero waitingType means a wait is pending. unlockAndLoadDone and dispose set it
		// back to 0.
		return waitingType != 0;
	}

	/*用于界面扩展类资源加载，加载完成后回调listener*/
    public void loadRes(String resName, ResLoadedListener listener, Class className){
		// Delivers an asset to listener either at once or from a later render(). An asset the
		// manager already holds is handed back immediately on the caller's thread. Otherwise the
		// listener joins the list kept under that name, the asset is queued with the given type,
		// and render() calls every listener in the list once loading finishes. A second call for
		// the same pending name adds another listener to the same list, so both are called back
		// together.
		Gdx.app.log(TAG, "loading " + resName);
		if(manager.isLoaded(resName)){
			Gdx.app.log(TAG, "loading old " + resName);
			if(listener!=null){
				listener.update(resName, manager.get(resName));
			}
		}else{
			Gdx.app.log(TAG, "loading new " + resName);
			if (!resLoader.containsKey(resName)) {
				resLoader.put(resName, new ArrayList<ResLoadedListener>());
			}
			resLoader.get(resName).add(listener);
			manager.load(resName, className);
		}
	}

    /*用于界面扩展类卸载资源*/
    public void unloadRes(String resName) {
        // The AssetManager keeps a reference count per load, so unloading in a loop until isLoaded
        // is false drops every reference. An asset loaded three times is unloaded three times.
        while (manager.isLoaded(resName)) {
            manager.unload(resName);
        }
    }


	/*toast提示方法*/
	public void toast(String message) {
		// By default the toast stays 1.1 s before it starts to fade.
		toast(message, 1.1f);
	}

	public void toast(final String message, float delayTime) {
		// Shows message as a skin "toast" button, centred horizontally at y = 200 on the current
		// CoreScreen. It stays for delayTime seconds, then rises 50 units while fading over 0.5 s,
		// and the trailing action removes it. A default toast is therefore gone after 1.6 s.
		Gdx.app.log(TAG, "toast " + message + "");
		initSkin();
		final TextButton toast = new TextButton(message,
				skin.get("toast", TextButton.TextButtonStyle.class));
		toast.setHeight(55);
		toast.setX((CoreScreen.width - toast.getWidth()) / 2);
		toast.setY(200);
		toast.addAction(Actions.sequence(
				Actions.delay(delayTime),
				Actions.parallel(Actions.moveBy(0, 50, 0.5f, Interpolation.circleIn),
						Actions.fadeOut(0.5f)), new Action() {
					@Override
					public boolean act(float delta) {
						toast.remove();
						return true;
					}
				}));
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				((CoreScreen)getScreen()).addActorTop(toast);
			}
		});
	}

    private void initSkin(){
		if(skin == null){
			// The skin is taken from the asset manager, not loaded, so data/uiskin.json must
			// already be loaded before the first toast or lock. AssetManager.get throws for an
			// asset that is not loaded.
			skin = manager.get("data/uiskin.json", Skin.class);
		}
	}

	/*会话管理方法，所有响应均在此统一处理，除CoreScreen中重写的process()方法会优先接到消息*/
	@Override
	public boolean process(Protocol p) {
		// Shared handler for responses the current screen did not consume. getP() selects the
		// case. When getC() equals 1, getT() holds JSON that Gson parses into the matching type
		// and stores in PlayerInfo; for other C values most cases show T as a toast. Several cases
		// parse T without checking C.
		switch (p.getP()) {
		case 1:{
		    if(p.getC() == 1){
		        // A full character record replaces the player's base state in PlayerInfo.
		        Characters c = gson.fromJson(p.getT(), Characters.class);
	            PlayerInfo.getInstance().updateCharacters(c);
	        }else{
		        toast(p.getT());
		    }
		}break;

		case 20:{
		    if(p.getC() == 1){
		        // Gson needs a TypeToken to keep the element type of a generic list. Passing
		        // List.class would give maps instead of CharacterGeneralInfo objects.
		        List<CharacterGeneralInfo> gList = gson.fromJson(p.getT(), new TypeToken<List<CharacterGeneralInfo>>(){}.getType());
	            PlayerInfo.getInstance().updateCharGeneral(gList);
	        }else{
		        toast(p.getT());
		    }
		}break;

		case 22:{
            if(p.getC() == 1){
                // A single general is wrapped in a one-element list so it reuses the
                // updateCharGeneral path of case 20. A non-1 C here is silent.
                CharacterGeneralInfo cgi = gson.fromJson(p.getT(), CharacterGeneralInfo.class);
                List<CharacterGeneralInfo> gList = new ArrayList<CharacterGeneralInfo>();
                gList.add(cgi);
                PlayerInfo.getInstance().updateCharGeneral(gList);
            }
        }break;

		case 30:{
		    if(p.getC() == 1){
		        // The full equipment list goes through the list overload of updateGeneralEquip.
		        List<GeneralEquip> equipList = gson.fromJson(p.getT(), new TypeToken<List<GeneralEquip>>(){}.getType());
	            PlayerInfo.getInstance().updateGeneralEquip(equipList);
	        }else{
		        toast(p.getT());
		    }
		}break;

        case 31:{
            if(p.getC() == 1){
                // Codes 31 and 32 both carry one equipment record and use the single-item overload
                // of updateGeneralEquip.
                GeneralEquip equip = gson.fromJson(p.getT(), GeneralEquip.class);
                PlayerInfo.getInstance().updateGeneralEquip(equip);
            }else{
                toast(p.getT());
            }
        }break;

        case 32:{
            if(p.getC() == 1){
                GeneralEquip equip = gson.fromJson(p.getT(), GeneralEquip.class);
                PlayerInfo.getInstance().updateGeneralEquip(equip);
            }else{
                toast(p.getT());
            }
        }break;

        case 40:{
		    if(p.getC() == 1){
		        // All formations arrive at once and are handed to PlayerInfo together.
		        List<Formation> formationList = gson.fromJson(p.getT(), new TypeToken<List<Formation>>(){}.getType());
	            PlayerInfo.getInstance().updateFormation(formationList);
	        }else{
		        toast(p.getT());
		    }
		}break;

		case 50:{
			if(p.getC() == 1){
			    // The scene record is stored as is; failures show T as a toast.
			    CharScene charScene = gson.fromJson(p.getT(), CharScene.class);
				PlayerInfo.getInstance().updateCharScene(charScene);
			}else{
				toast(p.getT());
			}
		}break;

		case 60:{
			if(p.getC() == 1){
			    // Code 60 carries every cooldown as a list; code 61 below carries one and uses the
			    // single-item overload.
			    List<CdConf> cdList = gson.fromJson(p.getT(), new TypeToken<List<CdConf>>(){}.getType());
				PlayerInfo.getInstance().updateCdConf(cdList);
			}else{
				toast(p.getT());
			}
		}break;

		case 61:{
		    if(p.getC() == 1){
		        CdConf cd = gson.fromJson(p.getT(), CdConf.class);
                PlayerInfo.getInstance().updateCdConf(cd);
		    }else{
		        toast(p.getT());
		    }
		}break;

		case 70:{
            if(p.getC() == 1){
                // Mission lists arrive under two codes: 70 goes to updateMission and 75 to
                // updateDengluMission. Neither shows a toast when C is not 1.
                List<CharMission> missionList = gson.fromJson(p.getT(), new TypeToken<List<CharMission>>(){}.getType());
                PlayerInfo.getInstance().updateMission(missionList);
            }
        }break;

		case 75:{
            if(p.getC() == 1){
                List<CharMission> missionList = gson.fromJson(p.getT(), new TypeToken<List<CharMission>>(){}.getType());
                PlayerInfo.getInstance().updateDengluMission(missionList);
            }
        }break;

        case 80:{
            if(p.getC() == 1){
                // Refreshed general offers are parsed as GeneralInfo config objects, not the
                // player's CharacterGeneralInfo.
                List<GeneralInfo> gList = gson.fromJson(p.getT(), new TypeToken<List<GeneralInfo>>(){}.getType());
                PlayerInfo.getInstance().updateMengjiangRefresh(gList);
            }else{
                toast(p.getT());
            }
        }break;

		case 120:{
			if(p.getC() == 1){
			    // Code 120 carries the full sundry list; code 121 below wraps a single sundry in a
			    // list for the same update method.
			    List<CharSundries> sunList = gson.fromJson(p.getT(), new TypeToken<List<CharSundries>>(){}.getType());
				PlayerInfo.getInstance().updateCharSundry(sunList);
			}
		}break;

		case 121:{
		    if(p.getC() == 1){
		        CharSundries sundry = gson.fromJson(p.getT(), CharSundries.class);
		        List<CharSundries> sunList = new ArrayList<CharSundries>();
		        sunList.add(sundry);
                PlayerInfo.getInstance().updateCharSundry(sunList);
		    }
		}break;

		case 130:{
			// Codes 130, 131, 143, 150, 151 and 160 parse T without looking at C, so T must be
			// JSON of the expected shape whatever C is; otherwise Gson throws out of render().
			List<CharVipPower> CharVipPowerList = gson.fromJson(p.getT(), new TypeToken<List<CharVipPower>>(){}.getType());
			PlayerInfo.getInstance().updateCharVipPowerList(CharVipPowerList);
		}break;

		case 131:{
			// A single VIP power entry goes to its own update method rather than being wrapped in
			// a list.
			CharVipPower charVipPower = gson.fromJson(p.getT(), CharVipPower.class);
			PlayerInfo.getInstance().updateCharVipPower(charVipPower);
		}break;

		case 143:{
			// Training slot states arrive as a complete list.
			List<TrainingSlotInfo> slotList = gson.fromJson(p.getT(), new TypeToken<List<TrainingSlotInfo>>(){}.getType());
			PlayerInfo.getInstance().updateTrainSlot(slotList);
		}break;

		case 150:{
			List<CharChip> CharChips = gson.fromJson(p.getT(), new TypeToken<List<CharChip>>(){}.getType());
			PlayerInfo.getInstance().updateCharChips(CharChips);
		}break;

		case 151:{
			// One chip is wrapped in a list so that updateCharChips handles both codes 150 and
			// 151.
			CharChip charChip = gson.fromJson(p.getT(), CharChip.class);
			List<CharChip> list = new ArrayList<CharChip>();
			list.add(charChip);
			PlayerInfo.getInstance().updateCharChips(list);
		}break;

		case 160:{
			List<CharTreasure> CharTreasureList = gson.fromJson(p.getT(), new TypeToken<List<CharTreasure>>(){}.getType());
			PlayerInfo.getInstance().updateCharTreasureList(CharTreasureList);
		}break;

		case 161:{
			if(p.getC() == 1){
				// Unlike code 160, the single treasure update is applied only when C is 1.
				CharTreasure charTreasure = gson.fromJson(p.getT(), CharTreasure.class);
				List<CharTreasure> treaList = new ArrayList<CharTreasure>();
				treaList.add(charTreasure);
				PlayerInfo.getInstance().updateCharTreasureList(treaList);
			}
		}break;

		case 190:{
			if(p.getC() == 1){
				// Zhushou entries update only on C equal to 1, and failures are silent.
				List<Zhushou> ZhushouList = gson.fromJson(p.getT(), new TypeToken<List<Zhushou>>(){}.getType());
				PlayerInfo.getInstance().updateZhushouList(ZhushouList);
			}
		}break;

		case 191:{
			if(p.getC() == 1){
				// Code 191 fills the Zhushou mission list from MissionAwardInfo config objects.
				List<MissionAwardInfo> MissionAwardInfoList = gson.fromJson(p.getT(), new TypeToken<List<MissionAwardInfo>>(){}.getType());
				PlayerInfo.getInstance().updateZhushouMissionList(MissionAwardInfoList);
			}
		}break;

		case 200:{
			if(p.getC() == 1){
				// The skill list is applied only on success; a failure shows nothing.
				List<SkillInfo> skillList = gson.fromJson(p.getT(), new TypeToken<List<SkillInfo>>(){}.getType());
				PlayerInfo.getInstance().updateSkillList(skillList);
			}
		}break;

		case 220:{
			// Shop goods replace the shop contents without a C check.
			List<GoodsInfo> GoodsInfoList = gson.fromJson(p.getT(), new TypeToken<List<GoodsInfo>>(){}.getType());
			PlayerInfo.getInstance().updateShop(GoodsInfoList);
		}break;

		case 230:{
			// Code 230 only carries a message: T is shown as a toast whatever C is.
			toast(p.getT());
		}break;

		case 231:{
			@SuppressWarnings("unchecked")
			List<String> itemList = gson.fromJson(p.getT(), new TypeToken<List<String>>(){}.getType());
			// The item strings go straight to the main screen's display, so mainScreen must
			// already exist through getMainScreen before a code 231 response arrives.
			mainScreen.showItemsWithCount(itemList);
		}break;

		case 263:{
			List<RewardItem> wuxian = gson.fromJson(p.getT(), new TypeToken<List<RewardItem>>(){}.getType());
			// Wuxian rewards arrive as RewardItem objects.
			PlayerInfo.getInstance().updateWuxianReward(wuxian);
		}break;

		case 270:{
			List<CharCounter> CharCounters = gson.fromJson(p.getT(), new TypeToken<List<CharCounter>>(){}.getType());
			// Counters arrive as a complete list and are applied without a C check.
			PlayerInfo.getInstance().updateCharCounters(CharCounters);
		}break;

		case 280:{
			// Gold shop entries are parsed as Shop config objects.
			List<Shop> golds = gson.fromJson(p.getT(), new TypeToken<List<Shop>>(){}.getType());
			PlayerInfo.getInstance().updateGoldShop(golds);
		}break;

		case 999:{
			// Code 999 lets the server emit an analytics event. T holds an AnaLogger whose key is
			// sent alone when it has no values, or together with its value map otherwise, both
			// through the LoggerListener.
			AnaLogger anaLogger = gson.fromJson(p.getT(), AnaLogger.class);
			if (anaLogger.getValues() == null || anaLogger.getValues().size() == 0) {
				send(anaLogger.getKey());

			} else {
				send(anaLogger.getKey(), anaLogger.getValues());
			}
		}break;


		default:{

		}
		}
		// Never reports a response as consumed; render() does not look at this return value.
		return false;
	}

	/*渲染线程资源释放*/
	@Override
	public void dispose() {
		// Tears down shared state in order: the asset manager is cleared and disposed, a Logout
		// event goes to the analytics listener, the main screen and the ConfigInfo, GameTimer,
		// AudioManager and PlayerInfo singletons are disposed, self is nulled so getInstance
		// starts over, and the app exits.
		super.dispose();
		Gdx.app.log(TAG, "game disposed");
		Gdx.app.log(TAG, "game disposed without listener");
		if (manager != null) {
			// clear() unloads every asset and drops pending loads before dispose() frees the
			// manager. Any Skin or texture still held elsewhere, such as the skin field, refers to
			// disposed resources after this.
			manager.clear();
			manager.dispose();
			manager = null;
		}
		// The singleton teardown is guarded by self, so it runs once. A second dispose() after
		// self is null only logs and calls exit again.
		if (self != null) {
			send("Logout");
			if(mainScreen != null){
				mainScreen.dispose();
				mainScreen = null;
			}
			ConfigInfo.getInstance().dispose();
			GameTimer.getInstance().dispose();
			AudioManager.getInstance().dispose();
			PlayerInfo.getInstance().dispose();
			waitingType = 0;
			self = null;
		}
		Gdx.app.exit();
		Gdx.app.log(TAG, "game disposed END");

	}

	/*响应入队方法*/
	public void pushRespQueueStr(String jsonResp) {
		// A response is a JSON array of Protocol objects, and all of them are appended in order.
		// Null, which every request thread passes after a failed call, adds nothing, so a failed
		// request produces no response for the screen.
		Gdx.app.log(TAG, "pushRespQueueStr " + jsonResp);
		if (jsonResp != null) {
            List<Protocol> ps = gson.fromJson(jsonResp, new TypeToken<List<Protocol>>(){}.getType());
	        respQueue.addAll(ps);
		}
	}

	public void pushRespQueueP(Protocol p) {
		// Appends one ready-made Protocol. signupRequest uses this to deliver a locally built
		// result through the normal render() dispatch.
		respQueue.add(p);
	}

	/*get set方法群，定义了全局需要使用的单一对象*/
	public MainScreen getMainScreen() {
		// Created on first request and kept until dispose(), so every caller shares one MainScreen
		// built on the shared asset manager.
		if(mainScreen==null){
			mainScreen = new MainScreen(this, manager);
		}
		return mainScreen;
	}

	public void setSGTManager(SGPManager manager) {
		// Must be called before any login or service request, because the worker threads
		// dereference sgpManager directly.
		this.sgpManager = manager;
	}

	public AssetManager getAssetManager() {
		return manager;
	}

	public int getWaitingType(){
		return waitingType;
	}

	public void setLogger(LoggerListener LoggerListener) {
		this.LoggerListener = LoggerListener;
	}

	public void setPayListener(PayListener payListener){
		this.payListener = payListener;
	}

	public void send(String content){
		// Forwards an analytics event name without parameters; it is dropped when no logger is
		// set.
		if (LoggerListener != null) {
			LoggerListener.send(content);
		}
	}

	public void send(String content, HashMap<String, String> map){
		if (LoggerListener != null) {
			LoggerListener.send(content, map);
		}
	}

	public void sendException(HashMap<String, String> map){
		if (LoggerListener != null) {
			LoggerListener.sendException(map);
		}
	}

	protected void logError(String errorMsg) {
		// Wraps a message under the key errorMsg in an exception report. A null message from an
		// exception is stored as null.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("errorMsg", errorMsg);
		sendException(map);
	}

	public void logWindowOpen(String simpleName) {
		// Reports a "window" analytics event with the window name stored under the key "window".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("window", simpleName);
		send("window", map);
	}

	/*服务器通信方法*/
	public void quickLoginRequest(final SgtPlayerListener listener) {
		// Runs quick login, channel routing and player lookup in sequence on a new thread, and
		// reports the first SgpPlayer for the user, or null when the user has none, through
		// listener. Each step runs only if the previous one produced a result; a failure ends the
		// chain with a toast and no callback.
		Gdx.app.log(TAG, "quickLoginRequest");
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String userId = null;
				String errorMsg = null;
				try {
					// Any Throwable from the SDK is caught, and its message is kept for the checks
					// below.
					User user = sgpManager.quickLogin();
					userId = user.getUserid();
				} catch (Throwable e) {
				    errorMsg = e.getMessage();
					e.printStackTrace();
					getInstance().logError(errorMsg);
				}
				Gdx.app.log(TAG, "userid "+userId);
				Gdx.app.log(TAG, "errorMsg "+errorMsg);
				// Error messages beginning with http are replaced by the generic network-error
				// text before they are shown.
				if (errorMsg!=null && errorMsg.startsWith("http")) {
				    errorMsg = "网络异常";
				    toast(errorMsg);
				    unlockAndLoadDone();
				}else if (userId == null) {
					toast("快速登录失败，请再次尝试");
					unlockAndLoadDone();
				} else {
                    if (userId != null) {
                        Gdx.app.log(TAG, "GlobalValues.CHANNEL txws");
                        String address = null;
                        try {
                            // The channel route must give an address before the player lookup
                            // runs. A null address shows the routing-failure toast instead.
                            address = sgpManager.routeByChannel("txws").getAddress();
                        } catch (Throwable e) {
                            errorMsg = e.getMessage();
                            e.printStackTrace();
                            getInstance().logError(errorMsg);
                        }

                        if (errorMsg!=null) {
                            toast(errorMsg);
                            unlockAndLoadDone();
                        } else {
                            if (address == null) {
                                toast("分服失败，请再次尝试");
                                unlockAndLoadDone();
                            } else {
                                SgpPlayer sgpPlayer = null;
                                try {
                                    // Players are looked up by the SDK's current user id, and only
                                    // the first match is used.
                                    SgpPlayer[] players = sgpManager.getSgpPlayerService().
                                        getByUserId(sgpManager.getCurrentUser().getUserid());
                                    if (players != null && players.length > 0) {
                                        sgpPlayer = players[0];
                                    }
                                } catch (Throwable e) {
                                    errorMsg = e.getMessage();
                                    e.printStackTrace();
                                    getInstance().logError(errorMsg);
                                }finally{
                                    // The lock is released here whether the lookup succeeded or
                                    // not, before the listener runs.
                                    unlockAndLoadDone();
                                }

                                if (errorMsg!=null) {
                                    toast("获取用户信息失败，请再次尝试");
                                } else {
                                    Gdx.app.log(TAG, "getSgpPlayerService done "+sgpPlayer);
                                    // The callback runs on this worker thread. A null sgpPlayer
                                    // means the user has no player yet.
                                    listener.sgtPlayerCallback(sgpPlayer);
                                }
                            }
                        }
                    }
				}
			}}).start();
	}
	
	public void loginRequest(final String account, final String password, final SgtPlayerListener listener) {
		// Same chain as quickLoginRequest but with account and password, with every step inside
		// one try whose finally unlocks. When routing gives an address, the listener gets the
		// first player or null; routing failures show a toast and return early, which still runs
		// the finally.
		Gdx.app.log(TAG, "loginRequest "+account);
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String userId = null;
				String errorMsg = null;
				try {
					User user = sgpManager.login(account, password);
					userId = user.getUserid();
					if (userId != null) {
					    Gdx.app.log(TAG, "GlobalValues.CHANNEL txws");
                        String address = null;
                        try {
                            address = sgpManager.routeByChannel("txws").getAddress();
                        } catch (Throwable e) {
                            errorMsg = e.getMessage();
                            e.printStackTrace();
                            getInstance().logError(errorMsg);
                        }

                        if (errorMsg!=null) {
                            toast(errorMsg);
                            return;
                        }
                        
                        if (address != null) {
                            // The player lookup and the listener call happen on the worker thread
                            // inside the try, so an exception from the listener is reported like a
                            // login error.
                            SgpPlayer[] players = sgpManager.getSgpPlayerService().getByUserId(sgpManager.getCurrentUser().getUserid());
                            if (players != null && players.length > 0) {
                                SgpPlayer sgpPlayer = players[0];
                                listener.sgtPlayerCallback(sgpPlayer);
                            } else {
                                listener.sgtPlayerCallback(null);
                            }
                        } else {
                            toast("分服失败，请再次尝试");
                            return;
                        }
					}
				} catch (Throwable e) {
					errorMsg = e.getMessage();
					e.printStackTrace();
					getInstance().logError(errorMsg);
				}finally{
					unlockAndLoadDone();
				}
				Gdx.app.log(TAG, "userid "+userId);
				Gdx.app.log(TAG, "errorMsg "+errorMsg);
				// Only errors caught by the outer handler reach this toast. Routing errors were
				// shown above and returned before this point.
				if (errorMsg!=null) {
					toast(errorMsg);
				}
			}}).start();
	}

	/**
	 * Registers the account and routes by channel on a new thread. On success there is no
	 * callback; instead a Protocol with P = 1 and C = 2 is queued, so the current screen's
	 * process() sees the sign-up result on a later frame like any server reply.
	 */
	public void signupRequest(final String account, final String password) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String errorMsg = null;
				try {
					User user = sgpManager.signup(account, password);
					if (user.getUserid() != null) {
					    Gdx.app.log(TAG, "GlobalValues.CHANNEL txws");
                        String address = null;
                        try {
                            address = sgpManager.routeByChannel("txws").getAddress();
                        } catch (Throwable e) {
                            errorMsg = e.getMessage();
                            e.printStackTrace();
                            getInstance().logError(errorMsg);
                        }

                        if (errorMsg!=null) {
                            toast(errorMsg);
                            unlockAndLoadDone();
                            return;
                        }
                        
                        if (address != null) {
                            Protocol p = new Protocol();
                            p.setP(1);
                            p.setC(2);
                            pushRespQueueP(p);
                        } else {
                            toast("分服失败，请再次尝试");
                            unlockAndLoadDone();
                            return;
                        }
					}
				} catch (Throwable e) {
					errorMsg = e.getMessage();
					e.printStackTrace();
					toast(errorMsg);
					getInstance().logError(errorMsg);
				}
				// Reached after the signup completes or after a caught exception.
				unlockAndLoadDone();
			}}).start();
	}

	/**
	 * Creates a platform player for the current user and server at level 1, stores it in
	 * PlayerInfo, then asks LoginService to create the game character with the chosen sex and
	 * queues the reply.
	 */
	public void createSgpPlayer(final String name, final int sex) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
			    String errorMsg = null;
                SgpPlayer sgpPlayer = new SgpPlayer();
                sgpPlayer.setLevel(1);
                sgpPlayer.setName(name);
                // Reads the SDK's current server and user, so a login must have completed before
                // this is called.
                sgpPlayer.setServerId(sgpManager.getCurrentServer().getId());
                sgpPlayer.setUserId(sgpManager.getCurrentUser().getUserid());
                
				try {
					sgpPlayer = sgpManager.getSgpPlayerService().create(sgpPlayer);
				} catch (Throwable e) {
					errorMsg = e.getMessage();
					e.printStackTrace();
					getInstance().logError(errorMsg);
				}finally{
					unlockAndLoadDone();
                }
				
				if (errorMsg!=null) {
					toast(errorMsg);
					((NewRoleScreen) getScreen()).releaseNewRoleBtn();
				} else {
					if (sgpPlayer == null) {
						toast("创建角色失败，请再次尝试");
						((NewRoleScreen) getScreen()).releaseNewRoleBtn();
					} else {
						PlayerInfo.getInstance().setSgpPlayer(sgpPlayer);
						String resp = null;
						try {
							LoginService loginService = sgpManager.getService(LoginService.class);
							// The platform player id and name tie the game character to the
							// SgpPlayer just stored. A failed createPlayer leaves resp null, which
							// pushRespQueueStr ignores; the extra LoginService.test call in the
							// handler only logs its result.
							resp = loginService.createPlayer(sgpPlayer.getId(), sgpPlayer.getName(), sex);
						} catch (Throwable e) {
							try {
								String test = sgpManager.getService(LoginService.class).test("2014-08-07.log");
								Gdx.app.log(TAG, "test "+ test);
							} catch (Throwable e2) {
								e2.printStackTrace();
							}
							e.printStackTrace();
							getInstance().logError(e.getMessage());
						}
						getInstance().pushRespQueueStr(resp);
						unlockAndLoadDone();
					}
				}
			}}).start();
	}

	/**
	 * Asks the game server's LoginService to log in the stored player and queues its JSON reply.
	 * The push sits in finally, so a failure pushes null, which adds nothing.
	 */
	public void requestLoginServer(){
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					LoginService loginService = sgpManager.getService(LoginService.class);
					// PlayerInfo must already hold the SgpPlayer from login or createSgpPlayer;
					// its id is the first argument of every later service call.
					resp = loginService.login(PlayerInfo.getInstance().getSgpPlayer().getId());
				} catch (Throwable e) {
					e.printStackTrace();
					getInstance().logError(e.getMessage());
				}finally{
					getInstance().pushRespQueueStr(resp);
					unlockAndLoadDone();
				}
			}}).start();
	}

	/**
	 * Pattern for the request methods below: lock the screen, call one backend service with the
	 * player id on a new thread, unlock in finally, then push the JSON reply so render()
	 * dispatches it on the render thread. The reply is handled a frame or more later, so callers
	 * read results in their screen's process() or from PlayerInfo, never from a return value.
	 */
	public void requestFight(final int sceneId) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					FightService fightService = sgpManager.getService(FightService.class);
					resp = fightService.fight(PlayerInfo.getInstance().getSgpPlayer().getId(), sceneId);
				} catch (Throwable e) {
					// On failure a LoginService.test call is tried first, and the network-error
					// toast appears only if that call also fails.
					try {
						String test = sgpManager.getService(LoginService.class).test("2014-08-07.log");
						Gdx.app.log(TAG, "test "+test);
					} catch (Throwable e2) {
						e2.printStackTrace();
						toast("网络异常，请再次尝试");
					}
					e.printStackTrace();
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Analytics records unwear_equip when OnOff is 0 and wear_equip for any other value, only
	 * after the service call has returned.
	 */
	public void requestEquipOnOff(final int generalId, final List<Integer> equipIds, final int OnOff) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					EquipService equipService = sgpManager.getService(EquipService.class);
					resp = equipService.equipOnOff(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, equipIds, OnOff);

					if (OnOff == 0) {
						getInstance().send("unwear_equip");
					} else {
						getInstance().send("wear_equip");
					}

				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Upgrades the building at buildIndex. The new state reaches PlayerInfo only through whatever
	 * codes the queued reply contains.
	 */
	public void requestBuildingUp(final int buildIndex) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					BuildingService buildingService = sgpManager.getService(BuildingService.class);
					resp = buildingService.buildup(PlayerInfo.getInstance().getSgpPlayer().getId(), buildIndex);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Unlike requestFight, the network-error toast here is shown whether or not the diagnostic
	 * test call succeeds.
	 */
	public void requestEquipQH(final Integer equipId) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					EquipService equipService = sgpManager.getService(EquipService.class);
					resp = equipService.equipQH(PlayerInfo.getInstance().getSgpPlayer().getId(), equipId);
				} catch (Throwable e) {
					try {
						String test = sgpManager.getService(LoginService.class).test("2014-08-07.log");
						Gdx.app.log(TAG, "test "+test);
					} catch (Throwable e2) {
						e2.printStackTrace();
					}
					e.printStackTrace();
					getInstance().logError(e.getMessage());
					toast("网络异常，请再次尝试");
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Claims the reward for missionId. A failure shows the network-error toast and queues nothing.
	 */
	public void requestMissionAward(final int missionId) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					MissionService missionService = sgpManager.getService(MissionService.class);
					resp = missionService.getMissionAward(PlayerInfo.getInstance().getSgpPlayer().getId(), missionId);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("missionId", ""+missionId);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Uses one sundry by its character-sundry id; sundry changes come back through codes 120 or
	 * 121 if the server includes them.
	 */
	public void requestUseCharSundry(final int charSundryId) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					BagService bagService = sgpManager.getService(BagService.class);
					resp = bagService.useSundry(PlayerInfo.getInstance().getSgpPlayer().getId(), charSundryId);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("charSundryId", ""+charSundryId);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Uses a chip item by id; the boxed Integer is passed to BagService unchanged.
	 */
	public void requestUseCharChip(final Integer itemId) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					BagService bagService = sgpManager.getService(BagService.class);
					resp = bagService.useCharChip(PlayerInfo.getInstance().getSgpPlayer().getId(), itemId);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

    /**
     * Hires a general with the given hireType. generalId is boxed and passed through unchanged, so
     * a null id reaches the service as null.
     */
    public void requestHireGeneral(final Integer generalId, final int hireType) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    MengjiangService mengjiangService = sgpManager.getService(MengjiangService.class);
                    resp = mengjiangService.hireGeneral(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, hireType);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("generalId", ""+String.valueOf(generalId));
                } catch (Throwable e) {
                    e.printStackTrace();
                    toast("网络异常，请再次尝试");
                    getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

	/**
	 * Starts training for a general in slot index, with actionType passed straight to
	 * TrainningService.
	 */
	public void requestTraining(final Integer generalId, final int index, final int actionType) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					TrainningService trainningService = sgpManager.getService(TrainningService.class);
					resp = trainningService.startTrainning(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, index, actionType);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Sends the release with actionType to WushenService; the queued reply carries the result.
	 */
	public void requestReleaseGeneral(final int generalId, final int actionType) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					WushenService wushenService = sgpManager.getService(WushenService.class);
					resp = wushenService.release(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, actionType);
                    if (actionType != 1) {
                    }
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * After a successful use call, a setup_formation analytics event is sent with the editing type
	 * under formation_type.
	 */
	public void requestFormationUse(final int editingType) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					FormationService formationService = sgpManager.getService(FormationService.class);
					resp = formationService.use(PlayerInfo.getInstance().getSgpPlayer().getId(), editingType);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("formation_type", ""+editingType);
                    getInstance().send("setup_formation", map);
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * formationStr is forwarded as given, and change_formation is sent to analytics only after the
	 * call returns.
	 */
	public void requestFormationSetup(final int editingType, final String formationStr) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					FormationService formationService = sgpManager.getService(FormationService.class);
					resp = formationService.setup(PlayerInfo.getInstance().getSgpPlayer().getId(), editingType, formationStr);
                    getInstance().send("change_formation");
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

	/**
	 * Analytics uses fresh_general_free when isPaidFresh is 0 and fresh_general_pay otherwise, in
	 * both cases with refreshType under freshType.
	 */
	public void requestRefreshGeneral(final int refreshType, final int isPaidFresh) {
		lockAndLoading();
		new Thread(new Runnable(){
			@Override
			public void run() {
				String resp = null;
				try {
					MengjiangService mengjiangService = sgpManager.getService(MengjiangService.class);
					resp = mengjiangService.refreshGeneral(PlayerInfo.getInstance().getSgpPlayer().getId(), refreshType, isPaidFresh);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("freshType", ""+refreshType);
                    if (isPaidFresh == 0) {
                        getInstance().send("fresh_general_free", map);
                    } else {
                        getInstance().send("fresh_general_pay", map);
                    }
				} catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
				}finally{
					unlockAndLoadDone();
				}
				getInstance().pushRespQueueStr(resp);
			}}).start();
	}

    /**
     * Sells count items of the given category; the values are passed to BagService as ints without
     * range checks here.
     */
    public void requestSellItem(final int itemId, final int category, final int count) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    BagService bagService = sgpManager.getService(BagService.class);
                    resp = bagService.sellItem(PlayerInfo.getInstance().getSgpPlayer().getId(), itemId, category, count);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("category", ""+category);
                    map.put("itemId", ""+itemId);
                    map.put("count", ""+count);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Claims the login award for missionId and type through LibaoService.
     */
    public void requestGetDengluAward(final int missionId, final int type) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    LibaoService libaoService = sgpManager.getService(LibaoService.class);
                    resp = libaoService.getAward(PlayerInfo.getInstance().getSgpPlayer().getId(), missionId, type);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }
    
    /**
     * Check-in needs only the player id; the reply goes through the queue like the others.
     */
    public void requestQiandao() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    LibaoService libaoService = sgpManager.getService(LibaoService.class);
                    resp = libaoService.checkin(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }
    
    /**
     * Collects money from the tree using type, passed straight to TreeService.
     */
    public void requestTreeLevySilver(final int type) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TreeService treeService = sgpManager.getService(TreeService.class);
                    resp = treeService.getMoney(PlayerInfo.getInstance().getSgpPlayer().getId(), type);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Fosters a general with fosterType; metier is boxed and passed through unchanged.
     */
    public void requestFoster(final Integer generalId, final int fosterType, final Integer metier) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TrainningService trainningService = sgpManager.getService(TrainningService.class);
                    resp = trainningService.foster(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, fosterType, metier);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("fosterType", ""+fosterType);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Saves a redistributed attribute result: the four updated stats and the remaining available
     * points go to fosterSave in this order.
     */
    public void requestFosterRedotSave(final Integer generalId, final int updatedPower, final int updatedMentality, 
    		final int updatedAgile, final int updatedEndurance, final int updatedAvailableDot) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TrainningService trainningService = sgpManager.getService(TrainningService.class);
                    resp = trainningService.fosterSave(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId, updatedPower, updatedMentality, updatedAgile, updatedEndurance, updatedAvailableDot);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Buys buyNumber units of goodsId, with actionType choosing the shop action on the server
     * side.
     */
    public void requestByItem(final int actionType, final int goodsId, final int buyNumber) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    ShopService shopService = sgpManager.getService(ShopService.class);
                    resp = shopService.buyGoods(PlayerInfo.getInstance().getSgpPlayer().getId(), actionType, goodsId, buyNumber);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("goodsId", ""+goodsId);
                    map.put("buyNumber", ""+buyNumber);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Upgrades a general through WushenService using the stored player id.
     */
    public void requestUpgradeGeneral(final int generalId) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    WushenService wushenService = sgpManager.getService(WushenService.class);
                    resp = wushenService.upgrade(PlayerInfo.getInstance().getSgpPlayer().getId(), generalId);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Claims the Zhushou award; related lists may come back under codes 190 and 191.
     */
    public void requestZhushouAward() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    MissionService missionService = sgpManager.getService(MissionService.class);
                    resp = missionService.getZhushouAward(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Ends training in slotId; slot states come back under code 143 if the reply includes them.
     */
    public void requestEndTraining(final int slotId) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TrainningService trainningService = sgpManager.getService(TrainningService.class);
                    resp = trainningService.endTrainning(PlayerInfo.getInstance().getSgpPlayer().getId(), slotId);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Claims the VIP award of the given type through LibaoService.
     */
    public void requestVipAward(final int type) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    LibaoService libaoService = sgpManager.getService(LibaoService.class);
                    resp = libaoService.getVipAward(PlayerInfo.getInstance().getSgpPlayer().getId(), type);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Uses a treasure item; treasure changes come back through codes 160 or 161 if present.
     */
    public void requestUseCharTreasure(final int itemId) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    BagService bagService = sgpManager.getService(BagService.class);
                    resp = bagService.useCharTreasure(PlayerInfo.getInstance().getSgpPlayer().getId(), itemId);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * eatSoulJson is forwarded as an already serialised string and is not built or checked here.
     */
    public void requestJiangXingUpgrade(final Integer charGeneralId, final int type, final String eatSoulJson) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    JiangxingService jiangxingService = sgpManager.getService(JiangxingService.class);
                    resp = jiangxingService.upgrade(PlayerInfo.getInstance().getSgpPlayer().getId(), charGeneralId, type, eatSoulJson);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Consumes the training result in slotId through TrainningService.
     */
    public void requestTrainingEat(final int slotId) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TrainningService trainningService = sgpManager.getService(TrainningService.class);
                    resp = trainningService.eatTrainning(PlayerInfo.getInstance().getSgpPlayer().getId(), slotId);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Enters the PK mode; the reply is dispatched through the queue to the current screen.
     */
    public void requestPKEnter() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    PKService pkService = sgpManager.getService(PKService.class);
                    resp = pkService.enter(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Refreshes the PK opponents with only the player id as input.
     */
    public void requestPKRefresh() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    PKService pkService = sgpManager.getService(PKService.class);
                    resp = pkService.refresh(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Buys more PK attempts; costs and counters come back in the queued reply.
     */
    public void requestPKBuyNumber() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    PKService pkService = sgpManager.getService(PKService.class);
                    resp = pkService.buyNumber(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Fights fightCharId, a string id, with pvp_type and targetIndex passed straight to PKService.
     */
    public void requestPKFight(final String fightCharId, final int pvp_type, final int targetIndex) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    PKService pkService = sgpManager.getService(PKService.class);
                    resp = pkService.fight(PlayerInfo.getInstance().getSgpPlayer().getId(), fightCharId, pvp_type, targetIndex);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Enters the tower; the tower state arrives through the queued reply.
     */
    public void requestTowerEnter() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TowerService towerService = sgpManager.getService(TowerService.class);
                    resp = towerService.enter(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Fights at currentLevel as the client knows it; the server reply decides the outcome.
     */
    public void requestTowerFight(final int currentLevel) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TowerService towerService = sgpManager.getService(TowerService.class);
                    resp = towerService.fight(PlayerInfo.getInstance().getSgpPlayer().getId(), currentLevel);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Moves to the next tower level with only the player id.
     */
    public void requestTowerGotoNext() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TowerService towerService = sgpManager.getService(TowerService.class);
                    resp = towerService.gotoNext(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Resets tower progress through TowerService.
     */
    public void requestTowerReset() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TowerService towerService = sgpManager.getService(TowerService.class);
                    resp = towerService.reset(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Fetches the Wuxian ranking; the reply is queued for the current screen.
     */
    public void requestWuxianRanking() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    WuxianService wuxianService = sgpManager.getService(WuxianService.class);
                    resp = wuxianService.getRanking(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Starts a Wuxian fight; rewards may come back under code 263.
     */
    public void requestWuxianFight() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    WuxianService wuxianService = sgpManager.getService(WuxianService.class);
                    resp = wuxianService.fight(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Server-side payment path used by requestBuyGold when no PayListener is set; only fee is sent
     * to PayService.
     */
    public void requestPay(final int fee, final String string) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    PayService payService = sgpManager.getService(PayService.class);
                    resp = payService.pay(PlayerInfo.getInstance().getSgpPlayer().getId(), fee);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    public void requestBuyGold(int goldnum, String desc) {
    	// Routes a purchase either to the platform PayListener, when one is set, or to the
    	// server-side pay call; goldnum is the amount passed in both cases.
    	Gdx.app.log(TAG, "requestBuyGold " + goldnum);
    	if (payListener == null) {
    		requestPay(goldnum, desc);
    	} else {
    		payListener.buy(goldnum, desc);
    	}
    }
    
    /**
     * Clears the equipment upgrade cooldown; cooldowns may come back under codes 60 or 61.
     */
    public void requestQHCdClean() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    EquipService equipService = sgpManager.getService(EquipService.class);
                    resp = equipService.cleanCd(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Buys the training slot at slotIndex through TrainningService.
     */
    public void requestBuySlot(final int slotIndex) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    TrainningService trainningService = sgpManager.getService(TrainningService.class);
                    resp = trainningService.buySlot(PlayerInfo.getInstance().getSgpPlayer().getId(), slotIndex);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("slotIndex", ""+slotIndex);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Recovers jingli through LoginService; the new values arrive in the queued reply.
     */
    public void requestJingLiRecover() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    LoginService loginService = sgpManager.getService(LoginService.class);
                    resp = loginService.jingliRecover(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Requests all cooldowns for the player; the reply is queued like the others.
     */
    public void requestCds() {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    LoginService loginService = sgpManager.getService(LoginService.class);
                    resp = loginService.getCds(PlayerInfo.getInstance().getSgpPlayer().getId());
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Upgrades skill id for operatingGeneralId; skill lists may come back under code 200.
     */
    public void requestSkillUp(final int operatingGeneralId, final Integer id) {
        lockAndLoading();
        new Thread(new Runnable(){
            @Override
            public void run() {
                String resp = null;
                try {
                    SkillService skillService = sgpManager.getService(SkillService.class);
                    resp = skillService.upgrade(PlayerInfo.getInstance().getSgpPlayer().getId(), operatingGeneralId, id);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("skill_id", ""+String.valueOf(id));
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }finally{
                    unlockAndLoadDone();
                }
                getInstance().pushRespQueueStr(resp);
            }}).start();
    }

    /**
     * Fetches the type 1 announcement without locking the screen, and always calls listener from
     * the worker thread, with null when the fetch failed.
     */
    public void requestGonggao(final GonggaoListener listener) {
    	new Thread(new Runnable(){
            @Override
            public void run() {
            	Announcement resp = null;
                try {
                    resp = sgpManager.getAnnouncementService().getAnnounceByType(1);
                } catch (Throwable e) {
					e.printStackTrace();
					toast("网络异常，请再次尝试");
					getInstance().logError(e.getMessage());
                }
                listener.gonggao(resp);
            }}).start();
    }

}
