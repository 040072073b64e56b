/*
 * Builds a vertical screen on a light-blue background. At the top is a header row with a bold
 * "other_website" caption in the centre and a back image on the right, and a WebView below fills
 * the rest. The WebView has JavaScript, wide viewport, overview mode and zoom enabled. Its plain
 * WebViewClient keeps link navigation inside the view. Callers get the WebView to load pages and
 * the back image to attach a handler.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseLinearLayout;
import com.talnora.os.ui.view.base.BaseTitleView;

public class BaseWebView extends BaseLinearLayout {

	private WebView mWebView;
	
	RelativeLayout layout = null;
	
	RelativeLayout.LayoutParams layoutParams = null;
	
	private TextView 	textView;
	private ImageView 	backImageView;
	
	public BaseWebView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.rgb(62, 181, 252));
		
		LinearLayout containerLayout = new LinearLayout(mContext);
		containerLayout.setOrientation(LinearLayout.VERTICAL);
		int height = (int)(mHeight * Constant.ViewSize.TITLE_HEIGHT[index]);
		LinearLayout.LayoutParams params = null;
		if(isPortrait){
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 2);
		} else {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		}
		params.setMargins(0, marginSize / 2, 0, 0);
		// The container that holds both the header and the WebView fills this whole view.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(containerLayout, params);
		
		
		/** 头部 */
		layout = new RelativeLayout(mContext);
		// The header height is a fraction of the screen height: one eleventh in portrait and one
		// eighth in landscape. For example, mHeight 1100 gives a 100-pixel header in portrait.
		if (isPortrait) {
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeight / 11);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeight / 8);
		}
		containerLayout.addView(layout, layoutParams);
		
		/** 中间 */
		textView = new TextView(mContext);
		// createString resolves the "other_website" key to the caption text rather than showing
		// the key itself.
		textView.setText(createString("other_website"));
		textView.setTextColor(Color.BLACK);
		textView.getPaint().setFakeBoldText(true);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(textView, layoutParams);
		
		/** 右边 */
		backImageView = new ImageView(mContext);
		backImageView.setBackgroundResource(createDrawable("efun_ui_mobile_back_btn_selecter"));
		// The back image is square: mHeight/14 in portrait or mHeight/10 in landscape, so mHeight
		// 1400 gives 100 pixels in portrait.
		if (isPortrait) {
			layoutParams = new RelativeLayout.LayoutParams(mHeight / 14, mHeight / 14);
		}else {
			layoutParams = new RelativeLayout.LayoutParams(mHeight / 10, mHeight / 10);
		}
		// Pinned to the right edge with half-margin insets at the top and right, so it sits beside
		// the centred caption.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.setMargins(0, marginSize / 2, marginSize / 2, 0);
		layout.addView(backImageView, layoutParams);
		
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mWebView = new WebView(mContext);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// Without a WebViewClient, followed links would open outside the app; the default client
		// loads them here.
		mWebView.setWebViewClient(new WebViewClient());
		containerLayout.addView(mWebView, params);
		
	}
	
	@Override
	public BaseTitleView getTitleView() {
		// The logo title uses the login width ratio, the back and settings icons are square, and
		// hasSetButton reports a settings button.
		BaseTitleView titleView = new BaseTitleView(mContext) {
			
			int width = 0, height = 0;
			
			@Override
			public String titleName() {
				return "efun_logo";
			}
			
			@Override
			public int[] getTitleSize() {
				height = (int)(mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int)(height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);
				return new int[] {width, height};
			}

			@Override
			public int[] getBackSize() {
				height = (int)(mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] {width, height};
			} 

			@Override
			public int[] getSetSize() {
				height = (int)(mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] {width, height};
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}
		};
		return titleView;
	}
	
	public WebView getWebView() {
		return mWebView;
	}
	
	/**
	 * Exposes the header's back image so the owner can attach the handler that leaves this screen.
	 */
	public ImageView getBackIV(){
		return backImageView;
	}
}
