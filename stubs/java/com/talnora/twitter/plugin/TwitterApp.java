// Stand-in for the Twitter sign-in dialog helper: only its result listener is used.
package com.talnora.twitter.plugin;

public class TwitterApp {
	public interface TwDialogListener {
		/** value is the Twitter user id. */
		void onComplete(String value);

		void onError(String value);
	}
}
