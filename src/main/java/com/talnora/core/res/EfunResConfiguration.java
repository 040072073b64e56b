/*
 * Reads the SDK settings from string resources by name through EfunResourceUtil, so a missing
 * resource gives "" instead of throwing. The dynamic URLs also serve as BaseBillActivity's default
 * pay server.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.Locale;

/**
 * Reads the SDK settings (string resources of the game); "" when a setting is missing.
 */
public class EfunResConfiguration {

	public static String getGameCode(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunGameCode");
	}

	public static String getAppKey(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunAppKey");
	}

	public static String getAppPlatform(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunAppPlatform");
	}

	public static String getDynamicPreferredUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunDynamicPreUrl");
	}

	public static String getDynamicSpareUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunDynamicSpaUrl");
	}

	public static String getGamePreferredUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunGamePreUrl");
	}

	public static String getGameSpareUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunGameSpaUrl");
	}

	public static String getPushServerPreferredUrl(Context ctx) {
		return EfunResourceUtil.findStringByName(ctx, "efunPushPreUrl");
	}

	/** The language stored under "SDK_LANGUAGE" in "Efun.db", else the setting efunLanguage. */
	public static String getSDKLanguage(Context ctx) {
		// getSimpleString gives "" for a missing key, so both an absent and an empty stored
		// language fall back to the resource.
		String language = EfunDatabase.getSimpleString(ctx, "Efun.db", "SDK_LANGUAGE");
		return language.length() > 0 ? language : EfunResourceUtil.findStringByName(ctx, "efunLanguage");
	}

	public static String getSDKLanguageLower(Context ctx) {
		// Locale.ENGLISH keeps the lowercasing independent of the device locale. Under a Turkish
		// locale, for example, "I" would otherwise become a dotless ı.
		return getSDKLanguage(ctx).toLowerCase(Locale.ENGLISH);
	}
}
