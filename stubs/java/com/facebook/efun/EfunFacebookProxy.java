// Stand-in for the Facebook sign-in, share and app-events service: answers with the account a test or the example sets.
package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EfunFacebookProxy {
	public static final int SUCCESS = 0, ERROR = 1, CANCEL = 2;
	private static String userId, businessId;
	private static int result = SUCCESS;
	/** Calls received, in order: activateApp, initFbSdk, fbLogin, requestBusinessId, fbShare, onActivityResult, onDestroy. */
	public static final List<String> events = new ArrayList<String>();
	/** Each share: caption, description, link url, picture url, link name. */
	public static final List<String[]> shares = new ArrayList<String[]>();

	/** The signed-in account; with no user id, login answers onError (no business id: requestBusinessId answers onError). */
	public static void setAccount(String fbUserId, String fbBusinessId) {
		userId = fbUserId;
		businessId = fbBusinessId;
	}

	/** SUCCESS, ERROR or CANCEL for the following logins, business-id requests and shares. */
	public static void setResult(int next) {
		result = next;
	}

	public static void reset() {
		userId = businessId = null;
		result = SUCCESS;
		events.clear();
		shares.clear();
	}

	public EfunFacebookProxy(Context context) {
	}

	public static void activateApp(Context context) {
		events.add("activateApp");
	}

	public void initFbSdk(Activity activity) {
		events.add("initFbSdk");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		events.add("onActivityResult");
	}

	public void onDestroy(Activity activity) {
		events.add("onDestroy");
	}

	public void fbLogin(Activity activity, final EfunFbLoginCallBack callBack) {
		events.add("fbLogin");
		final int r = result;
		final String id = userId;
		post(() -> {
			if (r == CANCEL) {
				callBack.onCancel();
			} else if (r == ERROR || id == null) {
				callBack.onError("facebook login failed");
			} else {
				callBack.onSuccess(new User(id));
			}
		});
	}

	public void requestBusinessId(Activity activity, final EfunFbBusinessIdCallBack callBack) {
		events.add("requestBusinessId");
		final String id = result == SUCCESS ? businessId : null;
		post(() -> {
			if (id == null) {
				callBack.onError();
			} else {
				callBack.onSuccess(id);
			}
		});
	}

	public void fbShare(Activity activity, final EfunFbShareCallBack callBack, String caption, String description,
			String linkUrl, String pictureUrl, String linkName) {
		events.add("fbShare");
		shares.add(new String[] { caption, description, linkUrl, pictureUrl, linkName });
		final int r = result;
		post(() -> {
			if (r == CANCEL) {
				callBack.onCancel();
			} else if (r == ERROR) {
				callBack.onError("facebook share failed");
			} else {
				callBack.onSuccess();
			}
		});
	}

	/** Answers come later on the main thread, as from the real sign-in screens. */
	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static class User {
		private final String userId;

		public User(String userId) {
			this.userId = userId;
		}

		public String getUserId() {
			return userId;
		}
	}

	public interface EfunFbLoginCallBack {
		void onSuccess(User user);

		void onError(String message);

		void onCancel();
	}

	public interface EfunFbBusinessIdCallBack {
		void onSuccess(String businessId);

		void onError();
	}

	public interface EfunFbShareCallBack {
		void onSuccess();

		void onError(String message);

		void onCancel();
	}
}
