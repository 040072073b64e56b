package com.talnora.os.bean;

/**
 * VK channel switch: the login/register block lists read by EfunLoginUtil.
 */
public class VKLoginBean {
    private String VKLoginVersion;
    private String VKLoginAppplatfrom;
    private String VKLoginPackageName;
    private String VKRegisterAppplatfrom;
    private String VKRegisterPackageName;
    private String VKRegisterVersion;

    public String getVKLoginVersion() {
        return VKLoginVersion;
    }

    public void setVKLoginVersion(String value) {
        VKLoginVersion = value;
    }

    public String getVKLoginAppplatfrom() {
        return VKLoginAppplatfrom;
    }

    public void setVKLoginAppplatfrom(String value) {
        VKLoginAppplatfrom = value;
    }

    public String getVKLoginPackageName() {
        return VKLoginPackageName;
    }

    public void setVKLoginPackageName(String value) {
        VKLoginPackageName = value;
    }

    public String getVKRegisterAppplatfrom() {
        return VKRegisterAppplatfrom;
    }

    public void setVKRegisterAppplatfrom(String value) {
        VKRegisterAppplatfrom = value;
    }

    public String getVKRegisterPackageName() {
        return VKRegisterPackageName;
    }

    public void setVKRegisterPackageName(String value) {
        VKRegisterPackageName = value;
    }

    public String getVKRegisterVersion() {
        return VKRegisterVersion;
    }

    public void setVKRegisterVersion(String value) {
        VKRegisterVersion = value;
    }
}
