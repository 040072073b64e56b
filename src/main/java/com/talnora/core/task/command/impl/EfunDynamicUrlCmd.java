package com.talnora.core.task.command.impl;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.url.EfunDynamicUrl;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Fetches the dynamic URL config (dynamic/urlConfig, preferred then spare dynamic URL) and caches
 * its JSON for EfunDynamicUrl.
 */
public class EfunDynamicUrlCmd extends EfunCommand {
	private final Context context;
	private final String gameCode;
	private final String preferredUrl;
	private final String spareUrl;
	private UrlBean result;

	public EfunDynamicUrlCmd(Context context, String gameCode, String preferredUrl, String spareUrl) {
		// Application context, so the command on its worker thread does not hold the caller's
		// activity.
		this.context = context.getApplicationContext();
		this.gameCode = gameCode;
		this.preferredUrl = preferredUrl;
		this.spareUrl = spareUrl;
	}

	@Override
	public void execute() throws Exception {
		// gameCode is the only parameter; a null gameCode is sent as empty.
		response = post(preferredUrl, spareUrl, "dynamic/urlConfig", Collections.singletonMap("gameCode", gameCode));
		if (response != null) {
			// Parsed before saving: a reply that is not a JSON object throws here, so it is never
			// cached and result stays null.
			result = new UrlBean(new JSONObject(response));
			EfunDatabase.saveSimpleInfo(context, EfunDynamicUrl.DB_FILE, EfunDynamicUrl.URL_CONFIG_KEY, response);
		}
	}

	/** The parsed config, or null when no server answered with a JSON object. */
	public UrlBean getResult() {
		return result;
	}
}
