/*
 * Posts the new account's user name, password, mail, advertiser, partner and platform to
 * login/register through postLogin. postLogin fills in language, gameCode, gameShortName and
 * appPlatform and stores the raw reply in response.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Registers an SDK account (login/register); the reply logs it in.
 */
public class EfunUserRegisterCmd extends EfunLoginBaseCmd {
	private final String userName;
	private final String password;
	private final String email;
	private final String advertisersName;
	private final String partnerName;
	private final String platForm;

	public EfunUserRegisterCmd(Context context, String userName, String password, String email, String advertisersName,
			String partnerName, String platForm) {
		super(context);
		this.userName = userName;
		this.password = password;
		this.email = email;
		this.advertisersName = advertisersName;
		this.partnerName = partnerName;
		this.platForm = platForm;
	}

	@Override
	public void execute() throws Exception {
		// Unset fields, such as a null email, are sent as empty strings rather than left out.
		postLogin("login/register", params("userName", userName, "password", password, "email", email,
				"advertisersName", advertisersName, "partnerName", partnerName, "platForm", platForm));
	}
}
