/*
 * Draws a texture as a bar whose visible height follows a percentage, with a moving sine-wave top
 * edge.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ExpAnimation extends Group {
	
	private Texture tex = null;
	private int iHeight = 0;
	private int waveHeight = 0;
	
	public ExpAnimation(Texture tex) {
		super();
		
		this.tex = tex;
		
		iHeight = tex.getHeight() - 4;
	}

	private int xm = 0;
	private float total = 0;
	@Override
	public void act(float delta) {
		total += delta;
		// The wave phase advances by one step every 0.2 s.
		xm = (int) (total / 0.2);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Draws one 1-pixel column per texture x; each column's source start shifts by up to ±5
		// rows, so the top edge ripples.
		for(int x=0; x < tex.getWidth(); x++)
		{
			// 波浪效果
			int wave = (int) (Math.sin(0.05*x + xm) * 5) ;
			batch.draw(tex, x + getX(), getY(),
					x, waveHeight - wave, 1, tex.getHeight()-waveHeight+wave);
		}
	}

	public void setPercent(int p) {
		if(p < 0) p = 0;
		float fp = (float)(p>100?100:p)/100f;
		
		// The percentage is clamped to 0–100. For a 104-pixel texture iHeight is 100, so 30% gives
		// waveHeight 70 and each column draws about 34 ± 5 rows.
		waveHeight = iHeight - (int) (iHeight * fp);
	}

}
