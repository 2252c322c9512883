/*
 * A group that shows its children only inside its own bounds (0,0)-(width,height), e.g. a strip
 * of cards rolling behind a window.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class XGEScissor extends Group {

	private final Rectangle area = new Rectangle();
	private final Rectangle scissor = new Rectangle();

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (getStage() == null) {
			return;
		}
		applyTransform(batch, computeTransform());
		area.set(0, 0, getWidth(), getHeight());
		getStage().calculateScissors(area, scissor);
		batch.flush();
		if (ScissorStack.pushScissors(scissor)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			ScissorStack.popScissors();
		}
		resetTransform(batch);
	}
}
