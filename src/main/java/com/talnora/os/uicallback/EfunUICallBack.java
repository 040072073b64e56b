/*
 * Keeps one shared instance that holds a single logout listener, so one caller can register it
 * through the setter and other code can fetch it and invoke callback().
 */
package com.talnora.os.uicallback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 返回给外部SDK的各种界面消息接口
 *
 */
public class EfunUICallBack {
    public static EfunUICallBack efunUICallBack;
    /**
     * Stays null until set; each later set replaces the earlier listener.
     */
    private EfunUiLogoutCallBack efunUiLogoutCallBack;

    public EfunUiLogoutCallBack getEfunUiLogoutCallBack() {
        return efunUiLogoutCallBack;
    }

    public void setEfunUiLogoutCallBack(EfunUiLogoutCallBack efunUiLogoutCallBack) {
        this.efunUiLogoutCallBack = efunUiLogoutCallBack;
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards.
     */
    public static EfunUICallBack getInstance() {
        if (efunUICallBack == null) {
            efunUICallBack = new EfunUICallBack();
        }
        return efunUICallBack;
    }

    public interface EfunUiLogoutCallBack extends EfunCallBack {
        void callback();
    }
}
