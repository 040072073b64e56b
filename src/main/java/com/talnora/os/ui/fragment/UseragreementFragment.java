/*
 * Shows the terms-of-use page in the WebView of a UseragreementView, and closes the fragment when
 * any of its three buttons is pressed. initViews casts mView to that view type, and initDatas and
 * initListeners both use that cast field, so initViews must run first. The page URL comes from the
 * dynamic-URL lookup. When that lookup is empty, the URL is built from a resource string plus a
 * path chosen by language. A progress dialog stays on screen until the page finishes loading.
 */
package com.talnora.os.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ui.view.UseragreementView;

public class UseragreementFragment extends BaseFragment {
	private UseragreementView useragreemenView;
	private WebView webView = null;
	final boolean DISABLE_SSL_CHECK_FOR_TESTING = false;

	@Override
	protected View getContentView() {
		return new UseragreementView(mContext);
	}

	@Override
	protected void initViews() {
		// The cast only succeeds if mView holds the view built by getContentView; every other
		// method here reads useragreemenView.
		useragreemenView = (UseragreementView) mView;
	}

	@Override
	protected void initDatas() {
		startShowWebview();
	}

	@Override
	protected void initListeners() {
		useragreemenView.getfinishUserAgreemBtn().setOnClickListener(this);
		useragreemenView.getConfirmViewBtn().setOnClickListener(this);
		useragreemenView.getCancelViewBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == useragreemenView.getfinishUserAgreemBtn()) {
			finishFragment();
		} else if (v == useragreemenView.getConfirmViewBtn()) {
			finishFragment();
		} else if(v==useragreemenView.getCancelViewBtn()){
			finishFragment();
		}
	}

	private void startShowWebview() {
		/** 网页 */
		webView = useragreemenView.getWebView();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true); 
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存 
		webSettings.setLoadWithOverviewMode(true); 
		webSettings.setBuiltInZoomControls(true);//显示或隐藏缩放控件 
		webSettings.setSupportZoom(true);
		webView.setWebChromeClient(new WebChromeClient());
		final ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setMessage("Loading...");
		dialog.setCanceledOnTouchOutside(false);
		// The dialog ignores outside touches but can still be dismissed with the back key, so it
		// may close before the page finishes.
		dialog.setCancelable(true);
		dialog.show();
		webView.setWebViewClient( new WebViewClient(){
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // all links will be opened in current webview
				view.loadUrl(url);
				return true;
			}
			public void onPageStarted(WebView view, String url, Bitmap
					favicon) {
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This is the only place the dialog opened above is closed automatically.
				dialog.dismiss();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				handler.cancel();
			}
		});
		String preferredUrl = "";
		String sparedUrl = "";
		preferredUrl = EfunResourceUtil.findStringByName(mContext, "efunDynamicPreUrl");
		sparedUrl = EfunResourceUtil.findStringByName(mContext,
				"efunDynamicSpaUrl");
		String useterms = "";
		useterms = EfunDynamicUrl.getDynamicUrl(mContext,"useterms");
		// With no dynamic URL, checkUrl normalises the spare base URL and a fixed policy path is
		// appended. For example, language "zh_ch" gives base + "policy/all/zh_CH/efun.html", and
		// any other value gives the en_US page.
		if(TextUtils.isEmpty(useterms)) {
			sparedUrl = EfunStringUtil.checkUrl(sparedUrl);
			if(language.equals("zh_ch")){
				useterms = sparedUrl + "policy/all/zh_CH/efun.html";
			}else{
				useterms = sparedUrl +"policy/all/en_US/efun.html";
			}
		}
		// Both branches load the same useterms string, so the language only matters in the
		// fallback above.
		if(language.equals("zh_ch")){
			webView.loadUrl(useterms);
		}else{
			webView.loadUrl(useterms);
		}
		Log.i("efun", sparedUrl + "");
	}
}
