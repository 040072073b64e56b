/*
 * Keeps one shared instance. Each getInStance call overwrites its pixel size from the given
 * activity's display metrics, so the getters report the size of the last activity passed in.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and orientation; getInStance refreshes the size from the activity.
 */
public class EfunScreenUtil {
	private static EfunScreenUtil instance;
	private int pxWidth;
	private int pxHeight;

	private EfunScreenUtil() {
	}

	/**
	 * Synchronized so that two threads cannot both create the instance.
	 */
	public static synchronized EfunScreenUtil getInStance(Activity activity) {
		if (instance == null) {
			instance = new EfunScreenUtil();
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		instance.pxWidth = dm.widthPixels;
		instance.pxHeight = dm.heightPixels;
		return instance;
	}

	public boolean isPortrait(Activity activity) {
		// Any orientation other than landscape, including undefined, counts as portrait.
		return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public int getPxWidth() {
		return pxWidth;
	}

	public int getPxHeight() {
		return pxHeight;
	}
}
