// Stand-in for the ads service's AppsFlyer event wrapper: records the events it is handed.
package com.talnora.ads.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EfunAF {
	private static final EfunAF af = new EfunAF();
	/** Events in order: "nextDayLogin", "register:<name>", "tracking:<name>". */
	public static final List<String> events = new ArrayList<String>();

	public static EfunAF getInstance() {
		return af;
	}

	public void addNextDayLoginEvent(Context context) {
		events.add("nextDayLogin");
	}

	public void addRegisterEvent(Context context, String eventName) {
		events.add("register:" + eventName);
	}

	public void addGameTrackingEvent(Context context, String eventName) {
		events.add("tracking:" + eventName);
	}
}
