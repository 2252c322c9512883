/*
 * Builds a damage popup out of atlas images. Type 3 shows the single "sb" image. Any other type
 * shows a minus sign followed by one image per character of the hurt string. Region names are
 * prefixed "w" for type 1 or any unknown type, and "f" for type 2.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BaojiLabel extends Group {
	
	/**
	 * w_,w是白(物理攻击),f是蓝(魔法攻击),sb是闪避
	 */
	public BaojiLabel(String hurt, TextureAtlas atlas, int type) {
		//type 1物理，2魔法，3闪避
		super();
		if(type == 3){
			Image shanbi = new Image(atlas.findRegion("sb"));
			this.addActor(shanbi);
		}else{
			String t = "";
			switch (type) {
			case 1:
				t = "w";
				break;
			case 2:
				t = "f";
				break;
			default:
				t = "w";
				break;
			}
			//---伤害数字
			Image minus = new Image(atlas.findRegion(t+ "-"));
			// The minus sits 15 higher than the glyphs, and the first glyph starts at x=30.
			minus.setY(15);
			this.addActor(minus);
			float totalWidth = 30;
			
			for(int i=0; i<hurt.length(); i++){
				String one = t + hurt.substring(i, i+1);
				Image oneImg = new Image(atlas.findRegion(one));
				oneImg.setX(totalWidth);
				this.addActor(oneImg);
				// Each glyph overlaps the one before it by 7. For example, two 20-wide digits are
				// placed at x=30 and x=43.
				totalWidth = totalWidth + oneImg.getWidth() - 7;
			}
		}
	}
}
