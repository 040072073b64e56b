/*
 * Holds one process-wide FbFeedListener in a lazily created singleton, so code that registers the
 * listener and code that later reports the feed result share it through getInstance.
 */
package com.talnora.os.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

public class FbFeedCallback {
    private static FbFeedCallback mInstance = null;
    private FbFeedListener mFbFeedListener = null;

    /**
     * Synchronized, so concurrent first calls create one instance.
     */
    public static synchronized FbFeedCallback getInstance() {
        if (mInstance == null) {
            mInstance = new FbFeedCallback();
        }
        return mInstance;
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setFbFeedListener(FbFeedListener listener) {
        this.mFbFeedListener = listener;
    }

    public FbFeedListener getFbFeedListener() {
        return this.mFbFeedListener;
    }

    public interface FbFeedListener extends EfunCallBack {

        void onSuccess();

        void onFail();
    }
}
