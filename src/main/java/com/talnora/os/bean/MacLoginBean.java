package com.talnora.os.bean;

/**
 * Guest (mac) channel switch: order and the login/register block lists read by EfunLoginUtil.
 */
public class MacLoginBean {
    private String MacOrder;
    private String MacLoginVersion;
    private String MacLoginAppplatfrom;
    private String MacLoginPackageName;
    private String MacRegisterVersion;
    private String MacRegisterAppplatfrom;
    private String MacRegisterPackageName;

    public void setMacOrder(String value) {
        MacOrder = value;
    }

    public String getMacLoginVersion() {
        return MacLoginVersion;
    }

    public void setMacLoginVersion(String value) {
        MacLoginVersion = value;
    }

    public String getMacLoginAppplatfrom() {
        return MacLoginAppplatfrom;
    }

    public void setMacLoginAppplatfrom(String value) {
        MacLoginAppplatfrom = value;
    }

    public String getMacLoginPackageName() {
        return MacLoginPackageName;
    }

    public void setMacLoginPackageName(String value) {
        MacLoginPackageName = value;
    }

    public String getMacRegisterVersion() {
        return MacRegisterVersion;
    }

    public void setMacRegisterVersion(String value) {
        MacRegisterVersion = value;
    }

    public String getMacRegisterAppplatfrom() {
        return MacRegisterAppplatfrom;
    }

    public void setMacRegisterAppplatfrom(String value) {
        MacRegisterAppplatfrom = value;
    }

    public String getMacRegisterPackageName() {
        return MacRegisterPackageName;
    }

    public void setMacRegisterPackageName(String value) {
        MacRegisterPackageName = value;
    }
}
