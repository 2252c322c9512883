/*
 * Draws a small grid that marks which cells a skill reaches. A green marker and a character image
 * sit at the origin, and fifteen red squares are laid out in three columns to the right, across
 * five rows. Each red square is named by its column and row offset. updateRange hides every
 * square, then shows only those whose names are built from coordinate pairs in a JSON array. The
 * list keeps the squares so they can be reset without searching the children.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能攻击范围显示
 *
 */
public class RangeShowActor extends Group{
	/**
	 * Holds the fifteen red squares in creation order, so updateRange can hide every one before
	 * showing the requested cells.
	 */
	private List<Image> hongList = new ArrayList<Image>();
	
	private Skin skin;
	
	public RangeShowActor(Skin skin){
		this.skin = skin;
		
		// Every red square is placed relative to this marker. Columns start 5 pixels past its
		// right edge, and each further column adds the square width plus 5.
		Image lv = new Image(skin.getDrawable("lvfang"));
		lv.setX(8);
		lv.setY(-10);
		addActor(lv);
		
		Image ren = new Image(skin.getDrawable("zhujiaoxiaor"));
		addActor(ren);
		
		Image hong1 = new Image(skin.getDrawable("hongfang"));
		// Each name joins a column digit (1 to 3) with a row offset (0, -1, 1, -2 or 2). For
		// example "10" is column 1 on the marker's row, and it is the key updateRange looks up
		// with findActor.
		hong1.setName("10");
		hong1.setX(lv.getX()+lv.getWidth()+5);
		hong1.setY(lv.getY());
		addActor(hong1);
		
		Image hong2 = new Image(skin.getDrawable("hongfang"));
		hong2.setName("20");
		hong2.setX(hong1.getX()+hong1.getWidth()+5);
		hong2.setY(hong1.getY());
		addActor(hong2);
		
		Image hong3 = new Image(skin.getDrawable("hongfang"));
		hong3.setName("30");
		hong3.setX(hong2.getX()+hong2.getWidth()+5);
		hong3.setY(hong1.getY());
		addActor(hong3);
		
		Image hong4 = new Image(skin.getDrawable("hongfang"));
		hong4.setName("1-1");
		hong4.setX(lv.getX()+lv.getWidth()+5);
		// Row -1 sits one square height plus 5 pixels below the marker row.
		hong4.setY(lv.getY()-hong4.getHeight()-5);
		addActor(hong4);
		
		Image hong5 = new Image(skin.getDrawable("hongfang"));
		hong5.setName("2-1");
		hong5.setX(hong4.getX()+hong4.getWidth()+5);
		hong5.setY(hong4.getY());
		addActor(hong5);
		
		Image hong6 = new Image(skin.getDrawable("hongfang"));
		hong6.setName("3-1");
		hong6.setX(hong5.getX()+hong5.getWidth()+5);
		hong6.setY(hong4.getY());
		addActor(hong6);
		
		Image hong7 = new Image(skin.getDrawable("hongfang"));
		hong7.setName("11");
		hong7.setX(lv.getX()+lv.getWidth()+5);
		hong7.setY(lv.getY()+lv.getHeight()+5);
		addActor(hong7);
		
		Image hong8 = new Image(skin.getDrawable("hongfang"));
		hong8.setName("21");
		hong8.setX(hong7.getX()+hong7.getWidth()+5);
		hong8.setY(hong7.getY());
		addActor(hong8);
		
		Image hong9 = new Image(skin.getDrawable("hongfang"));
		hong9.setName("31");
		hong9.setX(hong8.getX()+hong8.getWidth()+5);
		hong9.setY(hong7.getY());
		addActor(hong9);
		
		Image hong10 = new Image(skin.getDrawable("hongfang"));
		hong10.setName("12");
		hong10.setX(lv.getX()+lv.getWidth()+5);
		// Row 2 is raised by two marker heights plus two 5-pixel gaps above the marker row; row -2
		// below mirrors this downward.
		hong10.setY(lv.getY()+lv.getHeight()*2+10);
		addActor(hong10);
		
		Image hong11 = new Image(skin.getDrawable("hongfang"));
		hong11.setName("22");
		hong11.setX(hong10.getX()+hong10.getWidth()+5);
		hong11.setY(hong10.getY());
		addActor(hong11);
		
		Image hong12 = new Image(skin.getDrawable("hongfang"));
		hong12.setName("32");
		hong12.setX(hong11.getX()+hong11.getWidth()+5);
		hong12.setY(hong10.getY());
		addActor(hong12);
		
		Image hong13 = new Image(skin.getDrawable("hongfang"));
		hong13.setName("1-2");
		hong13.setX(lv.getX()+lv.getWidth()+5);
		hong13.setY(lv.getY()-lv.getHeight()*2-10);
		addActor(hong13);
		
		Image hong14 = new Image(skin.getDrawable("hongfang"));
		hong14.setName("2-2");
		hong14.setX(hong13.getX()+hong13.getWidth()+5);
		hong14.setY(hong13.getY());
		addActor(hong14);
		
		Image hong15 = new Image(skin.getDrawable("hongfang"));
		hong15.setName("3-2");
		hong15.setX(hong14.getX()+hong14.getWidth()+5);
		hong15.setY(hong13.getY());
		addActor(hong15);
		
		hongList.add(hong1);
		hongList.add(hong2);
		hongList.add(hong3);
		hongList.add(hong4);
		hongList.add(hong5);
		hongList.add(hong6);
		hongList.add(hong7);
		hongList.add(hong8);
		hongList.add(hong9);
		hongList.add(hong10);
		hongList.add(hong11);
		hongList.add(hong12);
		hongList.add(hong13);
		hongList.add(hong14);
		hongList.add(hong15);
	}
	
	/**
	 * 刷新攻击范围
	 * @param json x,y 坐标列表
	 */
	public void updateRange(JsonValue json){
		// Hiding all squares first means cells lit for a previous skill never stay visible.
		for (Image image : hongList) {
			image.setVisible(false);
		}
		
		// The array is read as flat x,y pairs, so it must hold an even number of entries, and
		// every pair must join into one of the fifteen names. For example "2" and "-1" become
		// "2-1", the middle column one row down.
		for (int i = 0; i < json.size(); i+=2) {
			String name = json.getString(i)+json.getString(i+1);
			Gdx.app.log("range", "image name "+name);
			findActor(name).setVisible(true);
		}
	}
}
