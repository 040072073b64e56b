/*
 * Callbacks for the exit dialog's two buttons and its back key, dispatched through ExitUtils.
 */
package com.talnora.os.sdk.dialog;

import com.talnora.core.callback.EfunCallBack;

public interface ExitClickListener extends EfunCallBack {

    /**
     * 左按钮点击
     */
    public void OnLeftBtn();

    /**
     * 右按钮点击
     */
    public void OnRightBtn();

    /**
     * 返回键
     */
    public void OnKeyBack();
}
