/*
 * Keeps a single GuanWangFinishListener in a lazily built singleton; whoever registers it and
 * whoever later signals completion both reach it through getInstance, and the getter returns null
 * until a listener is set.
 */
package com.talnora.os.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 游戏官网 完成回调
 */
public class GuanWangFinishCallback {
    private static GuanWangFinishCallback mInstance = null;
    private GuanWangFinishListener mGuanWangFinishListener = null;

    public static GuanWangFinishCallback getInstance() {
        if (mInstance == null) {
            mInstance = new GuanWangFinishCallback();
        }
        return mInstance;
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setGuanWangFinishListener(GuanWangFinishListener listener) {
        // A later call replaces the earlier listener.
        this.mGuanWangFinishListener = listener;
    }

    public GuanWangFinishListener getGuanWangFinishListener() {
        return this.mGuanWangFinishListener;
    }

    public interface GuanWangFinishListener extends EfunCallBack {
        void onFinish();
    }
}
