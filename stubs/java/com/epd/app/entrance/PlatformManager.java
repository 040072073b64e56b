// Stand-in for the in-game platform program (floating menu): records start, pause, resume and destroy.
package com.epd.app.entrance;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformManager {
	private static final PlatformManager manager = new PlatformManager();
	/** Calls received, in order: startPlatform, pauseAndStop, resume, destory. */
	public static final List<String> events = new ArrayList<String>();
	/** Parameters of the last startPlatform. */
	public static HashMap<String, Object> lastParams;
	/** True from startPlatform until destory. */
	public static boolean started;

	public static PlatformManager getInstance() {
		return manager;
	}

	public void startPlatform(Context context, HashMap<String, Object> params) {
		events.add("startPlatform");
		lastParams = params;
		started = true;
	}

	public void pauseAndStop(Context context) {
		events.add("pauseAndStop");
	}

	public void resume(Context context) {
		events.add("resume");
	}

	public void destory(Context context) {
		events.add("destory");
		started = false;
	}
}
