/*
 * Shows the player's mail as a vertical list of MailItemPanel rows inside a scroll pane. Each
 * mailUpdate or updateMail call discards the pane and rebuilds it from the given list. Claim
 * results arrive through fetchMailItem. A successful claim records the mail id in itemsToRemove,
 * shows the rewards on the main screen and rebuilds the list, so that mail disappears even if
 * later lists still contain it. A failed claim only shows a toast.
 */
package com.brivato.game.mail;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.GameStart;
import com.brivato.game.listener.MailUpdateListener;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.fentarex.obj.MailItemInfo;

import java.util.ArrayList;
import java.util.List;

public class MailWindow extends PRGWindow implements MailUpdateListener{
	
	private String TAG = "MailWindow";
	
	private Skin skin = null;
	private AssetManager manager = null;
	/**
	 * Ids of successfully claimed mails. Nothing in this class clears it, so a claimed id stays
	 * filtered out of every later rebuild.
	 */
	private List<Integer> itemsToRemove = new ArrayList<Integer>();
	private List<MailItemInfo> items = new ArrayList<MailItemInfo>();
	private static final String title = "邮件";
	/**
	 * Starts empty; updateMail replaces it with a fresh instance on every call.
	 */
	private ManneredScrollPane page= new ManneredScrollPane(3, false);

	public MailWindow(AssetManager manager, Skin skin, float width,
			float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		init();
		selfInit();
	}
	
	private void selfInit(){
		
	}
	
	private void init(){
		page.setX((getWidth() - page.getWidth()) / 2);
		page.setY(20);
		
		addActor(page);
		
		Label servenDay = new Label("邮件仅保存七天,请尽快领取喔!", skin.get(Label.LabelStyle.class));
		servenDay.setX((getWidth() - servenDay.getWidth()) / 2);
		// Positioned from CoreScreen.height, not the window height, so the notice follows the
		// screen size.
		servenDay.setY(CoreScreen.height - 38);
		addActor(servenDay);
		
	}
	
	public void updateMail(List<MailItemInfo> mailItemsList){
		if (!items.equals(mailItemsList)) {
			// Keeps a reference to the caller's list, not a copy. An equal list leaves the old
			// reference in place.
			items = mailItemsList;
		}
		// The pane is rebuilt from scratch rather than patched, so every panel is recreated on
		// each call.
		removeActor(page);
		page = new ManneredScrollPane(3, false);
		for (MailItemInfo mailItemInfo : items) {
			// Skips null entries and claimed ids. contains compares the boxed Integer ids by
			// value.
			if (mailItemInfo != null
					&& !itemsToRemove.contains(mailItemInfo.getId())) {
				MailItemPanel mailItemPanel = new MailItemPanel(manager, skin,
						mailItemInfo);
				page.addActor(mailItemPanel);
			}
		}
		page.setX((getWidth() - page.getWidth()) / 2);
		page.setY(20);

		addActor(page);
	}
	
	public void fetchMailItem(int fetchedId, boolean result){
		if (result) {
			MailItemInfo fetchedItem = null;
			for (MailItemInfo info : items) {
				// Linear search that takes the first mail whose id matches.
				if (info.getId().intValue() == fetchedId) {
					fetchedItem = info;
					break;
				}
			}
			if (fetchedItem != null) {
				// The id is recorded before the rebuild at the end of this branch, so that rebuild
				// already drops the claimed panel.
				itemsToRemove.add(fetchedItem.getId());
				// A flat list holding the first two comma parts of each reward. For example,
				// "a,b,c" and "d,e,f" give [a, b, d, e].
				List<String> itemsToShow = new ArrayList<String>();
				if (!"".equals(fetchedItem.getItem1())) {
					String[] pieces = fetchedItem.getItem1().split(",");
					itemsToShow.add(pieces[0]);
					itemsToShow.add(pieces[1]);
				}
				if (!"".equals(fetchedItem.getItem2())) {
					String[] pieces = fetchedItem.getItem2().split(",");
					itemsToShow.add(pieces[0]);
					itemsToShow.add(pieces[1]);
				}
				GameStart.getInstance().getMainScreen().showItems(
						itemsToShow);
			}
			
			// Rebuilds even when no mail matched the id, using the current list.
			updateMail(items);
		} else {
			// On failure the list and itemsToRemove stay untouched.
			GameStart.getInstance().toast("领取邮件失败!");
		}
	}

	@Override
	public void mailUpdate(List<MailItemInfo> mailItemsList) {
		updateMail(mailItemsList);
	}

	@Override
	public String getWindowName() {
		return title;
	}

}
