package com.talnora.core.beans;

import org.json.JSONObject;

/**
 * Game-notice config from the dynamic config server; userSwitchEnable "1" turns on the role
 * display and account switch.
 */
public class GameNoticeConfigBean {
	private final String userSwitchEnable;

	/** Reads the bean from the game-notice JSON; a missing key gives "". */
	public GameNoticeConfigBean(JSONObject json) {
		// optString also turns a non-string value into text, so a JSON number 1 reads as "1".
		userSwitchEnable = json.optString("userSwitchEnable", "");
	}

	public String getUserSwitchEnable() {
		return userSwitchEnable;
	}
}
