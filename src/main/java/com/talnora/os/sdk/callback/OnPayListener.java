package com.talnora.os.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 支付回调
 */
public interface OnPayListener extends EfunCallBack {

    /**
     * 支付成功回调
     */
    public void OnSuccess();

    /**
     * 其他结果
     */
    public void OnOthers();
}
