/*
 * Holds eight String values for a Google channel record, matching EfunLoginBean field for field
 * under a Google prefix. Each value has a plain getter and setter with no checks and starts as
 * null.
 */
package com.talnora.os.bean;

/**
 * 现有智能次序
 */
public class GoogleLoginBean {
    /**
     * Field names begin with a capital letter. A mapper reading fields sees keys such as
     * GoogleLogin, while one using the accessors sees googleLogin.
     */
    private String GoogleLogin;//开始登陆
    private String GoogleOrder;//订单支付
    private String GoogleLoginVersion;//登陆sdk版本
    private String GoogleLoginAppplatfrom;//登陆渠道
    private String GoogleLoginPackageName;//登陆包名
    private String GoogleRegisterVersion;//注册sdk版本
    private String GoogleRegisterAppplatfrom;//注册渠道
    private String GoogleRegisterPackageName;//注册包名

    /**
     * The accessors after this pair follow alphabetical order rather than the field order above.
     */
    public String getGoogleLogin() {
        return GoogleLogin;
    }

    /**
     * Setters assign the argument as given, so null or empty strings are stored unchanged.
     */
    public void setGoogleLogin(String googleLogin) {
        GoogleLogin = googleLogin;
    }

    public String getGoogleLoginAppplatfrom() {
        return GoogleLoginAppplatfrom;
    }

    public void setGoogleLoginAppplatfrom(String googleLoginAppplatfrom) {
        GoogleLoginAppplatfrom = googleLoginAppplatfrom;
    }

    public String getGoogleLoginPackageName() {
        return GoogleLoginPackageName;
    }

    public void setGoogleLoginPackageName(String googleLoginPackageName) {
        GoogleLoginPackageName = googleLoginPackageName;
    }

    public String getGoogleLoginVersion() {
        return GoogleLoginVersion;
    }

    public void setGoogleLoginVersion(String googleLoginVersion) {
        GoogleLoginVersion = googleLoginVersion;
    }

    public String getGoogleOrder() {
        return GoogleOrder;
    }

    public void setGoogleOrder(String googleOrder) {
        GoogleOrder = googleOrder;
    }

    public String getGoogleRegisterAppplatfrom() {
        return GoogleRegisterAppplatfrom;
    }

    public void setGoogleRegisterAppplatfrom(String googleRegisterAppplatfrom) {
        GoogleRegisterAppplatfrom = googleRegisterAppplatfrom;
    }

    public String getGoogleRegisterPackageName() {
        return GoogleRegisterPackageName;
    }

    public void setGoogleRegisterPackageName(String googleRegisterPackageName) {
        GoogleRegisterPackageName = googleRegisterPackageName;
    }

    public String getGoogleRegisterVersion() {
        return GoogleRegisterVersion;
    }

    /**
     * As with the other values, reading this one back before any set returns null.
     */
    public void setGoogleRegisterVersion(String googleRegisterVersion) {
        GoogleRegisterVersion = googleRegisterVersion;
    }
}
