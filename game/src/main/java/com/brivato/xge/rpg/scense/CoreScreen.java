/*
 * The base of every screen of the game: a virtual screen of width x height (800x480) drawn in
 * three layers, each a scene2d Stage on one SpriteBatch, from back to front: background (the map
 * and whatever moves with its camera), bottom (HUD and windows) and top (dialogs, toasts, the
 * waiting spinner). Every layer keeps the aspect ratio; the extra room of a wider or taller
 * device (the gutters) lies evenly on both sides, so (0,0)-(width,height) stays centred.
 * The screen itself is the input processor: the back key (Escape on the desktop) goes to
 * callBack(), touches go to the top layer, then the bottom, then the background, skipping a
 * hidden layer, and none reach a layer while the events are locked (disableEvent).
 */
package com.brivato.xge.rpg.scense;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class CoreScreen implements Screen, InputProcessor {

	/** Size of the virtual screen, set by the latest screen built. */
	public static int width = 800;
	public static int height = 480;

	protected Game game;

	private final SpriteBatch batch;
	private final Stage background;
	private final Stage bottom;
	private final Stage top;
	/** Front to back, the order in which input is offered. */
	private final Stage[] layers;

	private boolean eventLock = false;
	private boolean hided = true;
	private boolean disposed = false;

	public CoreScreen(Game game, int width, int height) {
		this.game = game;
		CoreScreen.width = width;
		CoreScreen.height = height;
		batch = new SpriteBatch();
		background = new Stage(width, height, true, batch);
		bottom = new Stage(width, height, true, batch);
		top = new Stage(width, height, true, batch);
		layers = new Stage[] { top, bottom, background };
		fitLayers(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	// ---------------------------------------------------------------- layers

	public void addActorBackground(Actor actor) {
		background.addActor(actor);
	}

	public void addActorBottom(Actor actor) {
		bottom.addActor(actor);
	}

	public void addActorTop(Actor actor) {
		top.addActor(actor);
	}

	/** The actor of that name anywhere in the background layer, or null. */
	public Actor findActorBackground(String name) {
		return background.getRoot().findActor(name);
	}

	public void removeActorBackground(String name) {
		Actor actor = findActorBackground(name);
		if (actor != null) {
			actor.remove();
		}
	}

	/** A hidden background is neither drawn nor touched. */
	public void setBackgroundVisible(boolean visible) {
		background.getRoot().setVisible(visible);
	}

	public void setBackgroundTouchable(Touchable touchable) {
		background.getRoot().setTouchable(touchable);
	}

	public void setBottomTouchable(Touchable touchable) {
		bottom.getRoot().setTouchable(touchable);
	}

	/** All three layers at once. */
	public void setScreenTouchable(Touchable touchable) {
		for (Stage stage : layers) {
			stage.getRoot().setTouchable(touchable);
		}
	}

	/** Width of the background layer: the virtual width plus both gutters. */
	public float getBackgroundWidth() {
		return background.getWidth();
	}

	public float getBackgroundHeight() {
		return background.getHeight();
	}

	public float getGutterWidth() {
		return background.getGutterWidth();
	}

	public float getGutterHeight() {
		return background.getGutterHeight();
	}

	/** Screen pixels (y down, as Gdx.input gives them) to the coordinates of the top layer. */
	public Vector2 toTopStageCoordinates(int x, int y) {
		return top.screenToStageCoordinates(new Vector2(x, y));
	}

	protected Stage getBackgroundStage() {
		return background;
	}

	protected Stage getBottomStage() {
		return bottom;
	}

	protected Stage getTopStage() {
		return top;
	}

	protected SpriteBatch getSpriteBatch() {
		return batch;
	}

	// ---------------------------------------------------------------- input lock

	/** Locks the input: touches reach no layer until enableEvent. The back key still works. */
	public void disableEvent() {
		eventLock = true;
	}

	/** Unlocks the input and makes this screen, when shown, the input processor again. */
	public void enableEvent() {
		eventLock = false;
		if (!hided) {
			Gdx.input.setInputProcessor(this);
		}
	}

	public boolean isEventLock() {
		return eventLock;
	}

	/** The back key hook; nothing happens by default. */
	protected void callBack() {
	}

	// ---------------------------------------------------------------- Screen

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		background.act(delta);
		bottom.act(delta);
		top.act(delta);
		drawLayers();
	}

	/** Draws the layers back to front. */
	protected void drawLayers() {
		background.draw();
		bottom.draw();
		top.draw();
	}

	/** Fits every layer to the device; the background camera keeps its place on the map. */
	@Override
	public void resize(int width, int height) {
		Vector3 camPosition = background.getCamera().position.cpy();
		fitLayers(width, height);
		background.getCamera().position.set(camPosition);
	}

	/** Each camera is centred on the virtual screen, so the gutters lie on both sides. */
	private void fitLayers(int screenWidth, int screenHeight) {
		for (Stage stage : layers) {
			stage.setViewport(width, height, true, 0, 0, screenWidth, screenHeight);
			stage.getCamera().position.set(width / 2f, height / 2f, 0);
		}
	}

	@Override
	public void show() {
		hided = false;
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		hided = true;
		if (Gdx.input.getInputProcessor() == this) {
			Gdx.input.setInputProcessor(null);
		}
	}

	/** True while the screen is not the one shown. */
	public boolean isHided() {
		return hided;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		disposed = true;
		if (Gdx.input.getInputProcessor() == this) {
			Gdx.input.setInputProcessor(null);
		}
		for (Stage stage : layers) {
			stage.dispose();
		}
		batch.dispose();
	}

	// ---------------------------------------------------------------- InputProcessor

	private boolean isBackKey(int keycode) {
		return keycode == Keys.BACK || keycode == Keys.ESCAPE;
	}

	private boolean isOpen(Stage stage) {
		return !eventLock && stage.getRoot().isVisible();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (isBackKey(keycode)) {
			callBack();
			return true;
		}
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.keyDown(keycode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (isBackKey(keycode)) {
			return true;
		}
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.keyUp(keycode)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.keyTyped(character)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.touchDown(x, y, pointer, button)) {
				return true;
			}
		}
		return eventLock;
	}

	/** Every layer hears the release, so no widget stays pressed, lock or not. */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		for (Stage stage : layers) {
			handled |= stage.touchUp(x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		boolean handled = false;
		for (Stage stage : layers) {
			if (isOpen(stage)) {
				handled |= stage.touchDragged(x, y, pointer);
			}
		}
		return handled;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.mouseMoved(x, y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		for (Stage stage : layers) {
			if (isOpen(stage) && stage.scrolled(amount)) {
				return true;
			}
		}
		return false;
	}
}
