// Stand-in for the ads service's holder of the current activity.
package com.talnora.ads.call;

import android.app.Activity;

public class EfunAdsManager {
	private static Activity activity;

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity act) {
		activity = act;
	}
}
