package com.talnora.core.db;

import android.content.Context;

/**
 * Key/value store: the SharedPreferences named by the file argument (e.g. "Efun.db").
 */
public class EfunDatabase {

	/** Returns the value saved under key, or "" when absent. */
	public static String getSimpleString(Context ctx, String file, String key) {
		return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveSimpleInfo(Context ctx, String file, String key, String value) {
		// apply() writes to disk asynchronously; reads in this process see the new value at once.
		ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
