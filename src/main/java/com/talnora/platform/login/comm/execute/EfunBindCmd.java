/*
 * Keeps the bind form fields given at construction, and execute posts them to login/bind through
 * postLogin. postLogin adds the language, game and platform params, picks the URLs and leaves the
 * raw reply in response.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Binds a guest (mac) or third-party id to a new SDK account (login/bind).
 */
public class EfunBindCmd extends EfunLoginBaseCmd {
	private final String thirdId;
	private final String userName;
	private final String password;
	private final String email;
	private final String platType;
	private final String platForm;
	private final String advertisersName;
	private final String partnerName;

	public EfunBindCmd(Context context, String thirdId, String userName, String password, String email, String platType,
			String platForm, String advertisersName, String partnerName) {
		super(context);
		this.thirdId = thirdId;
		this.userName = userName;
		this.password = password;
		this.email = email;
		this.platType = platType;
		this.platForm = platForm;
		this.advertisersName = advertisersName;
		this.partnerName = partnerName;
	}

	@Override
	public void execute() throws Exception {
		// params sends each null field as an empty string, so the request is still posted when
		// optional fields such as email are unset.
		postLogin("login/bind", params("thirdId", thirdId, "userName", userName, "password", password, "email", email,
				"platType", platType, "platForm", platForm, "advertisersName", advertisersName, "partnerName", partnerName));
	}
}
