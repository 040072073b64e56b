package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.task.command.impl.EfunReadFileConfigCmd;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Fetches and caches the dynamic server config: the URL config and the game-notice config, kept
 * as JSON in "Efun.db".
 */
public class EfunDynamicUrl {
	public static final String DB_FILE = "Efun.db";
	public static final String URL_CONFIG_KEY = "EFUN_DYNAMIC_URL_CONFIG";
	public static final String GAME_NOTICE_KEY = "EFUN_GAME_NOTICE_CONFIG";

	/** Fetches the URL config; cb receives the EfunDynamicUrlCmd. */
	public static void initDynamicUrl(Context ctx, String gameCode, String preferredUrl, String spareUrl,
			EfunCommandCallBack cb) {
		// cb gets the command; its getResult() is null when both URLs failed or the reply was not
		// a JSON object.
		EfunDynamicUrlCmd cmd = new EfunDynamicUrlCmd(ctx, gameCode, preferredUrl, spareUrl);
		cmd.setCallback(cb);
		EfunCommandExecute.getInstance().asynExecute(ctx, cmd);
	}

	/** The cached URL config, or null when none. */
	public static UrlBean getUrlBean(Context ctx) {
		// Reads only the cache; a config saved earlier, even in an earlier run, stays in use until
		// a fetch succeeds.
		JSONObject json = cached(ctx, URL_CONFIG_KEY);
		return json == null ? null : new UrlBean(json);
	}

	/** The value under key in the cached URL config, or "" when absent. */
	public static String getDynamicUrl(Context ctx, String key) {
		// A missing cache or key gives "", never null.
		JSONObject json = cached(ctx, URL_CONFIG_KEY);
		return json == null ? "" : json.optString(key, "");
	}

	/** GETs url; cb receives the EfunReadFileConfigCmd with the body as response. */
	public static void getEfunFileConfigContent(Context ctx, String url, EfunCommandCallBack cb) {
		EfunReadFileConfigCmd cmd = new EfunReadFileConfigCmd(url);
		cmd.setCallback(cb);
		EfunCommandExecute.getInstance().asynExecute(ctx, cmd);
	}

	/** Fetches dynamic/gameNotice, caches a JSON answer, then calls cb. */
	public static void initGameNoticeConfig(EfunCommandCallBack cb, Context ctx, final String gameCode,
			final String preferredUrl, final String spareUrl) {
		// Application context, so the worker thread does not keep the activity alive.
		final Context app = ctx.getApplicationContext();
		// This command builds no bean; callers read the cache with getGameNoticeConfigBean after
		// the callback.
		EfunCommand cmd = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				response = post(preferredUrl, spareUrl, "dynamic/gameNotice", Collections.singletonMap("gameCode", gameCode));
				if (response != null) {
					// Parsed only to reject replies that are not JSON objects: the constructor
					// throws, and the cache keeps its previous value.
					new JSONObject(response);
					EfunDatabase.saveSimpleInfo(app, DB_FILE, GAME_NOTICE_KEY, response);
				}
			}
		};
		cmd.setCallback(cb);
		EfunCommandExecute.getInstance().asynExecute(ctx, cmd);
	}

	/** The cached game-notice config, or null when none. */
	public static GameNoticeConfigBean getGameNoticeConfigBean(Context ctx) {
		JSONObject json = cached(ctx, GAME_NOTICE_KEY);
		return json == null ? null : new GameNoticeConfigBean(json);
	}

	/**
	 * An unreadable cached value is treated like no value, so callers only need a null check.
	 */
	private static JSONObject cached(Context ctx, String key) {
		String json = EfunDatabase.getSimpleString(ctx, DB_FILE, key);
		try {
			return json.length() == 0 ? null : new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}
}
