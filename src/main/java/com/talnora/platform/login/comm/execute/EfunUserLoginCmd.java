/*
 * Posts the user name and password, with the advertiser and partner names, to login/login through
 * postLogin. The raw reply stays in response, a string that EfunHelper.StrToLoginParameters can
 * turn into LoginParameters.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Account and password login (login/login).
 */
public class EfunUserLoginCmd extends EfunLoginBaseCmd {
	private final String userName;
	private final String password;
	private final String advertisersName;
	private final String partnerName;

	public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName, String partnerName) {
		super(context);
		this.userName = userName;
		this.password = password;
		this.advertisersName = advertisersName;
		this.partnerName = partnerName;
	}

	@Override
	public void execute() throws Exception {
		// params turns null values into empty strings, so nothing is checked before sending.
		postLogin("login/login", params("userName", userName, "password", password,
				"advertisersName", advertisersName, "partnerName", partnerName));
	}
}
