// Stand-in for the Play Services availability check: answers SUCCESS unless a test sets another state.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	private static int state = ConnectionResult.SUCCESS;

	/** The state the check answers, anything but ConnectionResult.SUCCESS meaning unavailable. */
	public static void setAvailability(int availability) {
		state = availability;
	}

	/**
	 * Gives the state set by a test, where the real check inspects the installed Play services.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return state;
	}
}
