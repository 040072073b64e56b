// Stand-in for the ads service's start: runs the project's S2SListener named in the settings.
package com.talnora.ads.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.tools.EfunResourceUtil;

public class EfunAdsPlatform {
	private static boolean onceDone;

	/** Keeps the activity, then runs the hooks as the ads service would: the first time only, every time, the result. */
	public static void initEfunAdsS2S(Activity act) {
		EfunAdsManager.setActivity(act);
		S2SListener listener = (S2SListener) newByName(act, "efunS2SListenerName");
		if (listener == null) {
			return;
		}
		Intent intent = new Intent();
		if (!onceDone) {
			onceDone = true;
			listener.onlyOnceForADS(act, intent, 0);
		}
		listener.s2sRunEvery(act, intent, 0);
		listener.s2sResultRunOnlyOne(act);
	}

	/** An instance of the class named by the settings string, or null (only names starting with "com."). */
	static Object newByName(Context context, String settingName) {
		String name = EfunResourceUtil.findStringByName(context, settingName);
		if (TextUtils.isEmpty(name) || !name.startsWith("com.")) {
			return null;
		}
		try {
			return Class.forName(name).newInstance();
		} catch (Exception e) {
			Log.w("efunAds", "cannot load " + name, e);
			return null;
		}
	}
}
