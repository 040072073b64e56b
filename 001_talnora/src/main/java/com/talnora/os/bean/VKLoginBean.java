package com.talnora.os.bean;

/**
 * VK channel switch: the login/register block lists read by EfunLoginUtil.
 */
public class VKLoginBean {
    private String VKLoginVersion;
    private String VKLoginAppplatfrom;
    private String VKLoginPackageName;
    private String VKRegisterAppplatfrom;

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

    public void setVKLoginPackageName(String value) {
        VKLoginPackageName = value;
    }

    public void setVKRegisterAppplatfrom(String value) {
        VKRegisterAppplatfrom = value;
    }
}
