// Stand-in for the Twitter sign-in plugin: answers with the account a test or the example sets.
package com.talnora.twitter.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

import twitter4j.User;

public class TwitterPluginImpl {
	public static final int SUCCESS = 0, ERROR = 1, CANCEL = 2;
	private static final TwitterPluginImpl plugin = new TwitterPluginImpl();
	private static String account;
	private static int result = SUCCESS;
	/** Number of TwitterLogin calls. */
	public static int loginCalls;
	private UserInfo userInfo;

	/** The signed-in user id; with none, login answers onError. */
	public static void setAccount(String userId) {
		account = userId;
	}

	/** SUCCESS, ERROR or CANCEL (both answered with onError) for the following logins. */
	public static void setResult(int next) {
		result = next;
	}

	public static void reset() {
		account = null;
		result = SUCCESS;
		loginCalls = 0;
		plugin.userInfo = null;
	}

	public static TwitterPluginImpl get() {
		return plugin;
	}

	/** The answer comes later on the main thread, as from the real sign-in dialog. */
	public void TwitterLogin(Context context, final TwitterApp.TwDialogListener listener) {
		loginCalls++;
		final int r = result;
		final String id = account;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (r == CANCEL) {
				listener.onError("Twitter cancelled: ");
			} else if (r == ERROR || id == null) {
				listener.onError("Twitter ");
			} else {
				userInfo = new UserInfo(id);
				listener.onComplete(id);
			}
		});
	}

	/** The user of the last successful login, else null. */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public static class UserInfo {
		private final User user;

		UserInfo(final String id) {
			// Only the id and names answer; every other member answers its type's default.
			user = (User) Proxy.newProxyInstance(User.class.getClassLoader(), new Class<?>[] { User.class },
					(proxy, method, args) -> {
						switch (method.getName()) {
						case "getId": return id.matches("\\d{1,18}") ? Long.parseLong(id) : 0L;
						case "getName": case "getScreenName": case "toString": return id;
						case "hashCode": return id.hashCode();
						case "equals": return proxy == args[0];
						}
						Class<?> t = method.getReturnType();
						if (t == boolean.class) return Boolean.FALSE;
						if (t == int.class) return Integer.valueOf(0);
						return t == long.class ? Long.valueOf(0) : null;
					});
		}

		public User getUser() {
			return user;
		}
	}
}
