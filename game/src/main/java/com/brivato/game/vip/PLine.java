/*
 * Builds one 753 by 50 row of the VIP privilege table from a JSON array. Entry 0 becomes the
 * privilege name, and entries 1 to 4 become per-tier cells through getDrawname. Six vertical
 * separators and two horizontal rules then frame the row. Because the grid lines are added last,
 * they draw over the cells.
 */
package com.brivato.game.vip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

public class PLine extends Group
{
	public PLine(Skin skin,JsonValue vipPermiValue)
	{
		setWidth(753);
		setHeight(50);

		// The array must hold at least five entries: JsonValue.get returns null for a missing
		// index, so a short row fails here with a NullPointerException.
		Label t=new Label(vipPermiValue.get(0).asString(), skin);
		t.setX(16);
		t.setY(17);
		addActor(t);

		// Each cell sits between two separators, for example 259 between the lines at 200 and 336;
		// cells 2 to 4 copy this cell's y of 15.
		Actor c1s=getDrawname(skin,vipPermiValue.get(1).asInt());
		c1s.setX(259);
		c1s.setY(15);
		addActor(c1s);

		Actor c2s=getDrawname(skin,vipPermiValue.get(2).asInt());
		c2s.setX(397);
		c2s.setY(c1s.getY());
		addActor(c2s);

		Actor c3s=getDrawname(skin,vipPermiValue.get(3).asInt());
		c3s.setX(536);
		c3s.setY(c1s.getY());
		addActor(c3s);

		Actor c4s=getDrawname(skin,vipPermiValue.get(4).asInt());
		c4s.setX(673);
		c4s.setY(c1s.getY());
		addActor(c4s);

		// Separators stand at x 0, 200, 336, 476, 615 and 753 and take the row height; the last
		// one equals the row width, so it closes the right edge.
		Image c1=new Image(skin.getDrawable("vipst"));
		c1.setHeight(getHeight());
		addActor(c1);

		Image c2=new Image(skin.getDrawable("vipst"));
		c2.setHeight(getHeight());
		c2.setX(200);
		addActor(c2);

		Image c3=new Image(skin.getDrawable("vipst"));
		c3.setHeight(getHeight());
		c3.setX(336);
		addActor(c3);

		Image c4=new Image(skin.getDrawable("vipst"));
		c4.setHeight(getHeight());
		c4.setX(476);
		addActor(c4);

		Image c5=new Image(skin.getDrawable("vipst"));
		c5.setHeight(getHeight());
		c5.setX(615);
		addActor(c5);

		Image c6=new Image(skin.getDrawable("vipst"));
		c6.setHeight(getHeight());
		c6.setX(753);
		addActor(c6);

		// r1 lies at y 0 and spans x 2 to 753; r2 below reuses that span at y 50, the top edge.
		Image r1=new Image(skin.getDrawable("vipht"));
		r1.setX(2);
		r1.setWidth(getWidth()-2);
		addActor(r1);

		Image r2=new Image(skin.getDrawable("vipht"));
		r2.setX(r1.getX());
		r2.setWidth(getWidth()-2);
		r2.setY(getHeight());
		addActor(r2);
	}
	/**
	 * Maps -1 to the "vipguanbi" image and 0 to the "vipdagou" image; any other value, for example
	 * 7, becomes a centred label reading "7". The label is built with "99" so its size is fixed
	 * for two digits, and the number is centred inside that width.
	 */
	private Actor getDrawname(Skin skin,int id)
	{
		if(id==-1)
		{
			return new Image(skin.getDrawable("vipguanbi"));
		}
		if(id==0)
		{
			return new Image(skin.getDrawable("vipdagou"));
		}
		Label t=new Label("99", skin);
		t.setAlignment(Align.center);
		t.setText(""+id);
		return t;
	}
}
