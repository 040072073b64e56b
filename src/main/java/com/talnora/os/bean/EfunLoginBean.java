/*
 * Holds eight String values for a login record, with a getter and setter for each, no validation
 * and null defaults. EfunRegisterBean declares the same eight fields.
 */
package com.talnora.os.bean;

/**
 * 现有智能次序
 */
public class EfunLoginBean {
    /**
     * Field names begin with a capital letter. A mapper reading fields therefore sees keys such as
     * EfunLogin, while one using the accessors sees efunLogin.
     */
    private String EfunLogin;//开始登陆
    private String EfunOrder;//订单支付
    private String EfunLoginVersion;//登陆sdk版本
    private String EfunLoginAppplatfrom;//登陆渠道
    private String EfunLoginPackageName;//登陆包名
    private String EfunRegisterVersion;//注册sdk版本
    private String EfunRegisterAppplatfrom;//注册渠道
    private String EfunRegisterPackageName;//注册包名

    /**
     * The accessors after this pair follow alphabetical order rather than the field order above.
     */
    public String getEfunLogin() {
        return EfunLogin;
    }

    /**
     * Setters assign the argument as given, so null or empty strings are stored unchanged.
     */
    public void setEfunLogin(String efunLogin) {
        EfunLogin = efunLogin;
    }

    public String getEfunLoginAppplatfrom() {
        return EfunLoginAppplatfrom;
    }

    public void setEfunLoginAppplatfrom(String efunLoginAppplatfrom) {
        EfunLoginAppplatfrom = efunLoginAppplatfrom;
    }

    public String getEfunLoginPackageName() {
        return EfunLoginPackageName;
    }

    public void setEfunLoginPackageName(String efunLoginPackageName) {
        EfunLoginPackageName = efunLoginPackageName;
    }

    public String getEfunLoginVersion() {
        return EfunLoginVersion;
    }

    public void setEfunLoginVersion(String efunLoginVersion) {
        EfunLoginVersion = efunLoginVersion;
    }

    public String getEfunOrder() {
        return EfunOrder;
    }

    public void setEfunOrder(String efunOrder) {
        EfunOrder = efunOrder;
    }

    public String getEfunRegisterAppplatfrom() {
        return EfunRegisterAppplatfrom;
    }

    public void setEfunRegisterAppplatfrom(String efunRegisterAppplatfrom) {
        EfunRegisterAppplatfrom = efunRegisterAppplatfrom;
    }

    public String getEfunRegisterPackageName() {
        return EfunRegisterPackageName;
    }

    public void setEfunRegisterPackageName(String efunRegisterPackageName) {
        EfunRegisterPackageName = efunRegisterPackageName;
    }

    public String getEfunRegisterVersion() {
        return EfunRegisterVersion;
    }

    public void setEfunRegisterVersion(String efunRegisterVersion) {
        // As with every setter here, a later call simply overwrites the earlier value.
        EfunRegisterVersion = efunRegisterVersion;
    }
}
