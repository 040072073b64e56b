/*
 * Defines the string tags naming each login method, plus a key-name constant in a nested class.
 */
package com.talnora.os.util.res.drawable;

public class LoginType {
    public static final String LOGIN_EFUN = "efun";//官方自己的登录方式
    public static final String LOGIN_MAC = "mac";//游客
    public static final String LOGIN_FB = "fb";//facebook
    public static final String LOGIN_TWITTER = "twitter";//推特
    public static final String LOGIN_GOOGLE = "google";//谷歌
    public static final String LOGIN_EFUN_USERID = "uid";
    public static final String LOGIN_EVATAR = "evatar";
    public static final String LOGIN_VK = "vk";

    /**
     * Its constant is reached as LoginType.LoginTypeFile.LOGIN_TYPE_KEY.
     */
    public class LoginTypeFile{
        public static final String LOGIN_TYPE_KEY = "LOGIN_TYPE_KEY";
    }
}
