/*
 * Plain holder of the Twitter channel switch: a version, an Appplatfrom value and a package name
 * for login, and the same three for register, all strings. Every setter stores its value as given,
 * null included, with no parsing or checks.
 */
package com.talnora.os.bean;

/**
 * Twitter channel switch: the login/register block lists read by EfunLoginUtil.
 */
public class TwitterBean {
    /**
     * The login fields and the register fields are independent, so setting the login set leaves
     * the register set null.
     */
    private String twitterLoginVersion;
    private String twitterLoginAppplatfrom;
    private String twitterLoginPackageName;
    /**
     * The register fields mirror the login fields one for one, in the same order.
     */
    private String twitterRegisterVersion;
    private String twitterRegisterAppplatfrom;
    private String twitterRegisterPackageName;

    /**
     * Returns the stored string unchanged, null if it was never set.
     */
    public String getTwitterLoginVersion() {
        return twitterLoginVersion;
    }

    public void setTwitterLoginVersion(String value) {
        twitterLoginVersion = value;
    }

    public String getTwitterLoginAppplatfrom() {
        return twitterLoginAppplatfrom;
    }

    public void setTwitterLoginAppplatfrom(String value) {
        twitterLoginAppplatfrom = value;
    }

    public String getTwitterLoginPackageName() {
        return twitterLoginPackageName;
    }

    public void setTwitterLoginPackageName(String value) {
        twitterLoginPackageName = value;
    }

    public String getTwitterRegisterVersion() {
        return twitterRegisterVersion;
    }

    public void setTwitterRegisterVersion(String value) {
        twitterRegisterVersion = value;
    }

    public String getTwitterRegisterAppplatfrom() {
        return twitterRegisterAppplatfrom;
    }

    public void setTwitterRegisterAppplatfrom(String value) {
        twitterRegisterAppplatfrom = value;
    }

    public String getTwitterRegisterPackageName() {
        return twitterRegisterPackageName;
    }

    public void setTwitterRegisterPackageName(String value) {
        twitterRegisterPackageName = value;
    }
}
