package com.talnora.core.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.talnora.core.db.EfunDatabase;

import java.util.UUID;

/**
 * Device and app information.
 */
public class EfunLocalUtil {

	/**
	 * The Wi-Fi MAC address; when the system hides it (null or 02:00:00:00:00:00), the ANDROID_ID,
	 * else a random id saved once under "EFUN_DEVICE_ID" in "Efun.db".
	 */
	public static String getLocalMacAddress(Context ctx) {
		String id = null;
		try {
			WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			id = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
			EfunLogUtil.logW("mac address: " + e);
		}
		// Newer Android returns 02:00:00:00:00:00 instead of the real MAC, so that value counts as
		// absent.
		if (EfunStringUtil.isEmpty(id) || "02:00:00:00:00:00".equals(id)) {
			id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (EfunStringUtil.isEmpty(id)) {
			id = EfunDatabase.getSimpleString(ctx, "Efun.db", "EFUN_DEVICE_ID");
			// Generated once and saved, so later calls on this install return the same id.
			if (id.length() == 0) {
				id = UUID.randomUUID().toString();
				EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "EFUN_DEVICE_ID", id);
			}
		}
		return id;
	}

	/** The app's versionName, or "" on failure. */
	public static String getVersionName(Context ctx) {
		try {
			String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
			// versionName is null when the manifest sets none.
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}
}
