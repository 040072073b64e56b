package com.talnora.os.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Parses the account server's replies and keeps the last user name.
 */
public class EfunHelper {
	private static final String LAST_USERNAME = "LAST_USERNAME";

	/** The login reply (code, message, userId, timestamp, sign), or null when it is not JSON. */
	public static LoginParameters StrToLoginParameters(String json) {
		// null input gives null, the same as a reply that is not JSON.
		if (json == null) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(json);
			LoginParameters params = new LoginParameters();
			// optString yields "" for an absent key, so a partial reply still gives an object with
			// empty fields rather than null.
			params.setCode(jo.optString("code"));
			params.setMessage(jo.optString("message"));
			params.setUserId(jo.optString("userId"));
			params.setTimestamp(jo.optString("timestamp"));
			params.setSign(jo.optString("sign"));
			return params;
		} catch (JSONException e) {
			return null;
		}
	}

	/** The user name (or third-party id) as the server keys it: trimmed and lower-cased. */
	public static String getUserName(Context context, String userName) {
		// Locale.ENGLISH keeps lower-casing the same whatever the device locale, such as Turkish,
		// where "I" would otherwise change differently.
		return userName == null ? "" : userName.trim().toLowerCase(Locale.ENGLISH);
	}

	/** Saves the normalised user name as the last one used. */
	public static void saveUserName(Context context, String userName) {
		String name = getUserName(context, userName);
		// A null or whitespace-only name saves nothing and keeps the previous last name.
		if (!TextUtils.isEmpty(name)) {
			EfunDatabase.saveSimpleInfo(context, "Efun.db", LAST_USERNAME, name);
		}
	}
}
