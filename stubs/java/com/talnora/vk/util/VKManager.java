// Stand-in for the VK sign-in service: answers with the account a test or the example sets.
package com.talnora.vk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talnora.vk.callback.VKLoginCallback;

import java.util.ArrayList;
import java.util.List;

public class VKManager {
	public static final int SUCCESS = 0, ERROR = 1, CANCEL = 2;
	private static final VKManager manager = new VKManager();
	private static String account;
	private static int result = SUCCESS;
	/** Calls received, in order: init, onActivityResult, onResume, onDestroy, login. */
	public static final List<String> events = new ArrayList<String>();

	/** The signed-in VK user id; with none, login never answers (the callers register no failure callback). */
	public static void setAccount(String userId) {
		account = userId;
	}

	/** SUCCESS answers onLoginFinish; ERROR or CANCEL leave the login unanswered. */
	public static void setResult(int next) {
		result = next;
	}

	public static void reset() {
		account = null;
		result = SUCCESS;
		events.clear();
	}

	public static VKManager getInstance() {
		return manager;
	}

	public void init(Activity activity) {
		events.add("init");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		events.add("onActivityResult");
	}

	public void onResume(Activity activity) {
		events.add("onResume");
	}

	public void onDestroy(Activity activity) {
		events.add("onDestroy");
	}

	/** The answer comes later on the main thread, as from the real sign-in screen. */
	public void login(final VKLoginCallback.VKLoginListener listener) {
		events.add("login");
		final String id = result == SUCCESS ? account : null;
		if (id != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onLoginFinish(id));
		}
	}
}
