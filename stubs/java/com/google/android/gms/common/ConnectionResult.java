// Stand-in for the Play Services connection result: a failure whose resolution is the sign-in screen.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	/** Action of the intent that starts the sign-in screen of the stand-in. */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/** Starts the resolution for a result; whoever drives the activity answers it (RESULT_OK or RESULT_CANCELED). */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// Starts a plain Intent, where the real class sends its PendingIntent with
		// startIntentSenderForResult.
		activity.startActivityForResult(resolution, requestCode);
	}
}
