/*
 * Bag cell that adds three overlays on top of BagCell: a centred lock image, a centred "开启" label
 * and an "E" marker for equipment bound to a general. Turning on the lock or the open label first
 * clears the cell's content and sets a flag that callers can query. Turning either off only hides
 * the overlay and resets the flag; it does not restore any content.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.xmsg.ui.BagCell;
import com.fentarex.obj.GeneralEquip;

public class QHBagCell extends BagCell {

	private boolean isLock = false;
	private boolean isOpenButton = false;
	private Image lock;
	private Label openButton;
	private Image onUsing;
	

	public QHBagCell(NinePatch background, AssetManager m, Skin s) {
		super(background, m, s);
		// Overlays are positioned once here, from the cell size set by the super constructor.
		lock = new Image(s.getRegion("suo"));
		lock.setX((this.getWidth() - lock.getWidth()) / 2);
		lock.setY((this.getHeight() - lock.getHeight()) / 2);
		lock.setVisible(false);
		this.addActor(lock);
		
		openButton = new Label("开启", s);
		openButton.setX((this.getWidth() - openButton.getWidth()) / 2);
		openButton.setY((this.getHeight() - openButton.getHeight()) / 2);
		openButton.setVisible(false);
		this.addActor(openButton);
		
		onUsing = new Image(s.getRegion("E"));
		// Half of the marker sits left of the cell's left edge, shifted 10 to the right, with its
		// top aligned to the top of the cell.
		onUsing.setX(-onUsing.getWidth() / 2 + 10);
		onUsing.setY(this.getHeight() - onUsing.getHeight());
		onUsing.setVisible(false);
		onUsing.toFront();
		this.addActor(onUsing);
	}
	
	@Override
	public void setObject(Object obj) {
		super.setObject(obj);
		// A non-zero general id marks equipment bound to a general. The marker is hidden for
		// everything else, including null, so a reused cell never keeps a stale marker.
		if(obj != null && obj instanceof GeneralEquip){
			GeneralEquip ge = (GeneralEquip)obj;
			if(ge.getGeneralId() != 0){
				onUsing.setVisible(true);
				// setIcon has just put the icon on top; the marker goes above it.
				onUsing.toFront();
			}else{
				onUsing.setVisible(false);
			}
		}else{
			onUsing.setVisible(false);
		}
	}
	
	@Override
	public void removeContent() {
		super.removeContent();
	}

	@Override
	public void setChooseFrame(Drawable drawable, int padding) {
		super.setChooseFrame(drawable, padding);
	}
	
	/**
	 * Content is removed before the flag is set, so a locked cell holds no object.
	 */
	public void lock() {
		removeContent();
		isLock = true;
		lock.setVisible(true);
	}

	public void unlock() {
		isLock = false;
		lock.setVisible(false);
	}

	public boolean isLock() {
		return isLock;
	}
	
	
	/**
	 * Content is cleared as in lock, so the open label never overlaps an item.
	 */
	public void showOpenButton() {
		removeContent();
		isOpenButton = true;
		openButton.setVisible(true);
	}

	public void unshowOpenButton() {
		isOpenButton = false;
		openButton.setVisible(false);
	}

	public boolean isShowOpenButton() {
		return isOpenButton;
	}
}
