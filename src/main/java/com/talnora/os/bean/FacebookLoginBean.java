/*
 * Holds eight String values for a Facebook channel record, matching EfunLoginBean field for field
 * under a Facebook prefix. Each value has a plain getter and setter with no checks and starts as
 * null.
 */
package com.talnora.os.bean;

/**
 * 现有次序
 */
public class FacebookLoginBean {
    /**
     * Field names begin with a capital letter. A mapper reading fields sees keys such as
     * FacebookLogin, while one using the accessors sees facebookLogin.
     */
    private String FacebookLogin;//开始登陆
    private String FacebookOrder;//订单支付
    private String FacebookLoginVersion;//登陆sdk版本
    private String FacebookLoginAppplatfrom;//登陆渠道
    private String FacebookLoginPackageName;//登陆包名
    private String FacebookRegisterVersion;//注册sdk版本
    private String FacebookRegisterAppplatfrom;//注册渠道
    private String FacebookRegisterPackageName;//注册包名

    /**
     * The accessors after this pair follow alphabetical order rather than the field order above.
     */
    public String getFacebookLogin() {
        return FacebookLogin;
    }

    /**
     * Setters assign the argument as given, so null or empty strings are stored unchanged.
     */
    public void setFacebookLogin(String facebookLogin) {
        FacebookLogin = facebookLogin;
    }

    public String getFacebookLoginAppplatfrom() {
        return FacebookLoginAppplatfrom;
    }

    public void setFacebookLoginAppplatfrom(String facebookLoginAppplatfrom) {
        FacebookLoginAppplatfrom = facebookLoginAppplatfrom;
    }

    public String getFacebookLoginPackageName() {
        return FacebookLoginPackageName;
    }

    public void setFacebookLoginPackageName(String facebookLoginPackageName) {
        FacebookLoginPackageName = facebookLoginPackageName;
    }

    public String getFacebookLoginVersion() {
        return FacebookLoginVersion;
    }

    public void setFacebookLoginVersion(String facebookLoginVersion) {
        FacebookLoginVersion = facebookLoginVersion;
    }

    public String getFacebookOrder() {
        return FacebookOrder;
    }

    public void setFacebookOrder(String facebookOrder) {
        FacebookOrder = facebookOrder;
    }

    public String getFacebookRegisterAppplatfrom() {
        return FacebookRegisterAppplatfrom;
    }

    public void setFacebookRegisterAppplatfrom(String facebookRegisterAppplatfrom) {
        FacebookRegisterAppplatfrom = facebookRegisterAppplatfrom;
    }

    public String getFacebookRegisterPackageName() {
        return FacebookRegisterPackageName;
    }

    public void setFacebookRegisterPackageName(String facebookRegisterPackageName) {
        FacebookRegisterPackageName = facebookRegisterPackageName;
    }

    public String getFacebookRegisterVersion() {
        return FacebookRegisterVersion;
    }

    /**
     * As with the other values, reading this one back before any set returns null.
     */
    public void setFacebookRegisterVersion(String facebookRegisterVersion) {
        FacebookRegisterVersion = facebookRegisterVersion;
    }
}
