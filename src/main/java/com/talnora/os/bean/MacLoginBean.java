/*
 * Plain holder of the guest (mac) channel switch: macOrder plus a version, an Appplatfrom value
 * and a package name for login, and the same three for register, all strings. Every setter stores
 * its value as given, null included, with no checks.
 */
package com.talnora.os.bean;

/**
 * Guest (mac) channel switch: order and the login/register block lists read by EfunLoginUtil.
 */
public class MacLoginBean {
    private String macOrder;
    /**
     * The login fields and the register fields are stored separately, so setting one set leaves
     * the other null.
     */
    private String macLoginVersion;
    private String macLoginAppplatfrom;
    private String macLoginPackageName;
    private String macRegisterVersion;
    /**
     * Appplatfrom is spelled as the field name has it; the accessors keep the same spelling.
     */
    private String macRegisterAppplatfrom;
    private String macRegisterPackageName;

    /**
     * macOrder has a setter but no getter in this class.
     */
    public void setMacOrder(String value) {
        macOrder = value;
    }

    public String getMacLoginVersion() {
        return macLoginVersion;
    }

    public void setMacLoginVersion(String value) {
        macLoginVersion = value;
    }

    public String getMacLoginAppplatfrom() {
        return macLoginAppplatfrom;
    }

    public void setMacLoginAppplatfrom(String value) {
        macLoginAppplatfrom = value;
    }

    public String getMacLoginPackageName() {
        return macLoginPackageName;
    }

    public void setMacLoginPackageName(String value) {
        macLoginPackageName = value;
    }

    public String getMacRegisterVersion() {
        return macRegisterVersion;
    }

    public void setMacRegisterVersion(String value) {
        macRegisterVersion = value;
    }

    public String getMacRegisterAppplatfrom() {
        return macRegisterAppplatfrom;
    }

    public void setMacRegisterAppplatfrom(String value) {
        macRegisterAppplatfrom = value;
    }

    public String getMacRegisterPackageName() {
        return macRegisterPackageName;
    }

    public void setMacRegisterPackageName(String value) {
        macRegisterPackageName = value;
    }
}
