/*
 * Builds the user agreement screen on top of the base frame. It adds a WebView area and a row with
 * cancel and confirm buttons into the content column that the parent constructor creates. Getters
 * hand the back, confirm and cancel buttons and the WebView to callers. The parent constructor
 * runs first and consults getLayoutContent and getBackBtn, so linearLayout and backViewBtn already
 * exist when init here adds its children.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;

/**
 * 用户协议View
 */
public class UseragreementView extends BaseFrameLayout {

    private BaseButtonView confirmViewBtn;
    private BaseButtonView cancelViewBtn;
    private WebView webView;
    private RelativeLayout relativeLayout;
    private RelativeLayout.LayoutParams layoutParams;
    private BaseButtonView userManagerBtn;

    public UseragreementView(Context context) {
        super(context);
        init();
    }

    public UseragreementView(Context context, AttributeSet attrs) {
        super(context);
        init();
    }

    /**
     * Relies on the linearLayout built by the parent, which exists because getLayoutContent
     * returns true. Every size here scales from viewHeight: with viewHeight 50, the WebView is 300
     * px tall in portrait and 200 px in landscape, and each button is 150 by 50 px.
     */
    public void init() {

        int viewHeight = (int) (mHeight* Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        webView = new WebView(mContext);
        if(isPortrait){
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    viewHeight * 6);
        }else{
            params = new LayoutParams(LayoutParams.MATCH_PARENT, viewHeight*4);
        }

        // A top margin of one row height spaces the WebView from whatever sits above it in the
        // column.
        params.setMargins(marginSize / 3, viewHeight, marginSize / 3, 0);
        // 将webView加入linearlayout里
        linearLayout.addView(webView, params);

        // Holds both buttons in one row so they can be pinned to opposite edges.
        relativeLayout = new RelativeLayout(mContext);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                viewHeight);
        params.setMargins(0, marginSize / 3, 0, 0);
        // 将relativeLayout加入linearlayout里
        linearLayout.addView(relativeLayout, params);

        // ---------------------------确定与取消的按钮----------------------------------------------------

        cancelViewBtn = new BaseButtonView(mContext);
        cancelViewBtn.setContentName("button_cancel");
        cancelViewBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        cancelViewBtn.invalidateView();
        layoutParams = new RelativeLayout.LayoutParams(viewHeight * 3,
                viewHeight);
        // Cancel pins to the left edge and confirm to the right, each inset by a third of
        // marginSize from its side.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.setMargins(marginSize / 3, 0, 0, 0);
        relativeLayout.addView(cancelViewBtn, layoutParams);

        confirmViewBtn = new BaseButtonView(mContext);
        confirmViewBtn.setContentName("button_confirm");
        confirmViewBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
        confirmViewBtn.invalidateView();
        layoutParams = new RelativeLayout.LayoutParams(viewHeight * 3, viewHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(marginSize / 3, 0, marginSize / 3, 0);
        relativeLayout.addView(confirmViewBtn, layoutParams);

    }

    /**
     * Both overrides return true, so the parent builds the content column this view fills and the
     * back button that getfinishUserAgreemBtn returns.
     */
    @Override
    protected boolean getLayoutContent() {
        return true;
    }

    @Override
    protected boolean getBackBtn() {
        return true;
    }

    /**
     * The parent passes this string key to the title button's setContentName.
     */
    @Override
    public String getTitleName() {
        return "title_efun_user_agreement";
    }

	/**
	 * Returns the parent's back button, which exists only because getBackBtn returns true.
	 */
	public BaseButtonView getfinishUserAgreemBtn() {
		return backViewBtn;
	}

	public BaseButtonView getConfirmViewBtn() {
		return confirmViewBtn;
	}

	public BaseButtonView getCancelViewBtn() {
		return cancelViewBtn;
	}

	public WebView getWebView() {
		return webView;
	}
}
