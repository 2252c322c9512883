/*
 * Builds the first ranking tab as a fixed-coordinate scene2d layout: five skin backgrounds, a
 * column header row, a row for the player's own standing, a scroll pane of ten reusable ranking
 * rows, and a column of four category buttons. Each button's click listener calls one of the
 * update methods. These retitle the third column through updateTitle, and the level board also
 * pushes levelList into the rows through updateRankingList. Rows are found later by the names
 * given in the constructor, so those names and the count of ten must stay in step. The award
 * column is derived from the rank by getAwardNumber.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.xmsg.ui.LineTextButton;
import com.brivato.xge.rpg.ui.LineActors;

import java.util.ArrayList;
import java.util.List;

//排行榜选项卡一
public class RankingTab extends Group{
	private String TAG = "RankingWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	
	/**
	 * Third header column; its text names the measured value of whichever board was last selected.
	 */
	private Label title3;
	private Label selfRanking;
	private Label selfName;
	private Label selfValue;
	private Label selfAward;
	
	/**
	 * One backing list per board; updateRankingList reads at most the first ten entries of the
	 * list passed in.
	 */
	private ArrayList<RankingObj> goldList;
	private ArrayList<RankingObj> silverList;
	private ArrayList<RankingObj> powerList;
	private ArrayList<RankingObj> levelList;
	
	private static final String title = "排行榜";
	
	public RankingTab(AssetManager manager,Skin skin,float width, float height) {
		this.setWidth(width);
		this.setHeight(height);
		this.manager = manager;
		this.skin = skin;
		
		goldList = new ArrayList<RankingObj>();
		silverList = new ArrayList<RankingObj>();
		powerList = new ArrayList<RankingObj>();
		levelList = new ArrayList<RankingObj>();
				
		// Backgrounds stack upward from y=17 with 10-pixel gaps: back1 at 17 (height 45), back2 at
		// 72 (height 230), back3 at 312 and back4 at 367 (height 45 each), while back5 sits to
		// their right at x=16+583+10=609 and is 395 high.
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setX(16);
		back1.setY(17);
		back1.setWidth(583);
		back1.setHeight(45);
		this.addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setX(back1.getX());
		back2.setY(back1.getY() + back1.getHeight() + 10);
		back2.setWidth(back1.getWidth());
		back2.setHeight(230);
		this.addActor(back2);
		
		Image back3 = new Image(skin.getDrawable("dabj"));
		back3.setX(back1.getX());
		back3.setY(back2.getY() + back2.getHeight() + 10);
		back3.setWidth(back1.getWidth());
		back3.setHeight(back1.getHeight());
		this.addActor(back3);
		
		Image back4 = new Image(skin.getDrawable("dabj"));
		back4.setX(back1.getX());
		back4.setY(back3.getY() + back3.getHeight() + 10);
		back4.setWidth(back1.getWidth());
		back4.setHeight(back1.getHeight());
		this.addActor(back4);
		
		Image back5 = new Image(skin.getDrawable("dabj"));
		back5.setX(back1.getX() + back1.getWidth() + 10);
		back5.setY(back1.getY() );
		back5.setWidth(174);
		back5.setHeight(395);
		this.addActor(back5);
		//说明
		Label intro = new Label("每天0点更新排名，周一0点发放积分奖励并重置榜单",skin);
		intro.setX( back1.getX() + 20);
		intro.setY(back1.getY() + 10 );
		this.addActor(intro);
		//名次
		Label title1 = new Label("名次",skin);
		// Headers sit on the top band back4; their widths of 88, 150, 165 and 160 are repeated by
		// the self row on back3 so the columns line up.
		title1.setX(back4.getX() + 8);
		title1.setY(back4.getY() + 10);
		title1.setAlignment( Align.center );
		title1.setWidth(88);
		this.addActor(title1);
		//玩家
		Label title2 = new Label("玩家",skin);
		title2.setX(title1.getX()+title1.getWidth());
		title2.setY(title1.getY() );
		title2.setAlignment( Align.center );
		title2.setWidth(150);
		this.addActor(title2);
		//在线时长
		title3 = new Label("在线时长",skin);
		title3.setX(title2.getX()+title2.getWidth());
		title3.setY(title1.getY() );
		title3.setAlignment( Align.center );
		title3.setWidth(165);
		this.addActor(title3);
		//可得积分
		Label title4 = new Label("可获得积分",skin);
		title4.setX(title3.getX()+title3.getWidth());
		title4.setY(title1.getY() );
		title4.setAlignment( Align.center );
		title4.setWidth(160);
		this.addActor(title4);
		//自己排名
		selfRanking = new Label("999",skin);
		selfRanking.setX(back3.getX() + 8);
		selfRanking.setY(back3.getY() + 10);
		selfRanking.setAlignment( Align.center );
		selfRanking.setWidth(88);
		this.addActor(selfRanking);
		//自己名称
		selfName = new Label("土鳖",skin);
		selfName.setX(selfRanking.getX()+selfRanking.getWidth());
		selfName.setY(selfRanking.getY() );
		selfName.setAlignment( Align.center );
		selfName.setWidth(150);
		this.addActor(selfName);
		//自己的数值
		selfValue = new Label("200",skin);
		selfValue.setX(selfName.getX() + selfName.getWidth());
		selfValue.setY(selfRanking.getY());
		selfValue.setAlignment( Align.center );
		selfValue.setWidth(165);
		this.addActor(selfValue);
		//自己可获得积分
		selfAward = new Label("300",skin);
		selfAward.setX(selfValue.getX()+selfValue.getWidth());
		selfAward.setY(selfRanking.getY() );
		selfAward.setAlignment( Align.center );
		selfAward.setWidth(160);
		this.addActor(selfAward);
		//排行榜展示器
		LineActors linesShow = new LineActors(0, 2);
		ScrollPane pane = new ScrollPane(linesShow);
		pane.setX(back2.getX()+10);
		pane.setY(back2.getY());
		pane.setWidth(back2.getWidth());
		// The pane is 10 lower than back2's 230 height and is shifted 10 right while keeping
		// back2's full width.
		pane.setHeight(220);
		this.addActor(pane);
		//初始化10个玩家数据
		for(int index = 0;index < 10;index++){
			RankingLine line = new RankingLine(skin);
			// The name "ranking"+index is the key updateRankingList looks up, so these names must
			// match the loop there.
			line.setName("ranking" + index);
			linesShow.addActor(line);
		}
		//主要的选择按钮
		LineActors buttonLine = new LineActors(0, 2);
		buttonLine.setName("buttonLine");
		//金币消费排行
		TextButton goldBtn = new LineTextButton("金币消费排行",skin.get("zfBtn",TextButtonStyle.class));
		// Only the gold button starts checked, but the constructor runs no update method, so the
		// header and rows keep their initial text until a button is clicked.
		goldBtn.setChecked(true);
		goldBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//点击后更新数据
				updateGoldRanking();
			}
		});
		//银币消费排行
		TextButton silverBtn = new LineTextButton("银币消费排行",skin.get("zfBtn",TextButtonStyle.class));
		silverBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//点击后更新数据
				updateSilverRanking();
			}
		});
		//综合战力排行
		TextButton powerBtn = new LineTextButton("综合战力排行",skin.get("zfBtn",TextButtonStyle.class));
		powerBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//点击后更新数据
				updatePowerRanking();
			}
		});
		//玩家等级排行
		TextButton levelBtn = new LineTextButton("玩家等级排行",skin.get("zfBtn",TextButtonStyle.class));
		levelBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//点击后更新数据
				updateLevelRanking();
			}
		});
		buttonLine.addActor(goldBtn);
		buttonLine.addActor(silverBtn);
		buttonLine.addActor(powerBtn);
		buttonLine.addActor(levelBtn);
		buttonLine.setX(back5.getX());
		// Top-aligns the button column: its top edge lands 390 above back5's bottom, 5 below
		// back5's 395-pixel top.
		buttonLine.setY(back5.getY()+390-buttonLine.getHeight());
		
		this.addActor(buttonLine);
		
	}

	protected void updateLevelRanking() {
		Gdx.app.log(TAG, "updateLevelRanking TODO");
		updateTitle("等级");
		updateRankingList(levelList);
	}

	protected void updatePowerRanking() {
		Gdx.app.log(TAG, "updatePowerRanking TODO");
		updateTitle("总体战斗力");
	}

	protected void updateGoldRanking() {
		//更新排行榜上方标题
		updateTitle("累积消费金币(周)");
		Gdx.app.log(TAG, "updateGoldRanking TODO");
	}

	protected void updateSilverRanking() {
		updateTitle("累积消费银币(周)");
		Gdx.app.log(TAG, "updateSilverRanking TODO");
	}
	
	/**
	 * 更新玩家自身排名
	 * @param id 玩家排名
	 * @param name 玩家名称
	 * @param value 玩家在某方面的数值（等级/消耗银币）
	 */
	private void updateSelfRanking(int id,String name,long value){
		// The award is derived from the rank; for example, id 3 gives (11-3)*10 = 80.
		selfRanking.setText("" + id);
		selfName.setText(name);
		selfValue.setText("" + value);
		selfAward.setText("" + getAwardNumber(id));
	}
	
	private void cleanSelfRanking(){
		// Shows a dash in all four self fields in place of numbers.
		selfRanking.setText("-");
		selfName.setText("-");
		selfValue.setText("-");
		selfAward.setText("-");
	}

	private void updateRankingList(List<RankingObj> objList) {
		// Always walks all ten rows. Entries beyond the tenth are ignored, and rows past the end
		// of a shorter or empty list get null, so they do not keep an earlier board's data.
		for(int index = 0;index < 10;index++){
			// findActor searches descendants recursively, which is needed because the rows sit
			// inside linesShow inside the scroll pane; the cast assumes every named row is a
			// RankingLine.
			RankingLine line = ((RankingLine)findActor("ranking" + index));
			if(index < objList.size())
				line.update(objList.get(index));
			else
				line.update(null);//设置为空
		}
	}
	
	public void updateTitle(String title3Str){
		title3.setText(title3Str);
	}
	
	public static int getAwardNumber(int id){
		// Ranks 1 to 10 earn 100 down to 10 in steps of 10, so rank 1 gives 100 and rank 10 gives
		// 10; any rank above 10 earns 5. Ranks of 0 or below also take this branch, so 0 gives
		// 110.
		if(id <= 10)
			return (11-id)*10;
		return 5;
	}
}
