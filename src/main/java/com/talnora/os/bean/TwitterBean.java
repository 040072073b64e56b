package com.talnora.os.bean;

/**
 * Twitter channel switch: the login/register block lists read by EfunLoginUtil.
 */
public class TwitterBean {
    private String TwitterLoginVersion;
    private String TwitterLoginAppplatfrom;
    private String TwitterLoginPackageName;
    private String TwitterRegisterVersion;
    private String TwitterRegisterAppplatfrom;
    private String TwitterRegisterPackageName;

    public String getTwitterLoginVersion() {
        return TwitterLoginVersion;
    }

    public void setTwitterLoginVersion(String value) {
        TwitterLoginVersion = value;
    }

    public String getTwitterLoginAppplatfrom() {
        return TwitterLoginAppplatfrom;
    }

    public void setTwitterLoginAppplatfrom(String value) {
        TwitterLoginAppplatfrom = value;
    }

    public String getTwitterLoginPackageName() {
        return TwitterLoginPackageName;
    }

    public void setTwitterLoginPackageName(String value) {
        TwitterLoginPackageName = value;
    }

    public String getTwitterRegisterVersion() {
        return TwitterRegisterVersion;
    }

    public void setTwitterRegisterVersion(String value) {
        TwitterRegisterVersion = value;
    }

    public String getTwitterRegisterAppplatfrom() {
        return TwitterRegisterAppplatfrom;
    }

    public void setTwitterRegisterAppplatfrom(String value) {
        TwitterRegisterAppplatfrom = value;
    }

    public String getTwitterRegisterPackageName() {
        return TwitterRegisterPackageName;
    }

    public void setTwitterRegisterPackageName(String value) {
        TwitterRegisterPackageName = value;
    }
}
