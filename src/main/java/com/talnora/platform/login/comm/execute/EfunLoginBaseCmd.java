package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.url.EfunDynamicUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Common part of the account commands: the login settings and the POST to the login server
 * (preferred URL first, spare URL on failure).
 */
abstract class EfunLoginBaseCmd extends EfunCommand {
	protected final Context mContext;
	private String preferredUrl;
	private String sparedUrl;
	private String language;
	private String gameCode;
	private String gameShortName;
	private String appPlatform;

	/**
	 * The context is kept for the settings lookups done when the request is posted.
	 */
	EfunLoginBaseCmd(Context context) {
		mContext = context;
	}

	public void setPreferredUrl(String preferredUrl) {
		this.preferredUrl = preferredUrl;
	}

	public void setSparedUrl(String sparedUrl) {
		this.sparedUrl = sparedUrl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}

	/** Form params from name/value pairs; null values are sent as "". */
	static Map<String, String> params(String... nameValues) {
		Map<String, String> map = new HashMap<String, String>();
		// The loop reads pairs; an odd trailing name with no value is dropped, e.g. ("a", "1",
		// "b") gives {a=1}.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			map.put(nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
		}
		return map;
	}

	/**
	 * Adds language, gameCode, gameShortName and appPlatform (settings when not set) and posts to
	 * path. Without URLs from the caller it takes the cached login URLs, else the dynamic ones.
	 */
	protected void postLogin(String path, Map<String, String> params) {
		String preferred = preferredUrl;
		String spare = sparedUrl;
		// Caller URLs win if either one is set; then an empty one is passed to post as it is.
		if (TextUtils.isEmpty(preferred) && TextUtils.isEmpty(spare)) {
			UrlBean urls = EfunDynamicUrl.getUrlBean(mContext);
			if (urls != null) {
				preferred = urls.getEfunLoginPreferredUrl();
				spare = urls.getEfunLoginSpareUrl();
			}
			// The dynamic settings are used only when the cached bean gave no URL either.
			if (TextUtils.isEmpty(preferred) && TextUtils.isEmpty(spare)) {
				preferred = EfunResConfiguration.getDynamicPreferredUrl(mContext);
				spare = EfunResConfiguration.getDynamicSpareUrl(mContext);
			}
		}
		String code = TextUtils.isEmpty(gameCode) ? EfunResConfiguration.getGameCode(mContext) : gameCode;
		// These puts overwrite any same-named entry a subclass passed in params.
		params.put("language", language == null ? "" : language);
		params.put("gameCode", code);
		// An unset short name falls back to the resolved game code, e.g. code "abc" gives
		// gameShortName "abc".
		params.put("gameShortName", TextUtils.isEmpty(gameShortName) ? code : gameShortName);
		params.put("appPlatform", TextUtils.isEmpty(appPlatform) ? EfunResConfiguration.getAppPlatform(mContext) : appPlatform);
		// The reply is kept in response for readers such as getCmdResponse.
		response = post(preferred, spare, path, params);
	}
}
