/*
 * Opens the named file from the app's assets, decodes it with BitmapFactory and wraps the Bitmap
 * in a BitmapDrawable tied to the context's Resources.
 */
package me.gall.sgp.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableRes {
	/**
	 * Both fields are static and shared by all calls. If opening the asset throws IOException, null
	 * is returned.
	 */
	private static BitmapDrawable bd;
	private static Bitmap bitmap;
	public static BitmapDrawable getDrawableRes(Context context,String resName){
		try {
			InputStream is = context.getResources().getAssets().open(resName);
			bitmap = BitmapFactory.decodeStream(is);
			bd =  new BitmapDrawable(context.getResources(), bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			bd = null;
		}
		
		return bd;
	}
}
