package com.talnora.core.task.command.abstracts;

import android.content.DialogInterface;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An async HTTP request run by EfunCommandExecute: progress message, callback and the raw reply.
 */
public abstract class EfunCommand {
	/**
	 * Connect and each read may each wait up to 10 s, so with both URLs a post can take well over
	 * 20 s.
	 */
	private static final int TIMEOUT_MS = 10000;
	private String commandMsg;
	private EfunCommandCallBack callback;
	private DialogInterface.OnCancelListener cancelListener;
	/** Raw reply body; subclasses set it in execute(). */
	protected String response;

	/** Does the request; runs off the main thread. */
	public abstract void execute() throws Exception;

	public String getResponse() {
		return response;
	}

	public void setCommandMsg(String msg) {
		commandMsg = msg;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCallback(EfunCommandCallBack cb) {
		callback = cb;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCancelListener(DialogInterface.OnCancelListener l) {
		cancelListener = l;
	}

	public DialogInterface.OnCancelListener getCancelListener() {
		return cancelListener;
	}

	/**
	 * POSTs the params form-encoded (UTF-8) to preferredUrl + path; on any failure (IO error or
	 * HTTP status >= 400) tries spareUrl + path. Returns the body, or null when both fail. Empty
	 * base URLs are skipped; a missing trailing "/" is added.
	 */
	protected String post(String preferredUrl, String spareUrl, String path, Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Null keys or values are sent as empty text, e.g. {a=null} gives "a="; pairs
				// follow the map's iteration order.
				form.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
			}
		}
		// The spare URL is tried only when the preferred one is empty or its request gave null.
		for (String base : new String[] {preferredUrl, spareUrl}) {
			if (EfunStringUtil.isNotEmpty(base)) {
				String body = request(EfunStringUtil.checkUrl(base) + (path == null ? "" : path), form.toString());
				if (body != null) {
					return body;
				}
			}
		}
		return null;
	}

	/** GETs url; returns the body, or null on an IO error or HTTP status >= 400. */
	protected String get(String url) {
		// An empty url gives null without any request.
		return EfunStringUtil.isEmpty(url) ? null : request(url, null);
	}

	private static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** POSTs form when it is not null, else GETs. */
	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			if (form != null) {
				byte[] data = form.getBytes(StandardCharsets.UTF_8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length mode needs the exact byte count, so the length is that of the UTF-8
				// bytes, not of the string.
				conn.setFixedLengthStreamingMode(data.length);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data);
				}
			}
			// Any status below 400 is read as success and its body returned.
			if (conn.getResponseCode() >= 400) {
				EfunLogUtil.logW(url + " answered " + conn.getResponseCode());
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			EfunLogUtil.logW(url + " failed: " + e);
			return null;
		} finally {
			// Runs on every path, failures included, so no connection is left open.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
