/*
 * Builds the arena target panel as a fixed layout of nine PKHead slots in three rows of two, three
 * and four heads. Each head has a non-touchable frame image over it, and each row has a tag image
 * and a text label. The heads are found later by name, so the pattern headRC (R the level row, C
 * the 1-based column) links the layout to the data. update parses the CharPk JSON string and
 * passes each level's array to updateLevelLine, which fills that row's heads in order. Open and
 * close go to the PKTargetPanelActions made in the constructor.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentarex.obj.CharPk;

public class PKTargetPanel extends Table {
	
	private String TAG = "PKTargetPanel";
	private AssetManager manager = null;
	private Skin skin = null;
	
	public PKTargetPanelActions actions = null;
	
	public PKTargetPanel(AssetManager ass , Skin sk)
	{
		this.manager = ass;
		this.skin = sk;
		actions = new PKTargetPanelActions(ass, sk, this);
		
		// init needs manager and skin already assigned, and the head atlas must already be loaded
		// in the AssetManager, because get throws for an asset that is not loaded.
		init();
		
		setTouchable(Touchable.enabled);
		this.setBackground(this.skin.getDrawable("dabj"));
	}
	
	private void init()
	{
		// This is the horizontal gap between heads in a row; the elite row adds 23 to it for 50 in
		// total.
		int space = 27;

		TextureAtlas at = manager.get("data/head/head.atlas", TextureAtlas.class);
		
		//精英
		
		PKHead h21 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h21.setX(145);
		h21.setY(285);
		// The name must match the key that updateLevelLine builds: prefix head2 plus column 1.
		h21.setName("head21");
		addActor(h21);
		
		// The index is the head's 0-based position in its row, one less than the digit that ends
		// its name.
		h21.setIndex(0);
		
		Image h21iu = new Image(skin.getDrawable("yxiuk"));
		// The frame sits 27 left of and 18 below its head, so for h21 at (145,285) it lands at
		// (118,267).
		h21iu.setX(h21.getX() - space);
		h21iu.setY(h21.getY() - 18);
		// Disabled touch makes hit tests skip the frame, so taps reach the head underneath.
		h21iu.setTouchable(Touchable.disabled);
		addActor(h21iu);
		
		PKHead h22 = new PKHead(skin.getPatch("zbwj"), skin, at);
		// Each next head starts after the previous head's width plus the gap; if a head were 80
		// wide, h22 would sit at 145+80+50=275.
		h22.setX(h21.getX() + h21.getWidth() + (space+23));
		h22.setY(h21.getY());
		h22.setName("head22");
		addActor(h22);
		
		h22.setIndex(1);
		
		Image h22iu = new Image(skin.getDrawable("yxiuk"));
		h22iu.setX(h22.getX() - space);
		h22iu.setY(h22.getY() - 18);
		h22iu.setTouchable(Touchable.disabled);
		addActor(h22iu);
		
		//中等
		PKHead h11 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h11.setX(104);
		h11.setY(164);
		h11.setName("head11");
		addActor(h11);
		
		h11.setIndex(0);
		
		Image h11i = new Image(skin.getDrawable("zdengk"));
		// Medium-row frames use a smaller offset, 11 left and 9 down.
		h11i.setX(h11.getX()-11);
		h11i.setY(h11.getY()-9);
		h11i.setTouchable(Touchable.disabled);
		addActor(h11i);
		
		PKHead h12 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h12.setX(h11.getX() + h11.getWidth() + space);
		h12.setY(h11.getY());
		h12.setName("head12");
		addActor(h12);
		
		h12.setIndex(1);
		
		Image h12i = new Image(skin.getDrawable("zdengk"));
		h12i.setX(h12.getX()-11);
		h12i.setY(h12.getY()-9);
		h12i.setTouchable(Touchable.disabled);
		addActor(h12i);
		
		PKHead h13 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h13.setX(h12.getX() + h12.getWidth() + space);
		h13.setY(h11.getY());
		h13.setName("head13");
		addActor(h13);
		
		h13.setIndex(2);
		
		Image h13i = new Image(skin.getDrawable("zdengk"));
		h13i.setX(h13.getX()-11);
		h13i.setY(h13.getY()-9);
		h13i.setTouchable(Touchable.disabled);
		addActor(h13i);
		
		//普通
		PKHead h01 = new PKHead(skin.getPatch("zbwj"), skin, at);
		// The normal row holds four heads starting at x 49, and their frames are offset 9 left and
		// 6 down.
		h01.setX(49);
		h01.setY(40);
		h01.setName("head01");
		addActor(h01);
		
		h01.setIndex(0);
		
		Image h01i = new Image(skin.getDrawable("ptongk"));
		h01i.setX(h01.getX()-9);
		h01i.setY(h01.getY()-6);
		h01i.setTouchable(Touchable.disabled);
		addActor(h01i);
		
		PKHead h02 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h02.setX(h01.getX() + h01.getWidth() + space);
		h02.setY(h01.getY());
		h02.setName("head02");
		addActor(h02);
		
		h02.setIndex(1);
		
		Image h02i = new Image(skin.getDrawable("ptongk"));
		h02i.setX(h02.getX()-9);
		h02i.setY(h02.getY()-6);
		h02i.setTouchable(Touchable.disabled);
		addActor(h02i);
		
		PKHead h03 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h03.setX(h02.getX() + h02.getWidth() + space);
		h03.setY(h01.getY());
		h03.setName("head03");
		addActor(h03);
		
		h03.setIndex(2);
		
		Image h03i = new Image(skin.getDrawable("ptongk"));
		h03i.setX(h03.getX()-9);
		h03i.setY(h03.getY()-6);
		h03i.setTouchable(Touchable.disabled);
		addActor(h03i);
		
		PKHead h04 = new PKHead(skin.getPatch("zbwj"), skin, at);
		h04.setX(h03.getX() + h03.getWidth() + space);
		h04.setY(h01.getY());
		h04.setName("head04");
		addActor(h04);
		
		h04.setIndex(3);
		
		Image h04i = new Image(skin.getDrawable("ptongk"));
		h04i.setX(h04.getX()-9);
		h04i.setY(h04.getY()-6);
		h04i.setTouchable(Touchable.disabled);
		addActor(h04i);	
		
		//添加文字
		int ziPX = 5;
		int ziPY = 1;
		Image bestDi = new Image(skin.getDrawable("yxiubq"));
		bestDi.setX(10);
		bestDi.setY(345);
		addActor(bestDi);
		Label bestZi = new Label("精英", skin);
		bestZi.setX(bestDi.getX() + ziPX);
		bestZi.setY(bestDi.getY() + ziPY);
		addActor(bestZi);
		
		Image betterDi = new Image(skin.getDrawable("zdengbq"));
		betterDi.setX(bestDi.getX());
		// All tag images share x 10 and sit at y 345, 222 and 100, just above the head rows at
		// 285, 164 and 40.
		betterDi.setY(222);
		addActor(betterDi);
		Label betterZi = new Label("中等", skin);
		betterZi.setX(betterDi.getX() + ziPX);
		betterZi.setY(betterDi.getY() + ziPY);
		addActor(betterZi);
		
		Image goodDi = new Image(skin.getDrawable("ptongbq"));
		goodDi.setX(bestDi.getX());
		goodDi.setY(100);
		addActor(goodDi);
		Label goodZi = new Label("普通", skin);
		goodZi.setX(goodDi.getX() + ziPX);
		goodZi.setY(goodDi.getY() + ziPY);
		addActor(goodZi);

	}
	
	@SuppressWarnings("unused")
	private void meaningLess(Actor actor)
	{}
	
	public void open()
	{
		actions.open();
	}
	
	public void close()
	{
		actions.close();
	}
	
	public void update(CharPk pk)
	{
		// The pk field is a JSON string whose top-level keys "2", "1" and "0" each hold one array
		// per level; PKWindow.updateCharPk skips null strings before they reach here.
		String pkStr = pk.getPk();
		JsonReader json = new JsonReader();
		JsonValue jsonValue = json.parse(pkStr);
		
		// Rows are refreshed only when parsing yields a value; otherwise the heads keep their
		// earlier content.
		if(jsonValue != null)
		{
			updateLevelLine("2", "head2", jsonValue);
			
			updateLevelLine("1", "head1", jsonValue);
			
			updateLevelLine("0", "head0", jsonValue);
		}
	}

	
	//name = head2 head1 head0
	//--------------level    2=精英, 1=中等 ,0 =普通
	private void updateLevelLine(String level, String headPre, JsonValue json)
	{
		// A missing level key logs a message and leaves that row unchanged.
		JsonValue levelJson = json.get(level);
		if (levelJson == null)
		{
			Gdx.app.log(TAG, "这是绝对不对地～～～～");
			return;
		}
		// Element i fills the head named prefix+(i+1), so for level "1" element 0 goes to head11;
		// entries past the row's last head find no actor and are skipped.
		for(int i = 0 ; i < levelJson.size() ; i ++)
		{
			Gdx.app.log(TAG, "name " + headPre+(i+1));
			// findActor searches this group's descendants by name and returns null when none
			// matches.
			Actor actor = findActor(headPre+(i+1));
			if (actor == null)
				continue;
			if (actor instanceof PKHead == false)
				continue;
			PKHead head = (PKHead)actor;
			// The head receives its level string first, then the raw JSON element for its slot.
			head.setPvpType(level);
			head.setObject(levelJson.get(i));
		}
	}

}
