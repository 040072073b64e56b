/*
 * Mutable holder of the login result. EfunHelper.StrToLoginParameters fills each field with
 * optString, so a key missing from the JSON reply gives an empty string rather than null. This is
 * the type OnEfunLoginListener.onFinishLoginProcess receives.
 */
package com.talnora.platform.login.comm.bean;

/**
 * Login result handed to the game: code ("1000" ok, "1006" known third-party account, "1101"
 * back), server message, user id, timestamp and sign.
 */
public class LoginParameters {
	private String code;
	private String message;
	private String userId;
	private String timestamp;
	private String sign;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Every field is printed, sign included, so the output carries the whole parsed reply.
		return "LoginParameters[code=" + code + ", message=" + message + ", userId=" + userId
				+ ", timestamp=" + timestamp + ", sign=" + sign + "]";
	}
}
