package com.talnora.platform.login.comm.callback;

import com.talnora.core.callback.EfunCallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * Tells the game that the login process finished, with its result.
 */
public interface OnEfunLoginListener extends EfunCallBack {
	/**
	 * params.getCode() tells the outcome; "1101" means the user went back rather than logged in.
	 */
	void onFinishLoginProcess(LoginParameters params);
}
