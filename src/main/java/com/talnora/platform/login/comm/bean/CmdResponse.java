package com.talnora.platform.login.comm.bean;

/**
 * Reply of the has-bind check: whether the guest id is bound to an SDK account, whether it has
 * logged in as a guest before, and how many guest logins it made.
 */
public class CmdResponse {
	private final String code;
	private final String message;
	private final boolean bindEfunAccount;
	private final boolean macLogin;
	private final String loginTimes;

	/**
	 * Every field is final and set once from the parsed reply.
	 */
	public CmdResponse(String code, String message, boolean bindEfunAccount, boolean macLogin, String loginTimes) {
		this.code = code;
		this.message = message;
		this.bindEfunAccount = bindEfunAccount;
		this.macLogin = macLogin;
		this.loginTimes = loginTimes;
	}

	public boolean isBindEfunAccount() {
		return bindEfunAccount;
	}

	public boolean alreadyMacLogin() {
		return macLogin;
	}

	/** Number of guest logins, as text (read with Integer.parseInt). */
	public String getLoginTimes() {
		// Text that is not a whole number makes Integer.parseInt throw NumberFormatException;
		// getCmdResponse gives "0" when the reply lacks it.
		return loginTimes;
	}

	@Override
	public String toString() {
		return "CmdResponse[code=" + code + ", message=" + message + ", bindEfunAccount=" + bindEfunAccount
				+ ", alreadyMacLogin=" + macLogin + ", loginTimes=" + loginTimes + "]";
	}
}
