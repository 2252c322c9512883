/*
 * A group holding one image that overhangs each edge by padding pixels. Its hit test reports
 * touches to a NoneBlockListener but always returns null, so input goes to whatever lies
 * underneath. isListenerCalled limits the callback to once per touch: hit sets it, and act clears
 * it on any frame with no touch. act must keep running for a second touch to fire.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.Date;

public class NoneBlockImage extends Group {
	NoneBlockListener listener;
	private boolean isListenerCalled = false;
	/**
	 * The number of pixels the image overhangs each side of the group's bounds.
	 */
	private int padding = 9;
	
	private Image img;
	public NoneBlockImage(Drawable img){
		this.img = new Image(img);
		this.img.setX(-padding);
		this.img.setY(-padding);
		this.addActor(this.img);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Clearing only when nothing is touched means one held or dragged touch fires the listener
		// once, however many hit tests it causes.
		if (!Gdx.input.isTouched())
			isListenerCalled = false;
	}
	
	// Fires the listener once per touch but never claims the hit, so touches pass through.
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = null;
		if( ( !touchable || this.getTouchable()== Touchable.enabled ) )
		{
			// Bounds are local and half-open: for width 100, x 0 fires and x 100 does not.
			actor = x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? this : null;
			if(this.equals(actor) && listener != null){
				if (Gdx.input.isTouched() && !isListenerCalled) {
					isListenerCalled = true;
					Date d = new Date(Gdx.input.getCurrentEventTime() / 1000000);
					Gdx.app.log("NONE ", " isTouched " + d);
					listener.click();
				}
			}
		}
	    return null;
	}
	
	public void setWidth(float w){
		super.setWidth(w);
		// For w 100 the image is 118 wide starting at -9, covering -9 to 109.
		img.setWidth(padding*2+w);
		img.layout();
	}
	
	public void setHeight(float h){
		super.setHeight(h);
		img.setHeight(padding*2+h);
		img.layout();
	}
	
	public void setNoneBlockListener(NoneBlockListener l){
		this.listener = l;
	}
}
