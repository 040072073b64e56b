// Stand-in for the AppsFlyer install-tracking service: records what it is handed.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
	public static String appsFlyerKey, appUserId, currencyCode;
	/** Number of sendTracking calls. */
	public static int trackingSent;

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
	}

	public static void setAppUserId(String id) {
		appUserId = id;
	}

	public static void setCurrencyCode(String code) {
		currencyCode = code;
	}

	public static void sendTracking(Context context) {
		// Only counts the call, where the real AppsFlyer SDK reports the app launch to its
		// servers.
		trackingSent++;
	}
}
