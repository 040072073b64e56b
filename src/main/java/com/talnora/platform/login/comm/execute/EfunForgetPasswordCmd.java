package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Asks for the password of an SDK account by mail (login/forgetPassword).
 */
public class EfunForgetPasswordCmd extends EfunLoginBaseCmd {
	private final String userName;
	private final String email;

	public EfunForgetPasswordCmd(Context context, String userName, String email) {
		super(context);
		this.userName = userName;
		this.email = email;
	}

	@Override
	public void execute() throws Exception {
		// A null userName or email is sent as "", not left out.
		postLogin("login/forgetPassword", params("userName", userName, "email", email));
	}
}
