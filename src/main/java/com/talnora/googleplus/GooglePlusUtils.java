/*
 * Holds the result codes the Google+ sign-in classes report (10000 to 10003, and 10006) and a Play
 * services availability check used before any client is built.
 */
package com.talnora.googleplus;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * google+工具
 *
 */
public class GooglePlusUtils {
	/** 登录成功 */
	public static int MESSAGE_GOOGLEPLUSE_SUCCESSED = 10000;

	/** 手机不满足google服务条件 */
	public static int ERROR_GOOGLESERVICE_UNAVAILABLE = 10001;

	/** google 登录失败 */
	public static int ERROR_GOOGLEPLUSE_SIGNIN_FAILED = 10002;

	/** 未被授权 */
	public static int ERROR_GOOGLEPLUSE_UNAUTHORIZED = 10003;
	
	/**googlebind绑定成功*/
	public static int MESSAGE_GOOGLEPLUSE_SUCCESSED_BING=10006;

	/**
	 * check 手机服务是否满足google服务条件
	 * 
	 *
	 */
	public static boolean checkGoogleServiceSupport(Activity activity){
	    int googlePlayServiceAvailableState = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

	    // Any status other than ConnectionResult.SUCCESS, such as services missing or needing an
	    // update, gives false.
	    if ( googlePlayServiceAvailableState != ConnectionResult.SUCCESS) return false;
	    return true;
	}
}
