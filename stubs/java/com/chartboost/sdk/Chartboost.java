// Stand-in for the Chartboost interstitial-ads service: records what it is handed.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	private static final Chartboost chartboost = new Chartboost();
	public static String appId, appSignature;
	/** Calls received, in order: onCreate, onStart, startSession, showInterstitial, onDestroy, onStop. */
	public static final List<String> events = new ArrayList<String>();

	public static Chartboost sharedChartboost() {
		return chartboost;
	}

	/** The delegate (listener of ad events) is never used by the callers, who pass null. */
	public void onCreate(Activity activity, String id, String signature, Object delegate) {
		appId = id;
		appSignature = signature;
		events.add("onCreate");
	}

	public void onStart(Activity activity) {
		events.add("onStart");
	}

	public void startSession() {
		events.add("startSession");
	}

	public void showInterstitial() {
		// Only records the call, where the real Chartboost SDK loads and shows a full-screen ad.
		events.add("showInterstitial");
	}

	public void onDestroy(Activity activity) {
		events.add("onDestroy");
	}

	public void onStop(Activity activity) {
		events.add("onStop");
	}
}
