/*
 * Shows a BaseWebView, builds the wallet URL from the preferred pay server plus every intent
 * extra, and watches each URL the page moves to. The first URL containing pay/walletFinish sets
 * finished, calls the listener once and closes the activity; later matches are ignored.
 */
package com.talnora.os.sdk.google;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.os.sdk.callback.GuanWangFinishCallback;
import com.talnora.os.ui.view.BaseWebView;

/**
 * Web wallet page: loads the pay server's pay/wallet page for the order in the intent extras
 * (put there by EfunPayUtil.startGWWallet). Reaching pay/walletFinish tells the
 * GuanWangFinishCallback listener and closes; the back image closes without paying.
 */
public class EfunWebClient extends Activity {

    /**
     * Guards against a second finish, because both shouldOverrideUrlLoading and onPageStarted can
     * see the same finish URL.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseWebView baseWebView = new BaseWebView(this);
        setContentView(baseWebView);
        baseWebView.getBackIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = baseWebView.getWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for the finish URL stops the WebView from loading it; every other
                // URL loads normally.
                return checkFinish(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Loads that skip shouldOverrideUrlLoading, such as the first loadUrl, still reach
                // the check here; the result is ignored because the load has already begun.
                checkFinish(url);
            }
        });
        webView.loadUrl(walletUrl());
    }

    private String walletUrl() {
        // checkUrl is applied to the base before pay/wallet is added, and gameCode is always the
        // first parameter. A base B gives B + pay/wallet?gameCode=G&userId=..., with each value
        // encoded by appendQueryParameter.
        Uri.Builder builder = Uri.parse(EfunStringUtil.checkUrl(EfunPayUtil.getPayPreferredUrl(this)) + "pay/wallet")
                .buildUpon().appendQueryParameter("gameCode", EfunResConfiguration.getGameCode(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // getString yields null for a missing or non-string extra; the key is then sent
                // with an empty value.
                String value = extras.getString(key);
                builder.appendQueryParameter(key, value == null ? "" : value);
            }
        }
        return builder.build().toString();
    }

    private boolean checkFinish(String url) {
        if (finished || url == null || !url.contains("pay/walletFinish")) {
            return false;
        }
        finished = true;
        GuanWangFinishCallback.GuanWangFinishListener listener =
                GuanWangFinishCallback.getInstance().getGuanWangFinishListener();
        if (listener != null) {
            listener.onFinish();
        }
        finish();
        return true;
    }
}
