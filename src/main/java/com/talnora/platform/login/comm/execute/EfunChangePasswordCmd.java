/*
 * Posts a user name with its old and new password to login/changePassword through postLogin. The
 * server's answer is left in response, for the caller to read after execute.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Changes the password of an SDK account (login/changePassword); the old one is checked.
 */
public class EfunChangePasswordCmd extends EfunLoginBaseCmd {
	private final String userName;
	private final String oldPassword;
	private final String newPassword;

	public EfunChangePasswordCmd(Context context, String userName, String oldPassword, String newPassword) {
		super(context);
		this.userName = userName;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void execute() throws Exception {
		// A null password is sent as an empty string, not rejected here.
		postLogin("login/changePassword", params("userName", userName, "oldPassword", oldPassword,
				"newPassword", newPassword));
	}
}
