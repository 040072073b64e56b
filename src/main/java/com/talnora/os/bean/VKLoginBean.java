/*
 * Plain holder of the VK channel switch: a version, an Appplatfrom value and a package name for
 * login, and the same three for register, all strings. Every setter stores its value as given,
 * null included, with no checks.
 */
package com.talnora.os.bean;

/**
 * VK channel switch: the login/register block lists read by EfunLoginUtil.
 */
public class VKLoginBean {
    /**
     * The fields use vk in lower case, while every accessor spells the prefix VK in capitals.
     */
    private String vkLoginVersion;
    private String vkLoginAppplatfrom;
    private String vkLoginPackageName;
    /**
     * The register fields are declared in a different order from the login fields; only the names
     * pair them.
     */
    private String vkRegisterAppplatfrom;
    private String vkRegisterPackageName;
    private String vkRegisterVersion;

    /**
     * Returns the stored string unchanged, null if it was never set.
     */
    public String getVKLoginVersion() {
        return vkLoginVersion;
    }

    public void setVKLoginVersion(String value) {
        vkLoginVersion = value;
    }

    public String getVKLoginAppplatfrom() {
        return vkLoginAppplatfrom;
    }

    public void setVKLoginAppplatfrom(String value) {
        vkLoginAppplatfrom = value;
    }

    public String getVKLoginPackageName() {
        return vkLoginPackageName;
    }

    public void setVKLoginPackageName(String value) {
        vkLoginPackageName = value;
    }

    public String getVKRegisterAppplatfrom() {
        return vkRegisterAppplatfrom;
    }

    public void setVKRegisterAppplatfrom(String value) {
        vkRegisterAppplatfrom = value;
    }

    public String getVKRegisterPackageName() {
        return vkRegisterPackageName;
    }

    public void setVKRegisterPackageName(String value) {
        vkRegisterPackageName = value;
    }

    public String getVKRegisterVersion() {
        return vkRegisterVersion;
    }

    public void setVKRegisterVersion(String value) {
        vkRegisterVersion = value;
    }
}
