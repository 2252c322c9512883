/*
 * Builds the endless-corridor window: a ranking board on the left, the challenge counters, start
 * button, reward icons and rule text on the right. The window reacts to server protocol messages
 * in process. One message fills the player's own ranking line and the fight count. Another fills
 * the top-ten lines, which are found by actor name. A third starts the fight screen. The start
 * button goes through WuxianFight and sendFightReq, where the waiting flag lets only one fight
 * request be outstanding. open and close also call the matching WuxianWindowAction methods.
 */
package com.brivato.game.wuxian;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonReader;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.listener.WuxianListener;
import com.brivato.game.screens.fight.FightScreen;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentarex.common.Protocol;
import com.fentarex.pro.obj.RewardItem;
import com.fentarex.pro.obj.WuxianRanking;

import java.util.List;

public class WuxianWindow extends PRGWindow implements ProtocolListener,
		WuxianListener {

	private String TAG = "WuxianWindow";
	private static final String title = "无限回廊";
	private Skin skin = null;
	private AssetManager manager = null;

	/**
	 * Fights already used today, as the server reports in the player's own ranking. In
	 * WuxianFight, 0–1 are free, 2–3 cost gold and 4 or more are refused.
	 */
	private int fightNumber = 0;

	/**
	 * Prefix of the actor names of the ranking lines ("rank1" to "rank10"), which process uses to
	 * find a line again with findActor.
	 */
	private final String rankingPre = "rank";

	private Gson gson = new Gson();

	/**
	 * Set when a fight request is sent and cleared by the fight reply or by close, so repeated
	 * clicks send only one request.
	 */
	private boolean waiting=false;

	private WuxianWindowAction action;

	private Label payCounter;
	private Label freeCounter;
	private Table itemLayout;
	private RankingLine selfLine;

	/**
	 * Panel layout with scene2d's y axis pointing up: image1 is the left ranking panel. On the
	 * right, the panels stack upward with 10px gaps: image2 at y 17 (counters and button), image3
	 * at 99 (rewards) and image4 at 267 (rules).
	 */
	public WuxianWindow(AssetManager manager, Skin skin, float width,
			float height) {
		super(skin, width, height, title);

		this.manager = manager;
		this.skin = skin;

		action = new WuxianWindowAction(manager, skin, this);

		Image image1 = new Image(skin.getDrawable("dabj"));
		image1.setX(16);
		image1.setY(17);
		image1.setWidth(384);
		image1.setHeight(394);
		addActor(image1);

		Image image2 = new Image(skin.getDrawable("dabj"));
		image2.setX(image1.getX() + image1.getWidth() + 10);
		image2.setY(image1.getY());
		image2.setWidth(374);
		image2.setHeight(72);
		addActor(image2);

		Image image3 = new Image(skin.getDrawable("dabj"));
		image3.setX(image2.getX());
		image3.setY(image2.getY() + image2.getHeight() + 10);
		image3.setWidth(image2.getWidth());
		image3.setHeight(158);
		addActor(image3);

		Image image4 = new Image(skin.getDrawable("dabj"));
		image4.setX(image2.getX());
		image4.setY(image3.getY() + image3.getHeight() + 10);
		image4.setWidth(image2.getWidth());
		image4.setHeight(145);
		addActor(image4);

		Label label = new Label("金币挑战次数", skin.get("brown", LabelStyle.class));
		label.setX(image2.getX() + 15);
		label.setY(image2.getY() + 10);
		addActor(label);

		Label label2 = new Label("免费挑战次数", skin.get("default", LabelStyle.class));
		label2.setX(label.getX());
		label2.setY(label.getY() + label.getHeight());
		addActor(label2);

		// Both counters show "0/2" until a self-ranking message calls setFightNumber.
		payCounter = new Label("0/2", skin.get("brown",
				LabelStyle.class));
		payCounter.setX(label.getX() + label.getWidth() + 20);
		payCounter.setY(label.getY());
		addActor(payCounter);

		freeCounter = new Label("0/2", skin.get("default",
				LabelStyle.class));
		freeCounter.setX(label2.getX() + label2.getWidth() + 20);
		freeCounter.setY(label2.getY());
		addActor(freeCounter);

		TextButton button = new RPGTextButton("开始挑战", skin.get("style2",
				TextButtonStyle.class));
		button.setX(image2.getX() + image2.getWidth() - button.getWidth() - 20);
		button.setY(label.getY());
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				WuxianFight();
			}
		});
		addActor(button);

		Label lblNewLabel = new Label("挑战奖励", skin.get("green",
				LabelStyle.class));
		lblNewLabel.setX(label.getX());
		lblNewLabel.setY(image3.getY() + image3.getHeight()
				- lblNewLabel.getHeight() - 5);
		addActor(lblNewLabel);

		itemLayout = new Table();
		itemLayout.setWidth(image3.getWidth());
		itemLayout.setX(image3.getX());
		itemLayout.setY(image3.getY() + 75);
		addActor(itemLayout);

		Label label_4 = new Label("挑战规则", skin.get("green",
				LabelStyle.class));
		label_4.setX(label.getX());
		label_4.setY(image4.getY() + image4.getHeight() - label_4.getHeight()
				- 5);
		addActor(label_4);

		Label lblNewLabel_1 = new Label("1.无限回廊中的敌人将完全考验你的攻击力",
				skin.get("default", LabelStyle.class));
		lblNewLabel_1.setX(label_4.getX());
		lblNewLabel_1.setY(label_4.getY() - lblNewLabel_1.getHeight() - 5);
		addActor(lblNewLabel_1);

		Label lblNewLabel_2 = new Label("2.20回合内，造成的伤害越高，奖励越多",
				skin.get("default", LabelStyle.class));
		lblNewLabel_2.setX(lblNewLabel_1.getX());
		lblNewLabel_2.setY(lblNewLabel_1.getY() - lblNewLabel_2.getHeight()
				- 5);
		addActor(lblNewLabel_2);

		Label lblNewLabel_3 = new Label("3.每天可免费挑战两次，次日凌晨3点刷新",
				skin.get("default", LabelStyle.class));
		lblNewLabel_3.setX(lblNewLabel_1.getX());
		lblNewLabel_3.setY(lblNewLabel_2.getY() - lblNewLabel_3.getHeight()
				- 5);
		addActor(lblNewLabel_3);

		// Six stripes at y = 17 + i*65 (17, 82 … 342), each 34 high. That puts one stripe behind
		// every other ranking row, the top one behind selfLine.
		for (int i = 0; i < 6; i++) {
			Image image5 = new Image(skin.getDrawable("wuBJbiank"));
			image5.setX(image1.getX());
			image5.setY(i * 65 + image1.getY());
			image5.setWidth(image1.getWidth());
			image5.setHeight(34);
			addActor(image5);
		}

		// alignment 1 = centered
		Label label_1 = new Label("名次", skin);
		label_1.setX(20);
		label_1.setY(378);
		label_1.setWidth(92);
		label_1.setAlignment(Align.center);
		addActor(label_1);

		Label label_2 = new Label("玩家", skin);
		label_2.setX(label_1.getX() + label_1.getWidth());
		label_2.setY(label_1.getY());
		label_2.setWidth(122);
		label_2.setAlignment(Align.center);
		addActor(label_2);

		Label label_3 = new Label("总伤害", skin);
		label_3.setX(label_2.getX() + label_2.getWidth());
		label_3.setY(label_1.getY());
		label_3.setWidth(128);
		label_3.setAlignment(Align.center);
		addActor(label_3);

		// Lines are stacked from rank 10 at the bottom upward, in steps of 32 or 33. Rank 10 sits
		// at y 21, rank 1 at y 312, just under selfLine at 344 and the header labels at 378.
		RankingLine line10 = new RankingLine(skin, 10);
		line10.setName(rankingPre + 10);
		line10.setX(image1.getX());
		line10.setY(image1.getY() + 4);
		addActor(line10);

		RankingLine line9 = new RankingLine(skin, 9);
		line9.setName(rankingPre + 9);
		line9.setX(line10.getX());
		line9.setY(line10.getY() + 32);
		addActor(line9);

		RankingLine line8 = new RankingLine(skin, 8);
		line8.setName(rankingPre + 8);
		line8.setX(line9.getX());
		line8.setY(line9.getY() + 32);
		addActor(line8);

		RankingLine line7 = new RankingLine(skin, 7);
		line7.setName(rankingPre + 7);
		line7.setX(line8.getX());
		line7.setY(line8.getY() + 32);
		addActor(line7);

		RankingLine line6 = new RankingLine(skin, 6);
		line6.setName(rankingPre + 6);
		line6.setX(line7.getX());
		line6.setY(line7.getY() + 33);
		addActor(line6);

		RankingLine line5 = new RankingLine(skin, 5);
		line5.setName(rankingPre + 5);
		line5.setX(line6.getX());
		line5.setY(line6.getY() + 32);
		addActor(line5);

		RankingLine line4 = new RankingLine(skin, 4);
		line4.setName(rankingPre + 4);
		line4.setX(line5.getX());
		line4.setY(line5.getY() + 33);
		addActor(line4);

		RankingLine line3 = new RankingLine(skin, 3);
		line3.setName(rankingPre + 3);
		line3.setX(line4.getX());
		line3.setY(line4.getY() + 32);
		addActor(line3);

		RankingLine line2 = new RankingLine(skin, 2);
		line2.setName(rankingPre + 2);
		line2.setX(line3.getX());
		line2.setY(line3.getY() + 33);
		addActor(line2);

		RankingLine line1 = new RankingLine(skin, 1);
		line1.setName(rankingPre + 1);
		line1.setX(line2.getX());
		line1.setY(line2.getY() + 32);
		addActor(line1);

		// Rank 0 line for the player's own result; it has no actor name, so the top-ten loop in
		// process never reaches it.
		selfLine = new RankingLine(skin, 0);
		selfLine.setX(line10.getX());
		selfLine.setY(344);
		selfLine.setStyleName("green");
		addActor(selfLine);
	}

	/**
	 * Decides from fightNumber what a click does. Below 2 it sends the request at once. At 2 or 3
	 * it first shows a dialog, and sends only if OK is pressed and gold is at least 50. At 4 or
	 * more it only shows a toast. A negative count does nothing.
	 */
	protected void WuxianFight() {

		Gdx.app.log(TAG, "WuxianFight");

		if (fightNumber >= 2 && fightNumber <= 3) {

			MessageDialog dialog = new MessageDialog(skin, "",
					"是否花费|o50金币o|继续挑战?");
			dialog.setOkCancellable(new OkCancellable() {

				@Override
				public void OKClicked(OkCancelDialog dialog) {
					if (PlayerInfo.getInstance().getCharacters().getGold().intValue() < 50) {
						// 金币不足，无法挑战
						GameStart.getInstance().toast("金币不足，无法挑战");
					} else {
						sendFightReq();
					}
				}

				@Override
				public void cancelClicked() {
				}
			});
			GameStart.getInstance().getMainScreen().addActorTop(dialog);
			dialog.open();
		} else if (fightNumber < 2 && fightNumber >= 0) {

			sendFightReq();

		} else if (fightNumber >= 4) {
			// 挑战次数已耗尽
			GameStart.getInstance().toast("今日挑战次数已耗尽，次日凌晨3点刷新");
		}

	}

	/**
	 * The flag is set before the request, so a second click while waiting for the reply is
	 * ignored.
	 */
	private void sendFightReq() {
		if (!waiting) {
			waiting = true;
			GameStart.getInstance().requestWuxianFight();
		}
	}

	@Override
	public void open() {
		super.open();

		action.open();

		GameStart.getInstance().requestWuxianRanking();
	}

	/**
	 * Clears waiting so a reopened window can send a fight request even if no fight reply arrived.
	 */
	@Override
	public void close() {
		super.close();
		action.close();

		waiting=false;
	}

	/**
	 * Stores the server's count, then refreshes both counter labels from it.
	 */
	private void countFightNumber(int total) {
		fightNumber = total;
		setFightNumber(fightNumber);
	}

	/**
	 * A total of 3 gives free "2/2" and paid "1/2". A total of 1 gives free "1/2" and leaves the
	 * paid label as it was.
	 */
	private void setFightNumber(int number) {
		if (number <= 2) {
			freeCounter.setText(number + "/2");
		} else {
			freeCounter.setText("2/2");
			payCounter.setText((number - 2) + "/2");
		}
	}

	/**
	 * Returns true for the three message ids this window handles and false for any other, so the
	 * caller knows the message was not consumed here.
	 */
	@Override
	public boolean process(Protocol p) {
		if (p.getP() == 260) {
			WuxianRanking selfRanking = gson.fromJson(p.getT(),
					WuxianRanking.class);
			// The self ranking from the message is given the local player's name before it is
			// displayed.
			selfRanking.setCharName(PlayerInfo.getInstance().getSgpPlayer()
					.getName());
			selfLine.setRanking(selfRanking);
			
			countFightNumber(selfRanking.getCount());
			
		} else if (p.getP() == 261) {
			List<WuxianRanking> rankings = gson.fromJson(p.getT(),
					new TypeToken<List<WuxianRanking>>() {
					}.getType());
			// List index i goes to the line named rankingPre + (i + 1), so the first entry fills
			// rank 1 at the top of the board.
			for (int i=0; i< rankings.size(); i++) {
				RankingLine line = (RankingLine) findActor(rankingPre
						+ (i + 1));
				line.setRanking(rankings.get(i));
			}
		} else if (p.getP() == 262) {

			// Only a reply code of 1 stores the JSON as the last fight report and opens a
			// FightScreen parsed from the same JSON. Other codes change nothing on screen.
			if (p.getC() == 1) {

				PlayerInfo.getInstance().setLastFightReport(p.getT());

				// 挑战成功
				FightScreen fightScreen = new FightScreen(GameStart
						.getInstance(), manager, new JsonReader().parse(p
						.getT()), 2);
				GameStart.getInstance().setScreen(fightScreen);

			}
			
			// Cleared whatever the reply code, so a failed attempt still lets the button send
			// again.
			waiting=false;
			
		} else {
			return false;
		}
		return true;
	}

	@Override
	public String getWindowName() {
		return title;
	}

	@Override
	public void updateAward(List<RewardItem> wuxianAward) {

		// Rebuilds the reward row from scratch; an empty list leaves it blank.
		itemLayout.clear();

		int index = 0;

		for (RewardItem item : wuxianAward) {
			ItemIcon icon = new ItemIcon(manager, skin, item.getCategory() + "",
					item.getId() + "");

			// All icons go into one table row. Every icon after the first gets 25px of left
			// padding, so only the gaps between icons are padded.
			if (index == 0) {
				itemLayout.add(icon);
			} else {
				itemLayout.add(icon).padLeft(25);
			}

			index++;
		}

	}
}
