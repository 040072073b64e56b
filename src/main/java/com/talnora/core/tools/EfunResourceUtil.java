/*
 * Turns resource names into ids with Resources.getIdentifier in the app's own package, one wrapper
 * per resource type.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * Resource lookups by name in the app's package; an id lookup gives 0 when the name is missing.
 */
public class EfunResourceUtil {

	/** The string named name, or "" when missing. */
	public static String findStringByName(Context ctx, String name) {
		int id = findStringIdByName(ctx, name);
		// An id of 0 means the name was not found, and getString(0) would throw, so that case
		// returns "".
		return id == 0 ? "" : ctx.getString(id);
	}

	public static int findStringIdByName(Context ctx, String name) {
		return findId(ctx, name, "string");
	}

	public static int findDrawableIdByName(Context ctx, String name) {
		return findId(ctx, name, "drawable");
	}

	public static int findAnimIdByName(Context ctx, String name) {
		return findId(ctx, name, "anim");
	}

	public static int findColorIdByName(Context ctx, String name) {
		return findId(ctx, name, "color");
	}

	public static int findStyleIdByName(Context ctx, String name) {
		return findId(ctx, name, "style");
	}

	public static int findViewIdByName(Context ctx, String name) {
		return findId(ctx, name, "id");
	}

	public static int findLayoutIdByName(Context ctx, String name) {
		return findId(ctx, name, "layout");
	}

	private static int findId(Context ctx, String name, String type) {
		// A null context or empty name returns 0 before any resources are touched, which matches
		// getIdentifier's own not-found value.
		if (ctx == null || EfunStringUtil.isEmpty(name)) {
			return 0;
		}
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
