/*
 * Shows every map in a paged view: one Table per page inside a ManneredScrollPane, each holding a
 * page overlay image and one MapIcon per configured map at that map's coordinates. Textures are
 * requested through GameStart.loadRes, which calls back update(String, Texture). Page overlays go
 * straight into their page's table, while page backgrounds fade in over the previous one. Turning
 * a page calls update(int, int, int), which requests that page's background. open loads these
 * textures and close unloads them, while MapInfoWindowActions changes icon states by finding icons
 * by name.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.config.MapInfoCfg;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.PageFront;
import com.brivato.xge.rpg.ui.PageNext;
import com.brivato.xge.rpg.ui.PageUpdateListener;
import com.brivato.xge.rpg.ui.XWindow;

import java.util.List;

public class MapInfoWindow extends XWindow implements 
ResLoadedListener<Texture>,PageUpdateListener{
	private String TAG = "MapInfoWindow";
	private static final String TITLE = "";
	private Skin skin = null;
	private AssetManager manager = null;
	/**
	 * Two stacked layers used for the background crossfade; backgroundC is added after background,
	 * so it draws on top.
	 */
	private Image background;
	private Image backgroundC;
	private ManneredScrollPane page = null;
	public MapInfoWindowActions actions = null;
	/**
	 * Page tables are named tablePre plus the page number, and the overlay in each is named dianB;
	 * close and update(String, Texture) find them by these names.
	 */
	private String tablePre = "table";
	private String dianB = "tback";
	public MapInfoWindow(AssetManager manager, Skin skin, float toWidth, float toHeight) {
		this.skin = skin;
		this.manager = manager;
		this.setWidth(toWidth);
		this.setHeight(toHeight);
		init();
		selfInit();
		// Built after selfInit, so the pages and icons it looks up already exist.
		actions = new MapInfoWindowActions(manager, skin, this);
		setVisible(false);
	}
	
	private void init(){
		background = new Image();
		addActor(background);
		backgroundC = new Image();
		addActor(backgroundC);
	}
	
	private void selfInit() {
		Gdx.app.log(TAG, "selfInit");
		page = new ManneredScrollPane(1, true);
		page.setName("page");
		addActor(page);
		Gdx.app.log(TAG,"ConfigInfo.getInstance().getMapByPage().size() " + ConfigInfo.getInstance().getMapByPage().size());
		// Pages are keyed from 1 up to the number of entries in getMapByPage; open and close walk
		// the same range.
		for (int index = 1; index < ConfigInfo.getInstance().getMapByPage().size() + 1; index++) {
			Gdx.app.log(TAG,"index "+index);
			List<MapInfoCfg> pageMaps = ConfigInfo.getInstance().getMapByPage().get(index);
			Table mapTable = new Table();
			mapTable.setName(tablePre+index);
			mapTable.setWidth(getWidth());
			mapTable.setHeight(getHeight());
			
			// Added before the icons so the overlay stays behind them; it has no drawable until
			// its texture arrives.
			Image tback = new Image();
			tback.setName(dianB);
			mapTable.addActor(tback);
			
			page.addActor(mapTable);
			for (MapInfoCfg map : pageMaps) {
				MapIcon mapButton = new MapIcon(skin, map, false);
				// Named by map id so MapInfoWindowActions can find it with findActor.
				mapButton.setName(""+map.getId());
				mapButton.setX(map.getX());
				mapButton.setY(map.getY());
				mapTable.addActor(mapButton);
			}
		}
		// A new Sprite is built from the skin region, so flipping it for the left arrow leaves the
		// shared region unflipped.
		TextureRegion leftUp = new Sprite(skin.getRegion("jiantou"));
		leftUp.flip(true, false);
		TextureRegion leftDown = new Sprite(skin.getRegion("jiantou-kong"));
		PageFront left = new PageFront(leftUp, leftDown);
		left.setX(5);
		left.setY((getHeight() - left.getHeight()) / 2);
		addActor(left);
		left.setPageOperateListener(page);

		TextureRegion rightUp = new Sprite(skin.getRegion("jiantou"));
		TextureRegion rightDown = new Sprite(skin.getRegion("jiantou-kong"));
		PageNext right = new PageNext(rightUp, rightDown);
		right.setX(getWidth() - right.getWidth() - 5);
		right.setY((getHeight() - left.getHeight()) / 2);
		addActor(right);
		right.setPageOperateListener(page);
		// Registering the window itself as a page listener makes every page change call
		// update(int, int, int).
		page.addPageListener(left);
		page.addPageListener(right);
		page.addPageListener(this);
		
		Image fanhui = new Image(skin.getRegion("fanhui"));
		fanhui.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().playClick();
				MapInfoWindow.this.close();
			}
		});
		fanhui.setX(getWidth() - fanhui.getWidth());
		addActor(fanhui);
	}

	public void open() {
		super.open();
		toFront();
		// Requests the background for the page that is showing before the per-page overlays are
		// requested.
		update(page.getCurrentPage(), 0, 0);
		for (int index = 1; index <= ConfigInfo.getInstance().getMapByPage().size(); index++) {
			GameStart.getInstance().loadRes("data/guankadian" + index + ".png", this, Texture.class);
		}
		GameStart.getInstance().unloadRes("data/effects/star.atlas");
	}

	public void close() {
		super.close();
		for (int index = 1; index <= ConfigInfo.getInstance().getMapByPage().size(); index++) {
			// Each unload is guarded by isLoaded, so textures that never finished loading are
			// skipped.
			if (manager.isLoaded("data/guankabj" + index + ".jpg")) {
				manager.unload("data/guankabj" + index + ".jpg");
			}
			if (manager.isLoaded("data/guankadian" + index + ".png")) {
				manager.unload("data/guankadian" + index + ".png");
			}
			Table table = (Table) page.findActor(tablePre+index);
			Image tback = (Image) table.findActor(dianB);
			// Drawables are cleared after unloading so no image keeps pointing at a released
			// texture; the next open loads them again.
			tback.setDrawable(null);
		}
		background.setDrawable(null);
		backgroundC.setDrawable(null);
		if (manager.isLoaded("data/scene.atlas") == true)
			manager.setReferenceCount("data/scene.atlas", 0);
	}
	
	@Override
	public void update(String resName, Texture res) {
		Gdx.app.log(TAG,"update "+resName);
		Gdx.app.log(TAG," res "+res);
		final TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(res));
		if(resName.startsWith("data/guankadian")){
			Gdx.app.log(TAG,"update "+resName);
			// page number is the text between the prefix and the file extension
			int number = resName.indexOf("data/guankadian");
			// For data/guankadian3.png, indexOf returns 0 and the substring from 15 to the dot is 3,
			// which selects table3.
			String num = resName.substring("data/guankadian".length()+number, resName.lastIndexOf('.'));
			Gdx.app.log(TAG,"num "+num);
			Table table = (Table) page.findActor(tablePre+num);
			Image tback = (Image) table.findActor(dianB);
			// The overlay is sized to the full screen rather than to the texture.
			tback.setWidth(CoreScreen.width);
			tback.setHeight(CoreScreen.height);
			tback.setDrawable(drawable);
		}else{
			backgroundC.setDrawable(drawable);
			// backgroundC starts transparent and fades in over one second above the old
			// background. The trailing action then copies the same drawable to background and
			// returns true, so it runs once and leaves both layers on the new image ready for the
			// next fade.
			backgroundC.setColor(1, 1, 1, 0);
			backgroundC.setWidth(CoreScreen.width);
			backgroundC.setHeight(CoreScreen.height);
			background.setWidth(CoreScreen.width);
			background.setHeight(CoreScreen.height);
			backgroundC.addAction(Actions.sequence(Actions.fadeIn(1,Interpolation.exp5Out),new Action(){
				@Override
				public boolean act(float delta) {
					background.setDrawable(drawable);
					return true;
				}
			}));
		}
	}

	@Override
	public void update(int currentPage, int pageSize, int totalPage) {
		Gdx.app.log(TAG,"currentPage "+currentPage);
		// currentPage is zero-based while the files are numbered from 1, so page 0 loads
		// data/guankabj1.jpg.
		GameStart.getInstance().loadRes("data/guankabj" + (currentPage + 1) + ".jpg", this, Texture.class);
	}
}
