// Stand-in for the push-notification service client: records its configuration and the start.
package com.talnora.pushnotification.task;

import android.content.Context;

public class EfunPushManager {
	private static final EfunPushManager manager = new EfunPushManager();
	public static String gameCode, preUrl, spareUrl, pushUrl, pushOther, appPlatform;
	/** Number of startPush calls. */
	public static int pushStarted;

	public static EfunPushManager getInstance() {
		return manager;
	}

	public EfunPushManager setGameCode(Context context, String code) {
		gameCode = code;
		return this;
	}

	public EfunPushManager setPreUrl(Context context, String url) {
		preUrl = url;
		return this;
	}

	public EfunPushManager setSpareUrl(Context context, String url) {
		spareUrl = url;
		return this;
	}

	public EfunPushManager setPushConfig(Context context, String url, String other) {
		pushUrl = url;
		pushOther = other;
		return this;
	}

	public EfunPushManager setAppPlatform(Context context, String platform) {
		appPlatform = platform;
		return this;
	}

	public void startPush(Context context) {
		pushStarted++;
	}
}
