package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * Server domains of the dynamic URL config: login and pay, each preferred plus spare.
 */
public class UrlBean {
	private final String efunLoginPreferredUrl;
	private final String efunLoginSpareUrl;
	private final String efunPayPreferredUrl;
	private final String efunPaySpareUrl;

	/** Reads the bean from the URL config JSON; missing keys give "". */
	public UrlBean(JSONObject json) {
		// Missing keys become "" rather than null, so callers must test for emptiness, not null; a
		// JSON number is read as its text.
		efunLoginPreferredUrl = json.optString("efunLoginPreferredUrl", "");
		efunLoginSpareUrl = json.optString("efunLoginSpareUrl", "");
		efunPayPreferredUrl = json.optString("efunPayPreferredUrl", "");
		efunPaySpareUrl = json.optString("efunPaySpareUrl", "");
	}

	public String getEfunLoginPreferredUrl() {
		return efunLoginPreferredUrl;
	}

	public String getEfunLoginSpareUrl() {
		return efunLoginSpareUrl;
	}

	public String getEfunPayPreferredUrl() {
		return efunPayPreferredUrl;
	}

	public String getEfunPaySpareUrl() {
		return efunPaySpareUrl;
	}
}
