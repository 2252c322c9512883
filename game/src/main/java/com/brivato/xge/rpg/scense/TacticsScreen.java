/*
 * A screen with a map: the background layer is seen through the camera `cam`, which the player
 * drags to pan over the map (unless the camera is fixed) and which shakeCam shakes for a while.
 * The map (setBackGround) sits in the "root" group at the back of the background layer; the root
 * is the map's size, or the virtual screen's without a map, and panning keeps the virtual screen
 * inside it. setCover gives the drawable laid over the gutters, the parts of a wider or taller
 * device outside the virtual screen.
 */
package com.brivato.xge.rpg.scense;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TacticsScreen extends CoreScreen {

	/** Shake amplitude in pixels when none is given. */
	private static final int SHAKE_STRENGTH = 5;

	/** The camera of the background layer. */
	protected OrthographicCamera cam;

	private final Group root;
	private Image backImage;
	private Drawable cover;

	private boolean camFixed = false;
	private boolean panning = false;
	private int lastX, lastY;

	private float shakeTime = 0;
	private int shakeStrength;

	public TacticsScreen(Game game, int width, int height) {
		super(game, width, height);
		cam = (OrthographicCamera) getBackgroundStage().getCamera();
		root = new Group();
		root.setTransform(false);
		root.setSize(width, height);
		addActorBackground(root);
	}

	/** Puts the camera back on the middle of the virtual screen. */
	public void initCam() {
		cam.position.set(width / 2f, height / 2f, 0);
		cam.zoom = 1;
		shakeTime = 0;
		panning = false;
	}

	/** A fixed camera can't be dragged. */
	public void setCamFixed(boolean fixed) {
		camFixed = fixed;
		panning = false;
	}

	public void shakeCam(float duration) {
		shakeCam(duration, SHAKE_STRENGTH);
	}

	/** Shakes the map view by up to strength pixels each way for duration seconds. */
	public void shakeCam(float duration, int strength) {
		shakeTime = duration;
		shakeStrength = strength;
	}

	/** The map fills the virtual screen; see setBackGround(TextureRegion, boolean). */
	public void setBackGround(TextureRegion region) {
		setBackGround(region, true);
	}

	/**
	 * Replaces the map by the region (none when null), at its own size or, when fill is true,
	 * stretched over the virtual screen. The root takes the map's size.
	 */
	public void setBackGround(TextureRegion region, boolean fill) {
		if (backImage != null) {
			backImage.remove();
			backImage = null;
		}
		root.setSize(width, height);
		if (region != null) {
			backImage = new Image(region);
			if (fill) {
				backImage.setSize(width, height);
			}
			root.addActorAt(0, backImage);
			root.setSize(backImage.getWidth(), backImage.getHeight());
		}
	}

	public void setCover(Drawable cover) {
		this.cover = cover;
	}

	public float getRootWidth() {
		return root.getWidth();
	}

	public float getRootHeight() {
		return root.getHeight();
	}

	public void setRootVisible(boolean visible) {
		root.setVisible(visible);
	}

	@Override
	public void render(float delta) {
		if (shakeTime > 0) {
			shakeTime -= delta;
		}
		super.render(delta);
	}

	/** Draws the layers with the shake applied to the map view, then the cover on the gutters. */
	@Override
	protected void drawLayers() {
		float dx = 0, dy = 0;
		if (shakeTime > 0) {
			dx = MathUtils.random(-shakeStrength, shakeStrength);
			dy = MathUtils.random(-shakeStrength, shakeStrength);
		}
		cam.position.add(dx, dy, 0);
		super.drawLayers();
		cam.position.sub(dx, dy, 0);
		drawCover();
	}

	private void drawCover() {
		Stage top = getTopStage();
		float gw = top.getGutterWidth();
		float gh = top.getGutterHeight();
		if (cover == null || (gw <= 0 && gh <= 0)) {
			return;
		}
		SpriteBatch batch = getSpriteBatch();
		batch.setProjectionMatrix(top.getCamera().combined);
		batch.begin();
		batch.setColor(1, 1, 1, 1);
		if (gw > 0) {
			cover.draw(batch, -gw, -gh, gw, height + 2 * gh);
			cover.draw(batch, width, -gh, gw, height + 2 * gh);
		}
		if (gh > 0) {
			cover.draw(batch, 0, -gh, width, gh);
			cover.draw(batch, 0, height, width, gh);
		}
		batch.end();
	}

	// ---------------------------------------------------------------- panning

	/** A drag pans the map when it starts on no actor of the top or bottom layer. */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer == 0) {
			panning = canPan(x, y);
			lastX = x;
			lastY = y;
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer == 0 && panning && !camFixed && !isEventLock()) {
			Stage background = getBackgroundStage();
			cam.position.x -= (x - lastX) * background.getWidth() / Gdx.graphics.getWidth();
			cam.position.y += (y - lastY) * background.getHeight() / Gdx.graphics.getHeight();
			keepCamOnMap();
			lastX = x;
			lastY = y;
		}
		return super.touchDragged(x, y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer == 0) {
			panning = false;
		}
		return super.touchUp(x, y, pointer, button);
	}

	private boolean canPan(int x, int y) {
		Group background = getBackgroundStage().getRoot();
		if (camFixed || isEventLock() || !background.isVisible()
				|| background.getTouchable() == Touchable.disabled) {
			return false;
		}
		Vector2 point = toTopStageCoordinates(x, y);
		return getTopStage().hit(point.x, point.y, true) == null
				&& getBottomStage().hit(point.x, point.y, true) == null;
	}

	/** Keeps the virtual screen inside the root; a root smaller than it stays centred. */
	private void keepCamOnMap() {
		float w = root.getWidth(), h = root.getHeight();
		cam.position.x = w > width ? MathUtils.clamp(cam.position.x, width / 2f, w - width / 2f) : w / 2;
		cam.position.y = h > height ? MathUtils.clamp(cam.position.y, height / 2f, h - height / 2f) : h / 2;
	}
}
