/*
 * Helpers of the payment SDK's views: dp to pixels, log tags, and drawables read from the app's
 * assets (a plain image, a 9-patch compiled by aapt, a pressed/normal selector).
 */
package me.gall.totalpay.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class UtilLegacy {

	public static String getLogName(Class<?> cls) {
		return "TotalPay." + cls.getSimpleName();
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Null when the asset can't be read. */
	public static Drawable getDrawable(Context context, String assetName) {
		Bitmap bitmap = getBitmap(context, assetName, null);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * The asset is a 9-patch as aapt compiles it (aapt singleCrunch): the image without its marker
	 * border, the stretch areas and the content padding in its chunk.
	 */
	public static Drawable getDrawableFor9(Context context, String assetName) {
		Rect padding = new Rect();
		Bitmap bitmap = getBitmap(context, assetName, padding);
		return bitmap == null ? null : new NinePatchDrawable(context.getResources(), bitmap,
				bitmap.getNinePatchChunk(), padding, assetName);
	}

	public static Drawable getSelector(Context context, String pressedAsset, String normalAsset) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, getDrawable(context, pressedAsset));
		selector.addState(new int[0], getDrawable(context, normalAsset));
		return selector;
	}

	private static Bitmap getBitmap(Context context, String assetName, Rect padding) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return BitmapFactory.decodeStream(in, padding, null);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(getLogName(UtilLegacy.class), "can't read asset " + assetName, e);
			return null;
		}
	}
}
