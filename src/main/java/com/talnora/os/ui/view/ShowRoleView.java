/*
 * Builds a role banner: a background bar holding a centered row, with the formatted role text on
 * the left and a switch-account button aligned right. It measures the screen itself through
 * EfunScreenUtil, which needs the context to be an Activity. It resolves text through its own
 * createString override. The width field is reused as scratch for several successive widths and
 * heights.
 */
package com.talnora.os.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseLinearLayout;

public class ShowRoleView extends BaseLinearLayout {

	protected EfunScreenUtil mScreen;
	protected Context mContext;
	protected int mWidth;
	protected int mHeight;
	protected String appPlatform;
	protected String version;
	protected String packageName;
	protected boolean isPortrait;
	private String language;
	private LinearLayout.LayoutParams params;
	private RelativeLayout.LayoutParams layoutParams;
	private int width;
	private TextView textView;

	private BaseButtonView logoutImageView;

	public ShowRoleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// mContext must be set before init, which casts it and reads resources through it.
		init(context);
	}

	public ShowRoleView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	private void init(Context context) {
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		mScreen = EfunScreenUtil.getInStance((Activity) mContext);
		isPortrait = mScreen.isPortrait((Activity) mContext);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		if (!isPortrait) {
			// The bar's height comes from the screen width, e.g. a 1280 px landscape width gives
			// 124 px.
			this.width = (int) (mWidth * 0.096875);
		} else {
			this.width = (int) (mWidth * 0.1396875);
		}
		RelativeLayout roleBarLayout = new RelativeLayout(mContext);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, width);
		roleBarLayout.setBackgroundResource(
				EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_notification_bg"));
		// Top gap is a twentieth of the screen height.
		layoutParams.topMargin = mHeight / 20;
		addView(roleBarLayout, layoutParams);
		RelativeLayout contentRelativeLayout = new RelativeLayout(mContext);
		String roleText = createString("show_efun_role");
		// If the language-aware lookup gives null or empty, falls back to the unprefixed resource
		// name.
		if (TextUtils.isEmpty(roleText)) {
			roleText = EfunResourceUtil.findStringByName(mContext, "show_efun_role");
		}
		String roleName = EfunLoginPlatform.getInstance().getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			// The text is used as a format pattern, filled with the role name or with an empty
			// string when none is set.
			roleText = String.format(roleText, roleName);
		} else {
			roleText = String.format(roleText, "");
		}
		if (isPortrait) {
			// Texts of 35 characters or more get a wider content area, e.g. on a 1080 px portrait
			// screen 886 instead of 832 px.
			if (roleText.length() >= 35) {
				width = (int) (mWidth * 0.82085555);
			} else {
				width = (int) (mWidth * 0.77085555);
			}
		} else {
			if (roleText.length() >= 35) {
				width = (int) (mWidth * 0.5808844);
			} else {
				width = (int) (mWidth * 0.52008844);
			}
		}

		layoutParams = new RelativeLayout.LayoutParams(width, LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		roleBarLayout.addView(contentRelativeLayout, layoutParams);
		RelativeLayout textRowLayout = new RelativeLayout(mContext);
		if (isPortrait) {
			// Text row height, e.g. a 1080 px portrait width gives 1080 × 0.6 × 0.1486, about 96
			// px.
			width = (int) (mWidth * 0.6 * 0.148611111111);
		} else {
			width = (int) (mWidth * 0.6 * 0.09111111111);
		}
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, width);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentRelativeLayout.addView(textRowLayout, layoutParams);
		textView = new TextView(mContext);
		// The control flag chooses the named color resource, else black.
		if (Controls.instance().getTextViewColor()) {
			textView.setTextColor(
					getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_welcome_role")));
		} else {
			textView.setTextColor(Color.BLACK);
		}

		textView.setText(roleText);
		// Only portrait phones fix the text at 13 sp.
		if (isPhone && isPortrait) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}
		textView.setGravity(Gravity.CENTER);
		textView.getPaint().setFakeBoldText(true);
		if (!isPortrait) {// 横屏
			// The same 35-character threshold widens the text area for long role texts.
			if (roleText.length() >= 35) {
				width = (int) (mWidth * 0.3703888);
			} else {
				width = (int) (mWidth * 0.30703888);
			}
			params = new LinearLayout.LayoutParams(width, LayoutParams.FILL_PARENT);
		} else {
			if (roleText.length() >= 35) {
				width = (int) (mWidth * 0.5055);
			} else {
				width = (int) (mWidth * 0.45445055);
			}
			params = new LinearLayout.LayoutParams(width, LayoutParams.FILL_PARENT);
		}
		textRowLayout.addView(textView, params);
		logoutImageView = new BaseButtonView(mContext);
		logoutImageView.setContentName("efun_switch_account");
		logoutImageView.setTextSize("efun");
		logoutImageView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
				"efun_ui_notification_logout_selecter"));

		logoutImageView.invalidateView();
		// The button width is a fixed fraction of screen width per orientation.
		if (isPortrait) {
			width = (int) (mWidth * 0.302823);
		} else {
			width = (int) (mWidth * 0.18800023);
		}
		layoutParams = new RelativeLayout.LayoutParams(width, LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		textRowLayout.addView(logoutImageView, layoutParams);
	}

	public TextView getToleTextView() {
		return textView;
	}

	public BaseButtonView getLogoutImageView() {
		return logoutImageView;
	}

	@Override
	public String createString(String name) {

		// Lower-cases the assigned language, e.g. "EN" becomes "en", so without a language bean
		// show_efun_role resolves as en_show_efun_role.
		language = Controls.instance().getAssignLanguage().toLowerCase();

		// With no language bean, the name resolves from app resources, prefixed when a language is
		// set; otherwise the bean's value map supplies it by the bare name.
		if (Controls.instance().getLanguageBean() == null) {
			if (!TextUtils.isEmpty(language)) {
				name = language + "_" + name;
			}
			return EfunResourceUtil.findStringByName(mContext, name);
		} else {

			return Controls.instance().getLanguageBean().getValueMaps().get(name);
		}
	}
}
