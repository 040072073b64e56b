package com.talnora.core.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permissions for phone state and storage.
 */
public class PermissionUtil {
	private static final String[] PHONE_STORAGE = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * True when both permissions are granted; otherwise requests them with requestCode (the answer
	 * reaches the activity's onRequestPermissionsResult) and returns false.
	 */
	public static boolean requestPermissions_PHONE_STORAGE(Activity activity, int requestCode) {
		// Below API 23 permissions are granted at install, so there is nothing to ask.
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		for (String p : PHONE_STORAGE) {
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				// Both permissions are requested together as soon as either is missing.
				activity.requestPermissions(PHONE_STORAGE, requestCode);
				return false;
			}
		}
		return true;
	}

	/** True when there are results and all of them are granted. */
	public static boolean verifyPermissions(int[] grantResults) {
		// An empty result means the request was interrupted, so it counts as denied.
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int r : grantResults) {
			if (r != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
