/*
 * Defines fixed integer request codes for permission requests: 21 for the general request, and 30
 * to 39 to tag which account login or bind flow asked. All values differ, so a received code
 * identifies exactly one flow.
 */
package com.talnora.os.constant;

public class PermissionConstant {
	//权限请求的请求码
    public static final int REQUEST_PERMISSIONS_STATE_REQUEST_CODE = 21;

    //efun的账号登录申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_MAC_LOGIN = 30;
    //efun的账号绑定申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_MAC_BIND = 31;

    //efun的facebook登录申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_FB_LOGIN = 32;
    //efun的twitter登录申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_TWITTER_LOGIN = 33;
    //efun的google登录申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_GOOGLE_LOGIN = 34;
    //efun的facebook绑定申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_BIND_FB = 35;
    //efun的twitter绑定申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_BIND_TWITTER = 36;
    //efun的google绑定申请权限
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_BIND_GOOGLE = 37;

    /**
     * Code for the VK login flow, next in sequence after 37.
     */
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_VK = 38;
    /**
     * Code for the VK bind flow.
     */
    public static final int REQUEST_PERMISSION_FUNCTION_EFUN_BIND_VK = 39;
}
