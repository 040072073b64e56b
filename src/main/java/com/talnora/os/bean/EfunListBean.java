/*
 * Groups one record per login channel, plus an EfunRegisterBean, behind plain getter and setter
 * pairs. These store and return references directly, without copying or checks.
 */
package com.talnora.os.bean;

public class EfunListBean {
    /**
     * Every field starts as null until its setter is called, so a getter returns null for any
     * record never set.
     */
    private EfunLoginBean efunLoginBean;
    private FacebookLoginBean facebookLoginBean;
    private GoogleLoginBean googleLoginBean;
    private VKLoginBean vkLoginBean;
    private MacLoginBean macLoginBean;
    private EfunRegisterBean efunRegisterBean;
    private String startTime;
    private String endTime;


    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this list bean.
     */
    public EfunLoginBean getEfunLoginBean() {
        return efunLoginBean;
    }

    /**
     * Accepts null, which simply clears the stored record.
     */
    public void setEfunLoginBean(EfunLoginBean efunLoginBean) {
        this.efunLoginBean = efunLoginBean;
    }


    public FacebookLoginBean getFacebookLoginBean() {
        return facebookLoginBean;
    }

    public void setFacebookLoginBean(FacebookLoginBean facebookLoginBean) {
        this.facebookLoginBean = facebookLoginBean;
    }

    public GoogleLoginBean getGoogleLoginBean() {
        return googleLoginBean;
    }

    public void setGoogleLoginBean(GoogleLoginBean googleLoginBean) {
        this.googleLoginBean = googleLoginBean;
    }

    public VKLoginBean getVkLoginBean() {
        return vkLoginBean;
    }

    public void setVkLoginBean(VKLoginBean vkLoginBean) {
        this.vkLoginBean = vkLoginBean;
    }


    public MacLoginBean getMacLoginBean() {
        return macLoginBean;
    }

    public void setMacLoginBean(MacLoginBean macLoginBean) {
        this.macLoginBean = macLoginBean;
    }

    public EfunRegisterBean getEfunRegisterBean() {
        return efunRegisterBean;
    }

    public void setEfunRegisterBean(EfunRegisterBean efunRegisterBean) {
        this.efunRegisterBean = efunRegisterBean;
    }
}
