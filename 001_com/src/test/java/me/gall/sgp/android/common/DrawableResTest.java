package me.gall.sgp.android.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableResTest {
	@Test
	public void loadsADrawableFromTheAssets() {
		Bitmap bitmap = DrawableRes.getDrawableRes(RuntimeEnvironment.getApplication(), "tp_img_button_pressed.png").getBitmap();
		assertEquals(60, bitmap.getWidth());
		assertEquals(25, bitmap.getHeight());
	}
}
