package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.talnora.core.tools.EfunResourceUtil;

import java.lang.ref.SoftReference;

/**
 * Drawables looked up by resource name.
 */
public class BitmapUtil {

	/**
	 * The named drawable drawn at width x height; a plain grey bitmap of that size when the drawable
	 * is missing or cannot be drawn. Never null, nor holding null.
	 */
	public static SoftReference<Bitmap> getBitmapById(Context context, String name, int width, int height) {
		// The size is clamped to at least 1 because createBitmap throws on zero or negative sizes;
		// the bitmap is made first so the grey fallback has the same size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		int id = createDrawable(context, name);
		try {
			// A missing name gives id 0, and getDrawable throws Resources.NotFoundException, a
			// RuntimeException caught below.
			Drawable drawable = context.getResources().getDrawable(id);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(new Canvas(bitmap));
		} catch (RuntimeException e) {
			bitmap.eraseColor(Color.DKGRAY);
		}
		return new SoftReference<Bitmap>(bitmap);
	}

	public static int createDrawable(Context context, String name) {
		return EfunResourceUtil.findDrawableIdByName(context, name);
	}
}
