package com.brivato.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's EGL, which Robolectric lacks (javax.microedition.khronos.egl stays
 * outside its sandbox, so EGLImpl's natives can't be shadowed): libGDX asks EGL whether OpenGL
 * ES 2 is offered, and the answer is yes, so AndroidApplication.initialize completes as on a
 * device. No surface ever exists, so nothing is drawn.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowDeviceEGL {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
