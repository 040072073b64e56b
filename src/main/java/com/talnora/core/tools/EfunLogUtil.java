/*
 * Passes messages to android.util.Log. String.valueOf turns a null message into "null", so Log
 * never receives null.
 */
package com.talnora.core.tools;

import android.util.Log;

/**
 * Log wrapper; the default tag is "efun".
 */
public class EfunLogUtil {
	private static final String TAG = "efun";

	public static void logD(String msg) {
		logD(TAG, msg);
	}

	public static void logD(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logI(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logW(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}
