package com.talnora.googleplus;

import com.google.android.gms.plus.model.people.Person;

/**
 * 定义google plus 登录相关回调
 *
 */
public interface OnGooglePlusSigninListener {
	/**
	 * 授权并登录成功回调，可以getDisplayName() getImage()
	 * @param person
	 */
	public void onSigninSuccess(Person person);

	/**
	 * 授权或登录失败回调
	 * 
	 * @param errorcode
	 */
	public void onSigninFailed(int errorcode);
}
