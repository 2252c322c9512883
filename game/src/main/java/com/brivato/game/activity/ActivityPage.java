/*
 * Lays out a fixed 582×388 detail panel for one activity, placed in absolute coordinates from its
 * bottom-left corner. It holds two background strips, title, date and rules labels, an
 * item-condition row and a hidden claim button. Clicking the claim button opens a centred
 * confirmation dialog on the main screen with this page as its OK/cancel handler, and OK pops the
 * register screen. refresh reruns update with the stored act. getAct exposes that act to
 * FeitaoTab, which uses it to decide which button stays checked.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.fentarex.obj.CharActivity;

public class ActivityPage extends Group implements OkCancellable {

    private String TAG = this.getClass().getSimpleName();

	private CharActivity act;

	private Label title;
	private Label desc;
	private Label date;
	private Label descTitle;
	private Table itemCondLine;
	private RPGTextButton getAward;
	private Skin skin;

	public ActivityPage(Skin skin) {
		super();
        this.skin = skin;
		// img
		this.setWidth(582);
		this.setHeight(388);
		
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setWidth(this.getWidth());
		back1.setHeight(332);
		addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setWidth(this.getWidth());
		back2.setHeight(48);
		// The lower strip spans y 0 to 332. The upper strip starts 10 above it at y 342 and is 48
		// high.
		back2.setY(back1.getY() + back1.getHeight() + 10);
		addActor(back2);
		
		title = new Label("活动大标题", skin.get("brown", Label.LabelStyle.class));
		title.setX(15);
		// The title sits 10 into the upper strip, at y 352. Each label below steps down from the
		// one above it: the date title is at 294, the dates at 264 and the rules title at 234.
		title.setY(back2.getY() + 10);
		addActor(title);
		
		Label dateTitle = new Label("活动时间", skin.get("brown", Label.LabelStyle.class));
		dateTitle.setX(title.getX());
		dateTitle.setY(title.getY() - 58);
		addActor(dateTitle);
		
		date = new Label("活动时间起止", skin);
		date.setX(title.getX() + 20);
		date.setY(dateTitle.getY() - 30);
		addActor(date);
		
		descTitle = new Label("活动规则", skin.get("brown", Label.LabelStyle.class));
		descTitle.setX(title.getX());
		descTitle.setY(date.getY() - 30);
		addActor(descTitle);
		
		desc = new Label("目前没有活动", skin);
		desc.setWrap(true);
		desc.setWidth(540);
		desc.setHeight(desc.getTextBounds().height);
		desc.setX(date.getX());
		// The wrapped text height h places the label so its text hangs below the rules title: y =
		// 234 − 30 − h + 16, so h 40 gives y 180.
		desc.setY(descTitle.getY() - 30 - desc.getTextBounds().height + 16);
		addActor(desc);
		
		itemCondLine = new Table();
		itemCondLine.center();
		itemCondLine.setWidth(this.getWidth());
		itemCondLine.setY(130);
		this.addActor(itemCondLine);
		
		getAward = new RPGTextButton("领取奖励", skin.get("shopB2", TextButton.TextButtonStyle.class));
		// Placed 20 from the right edge and 17 from the bottom; the button starts hidden.
		getAward.setX(this.getWidth() - getAward.getWidth() - 20);
		getAward.setY(17);
		getAward.setVisible(false);
		getAward.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
                sendGetAward();
			}});
		addActor(getAward);
	}

    protected void sendGetAward() {
        MessageDialog confirmWindow = new MessageDialog(skin, "未绑定平台帐号", "是否绑定平台帐号领取奖励？");
        // The dialog is centred using CoreScreen's size and added to the top layer of the main
        // screen hidden; open is then called to bring it up.
        confirmWindow.setX((CoreScreen.width - confirmWindow.getWidth())/2);
        confirmWindow.setY((CoreScreen.height - confirmWindow.getHeight())/2);
        confirmWindow.setVisible(false);
        confirmWindow.setOkCancellable(this);
        GameStart.getInstance().getMainScreen().addActorTop(confirmWindow);
        confirmWindow.open();
    }

    public CharActivity getAct() {
        return this.act;
    }

	@SuppressWarnings("deprecation")
    public void update(final CharActivity charActivity) {
		Gdx.app.log(TAG, "update");
	}
	
	/**
	 * cond is read as "category,id,count"; null or empty adds nothing, and fewer than three parts
	 * throw ArrayIndexOutOfBoundsException. The icon's amount text comes from has. Every icon
	 * after the first gets 50 of left padding, so each condition sits 50 from the previous one.
	 */
	private void addItemCond(String cond){
        if(cond == null || cond.equals(""))
            return;
        String[] condStr = cond.split(",");
        String category = condStr[0];
        String id = condStr[1];
        String count = condStr[2];
	    int has = 0;
        ItemIcon item = new ItemIcon(GameStart.getInstance().getAssetManager(), skin, category, id, true, ""+has);
        if(itemCondLine.getChildren().size != 0){
            itemCondLine.add(item).padLeft(50);
        }else{
            itemCondLine.add(item);
        }
    }

	public void refresh() {
	    this.update(act);
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
	    // Confirming pops the register screen; cancelClicked has an empty body.
	    GameStart.getInstance().getMainScreen().popRegister();
	}

	@Override
	public void cancelClicked() {
	    
	}
}
