/*
 * Builds the entry screen: a logo, two main buttons, a dashed divider with a centred label, and a
 * row of third-party login icons, all added to the inherited mContainerLayout. initButtonViews
 * must run before the code that adds playnow and mLoginBtn, because it creates them and fills the
 * ordered map of icons. Which icons appear, and in what order, is read from the shared
 * EfunLoginUtil instance, with defaults written into it when it holds no result; addThirdLogin
 * then lays the map out in one row, or two on a portrait phone with more than five. Getters return
 * null for buttons never created.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexView extends BaseFrameLayout {

	/**
	 * Most icons per row on a portrait phone; the sixth icon onward goes to a second row.
	 */
	private static final int LINE_ITEM_TOTAL_SUM = 5;

	/** baseInputView */
	private BaseInputView mInputLayoutView;

	/** 立即登录或立即注册 */
	private BaseButtonView playnow;

	/** 登录按钮 */
	private BaseButtonView mLoginBtn;

	/** fb登录按钮 */
	private BaseButtonView mFacebookBtn;

	private BaseButtonView mFreeBtn;

	private UnLineTextView retriveIV, registerIV;

	private RelativeLayout.LayoutParams layoutParams;

	/** google登录按钮 */
	private BaseButtonView googleBtn;
	/** 巴哈的登录按钮 */
	private BaseButtonView bahaBtn;
	// 推特按钮
	private BaseButtonView mTwitter;
	private BaseButtonView mVKBtn;
	
	private BaseButtonView otherBtn;
	
	/**
	 * Keys are display slots from 1 in creation order; LinkedHashMap keeps that insertion order
	 * when addThirdLogin iterates.
	 */
	private Map<Integer, BaseButtonView> map;

	public IndexView(Context context) {
		super(context);
		init();
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		int viewHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		efunlogo = new BaseButtonView(mContext);
		efunlogo.setContentName("efun_ui_logo");
		efunlogo.setImagetoNull("efun");
		efunlogo.invalidateView();

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight * 3);
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
		} else {
			// In landscape the logo is five rows wide and about 2.22 rows tall: with a 90 px row
			// it is 450 by 199 px, the height truncated by the int cast.
			params = new LinearLayout.LayoutParams(viewHeight * 5, (int) (viewHeight * 2.222222222));
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(marginSize * 3, marginSize * 3, marginSize * 3, 0);
		}
		mContainerLayout.addView(efunlogo, params);

		// Must precede the next two addView calls, which add playnow and mLoginBtn, both created
		// inside it.
		initButtonViews();

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
			params.setMargins(0, marginSize, 0, 0);
		} else {
			params = new LinearLayout.LayoutParams(viewHeight * 8, viewHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		mContainerLayout.addView(playnow, params);

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
			params.setMargins(0, marginSize, 0, marginSize);
		} else {
			params = new LinearLayout.LayoutParams(viewHeight * 8, viewHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, marginSize, 0, marginSize);
		}
		mContainerLayout.addView(mLoginBtn, params);

		viewHeight = (int) (mHeight * Constant.ViewSize.OTHER_LOGIN_TITLE_HEIGHT[index]);
		int viewWidth = (int) (viewHeight * Constant.ViewSize.OTHER_LOGIN_TITLE_WIDTH[index]);

		// A RelativeLayout lets the label be centred over the dashed line, which is pushed down by
		// half the row height.
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
		mContainerLayout.addView(relativeLayout, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
		layoutParams.setMargins(0, viewHeight / 2, 0, 0);
		DashedLineView dashedLineView = new DashedLineView(mContext);
		relativeLayout.addView(dashedLineView, layoutParams);

		otherBtn = new BaseButtonView(mContext);
		otherBtn.setContentName("efun_other_login");
		otherBtn.setTextSize("efun");
		if (Controls.instance().getTextViewColor()) {
			otherBtn.setContentNameColor("threelogin");
		}
		otherBtn.setBackgroundResource(createDrawable("efun_ui_mobile_top_title"));
		otherBtn.invalidateView();

		// On a phone with assigned language ru_ru the label gets 6.9 row heights of width instead
		// of 5, e.g. 207 px rather than 150 px for a 30 px row.
		if (Controls.instance().getAssignLanguage().toLowerCase().equals("ru_ru") && isPhone) {
			layoutParams = new RelativeLayout.LayoutParams((int) (viewHeight * 6.9), viewHeight);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(viewHeight * 5, viewHeight);
		}

		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(otherBtn, layoutParams);

		LinearLayout thirdLoginLayout = new LinearLayout(mContext);
		// Runs after initButtonViews has filled map; with a null or empty map the row is still
		// added but stays empty.
		addThirdLogin(thirdLoginLayout, map);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		mContainerLayout.addView(thirdLoginLayout, params);
	}

	private void addThirdLogin(LinearLayout itemGroup, Map<Integer, BaseButtonView> buttons) {
		if (buttons != null && !buttons.isEmpty()) {
			// Each icon is a square of THIRD_LOGIN_BUTTON_HEIGHT times mHeight, and all icons
			// share this one LayoutParams object; phones get a left margin of half marginSize,
			// other devices a fifth.
			int itemHeight = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
			itemGroup.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
			if (isPhone) {
				layoutParams.setMargins(marginSize / 2, 0, marginSize / 10, 0);
			} else {
				layoutParams.setMargins(marginSize / 5, 0, marginSize / 10, 0);
			}

			if (isPhone && isPortrait) {

				// With at most five icons they all go in one horizontal row and the method returns
				// early; otherwise the group turns vertical and holds two horizontal rows.
				if (buttons.size() <= LINE_ITEM_TOTAL_SUM) {
					itemGroup.setOrientation(LinearLayout.HORIZONTAL);
					for (Map.Entry<Integer, BaseButtonView> entry : buttons.entrySet()) {
						if (entry.getValue() != null) {
							itemGroup.addView(entry.getValue(), layoutParams);
						}
					}
					return;
				} else {
					itemGroup.setOrientation(LinearLayout.VERTICAL);
				}

				// 按钮超过一行时分成两行显示
				LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

				LinearLayout itemLineOne = new LinearLayout(mContext);
				LinearLayout itemLineTwo = new LinearLayout(mContext);
				itemLineOne.setOrientation(LinearLayout.HORIZONTAL);
				itemLineTwo.setOrientation(LinearLayout.HORIZONTAL);

				int itemCount = 0;
				// itemCount counts only non-null buttons, so null entries take no place: with
				// seven buttons the first five fill row one and the other two row two.
				for (Map.Entry<Integer, BaseButtonView> entry : buttons.entrySet()) {

					if (entry.getValue() != null) {
						if (itemCount < LINE_ITEM_TOTAL_SUM) {
							itemLineOne.addView(entry.getValue(), layoutParams);
						} else {
							itemLineTwo.addView(entry.getValue(), layoutParams);
						}
						itemCount++;
					}

				}
				itemGroup.addView(itemLineOne, lineLayoutParams);
				lineLayoutParams.setMargins(0, marginSize / 2, 0, marginSize / 10);
				itemGroup.addView(itemLineTwo, lineLayoutParams);

			} else {
				// Outside a portrait phone every non-null icon goes in a single horizontal row,
				// whatever the count.
				for (Map.Entry<Integer, BaseButtonView> entry : buttons.entrySet()) {
					if (entry.getValue() != null) {
						itemGroup.addView(entry.getValue(), layoutParams);
					}
				}
			}

		}
	}

	private void initButtonViews() {

		int balanceHeight = (int) (mHeight * 0.85);
		int viewHeight = (int) (balanceHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int viewWidth = (int) (viewHeight * Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);

		mLoginBtn = new BaseButtonView(mContext);
		mLoginBtn.setContentName("button_login_btn");
		mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mLoginBtn.invalidateView();

		playnow = new BaseButtonView(mContext);
		playnow.setContentName("button_mac");
		playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		playnow.invalidateView();

		int buttonSum = 0;
		map = new LinkedHashMap<Integer, BaseButtonView>();
		version = EfunLocalUtil.getVersionName(mContext);
		appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		// 没有服务端配置时使用默认的按钮顺序
		if (TextUtils.isEmpty(EfunLoginUtil.getInstall().getResult())) {
			EfunLoginUtil.getInstall().fbOrder = 1;
			EfunLoginUtil.getInstall().googleOrder = 2;
			String twitterKey = EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY");
			if (!TextUtils.isEmpty(twitterKey)) {
				EfunLoginUtil.getInstall().twitterOrder = 3;
			}
			String vkKey = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
			if (!TextUtils.isEmpty(vkKey)) {
				EfunLoginUtil.getInstall().vkOrder = 5;
			}

		}
		packageName = mContext.getPackageName();
		// Walks slots 1 to 5 and makes at most one button per slot, testing Facebook, Google,
		// Twitter, then VK, so if two enabled providers share a slot only the earlier one is
		// shown, and an order outside 1 to 5 is never shown.
		for (int i = 1; i < 6; i++) {
			if (EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform, version, packageName)
					&& EfunLoginUtil.getInstall().fbOrder != null
					&& i == EfunLoginUtil.getInstall().fbOrder) {
				buttonSum++;
				viewWidth = (int) (viewHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);

				mFacebookBtn = new BaseButtonView(mContext);
				mFacebookBtn.setImagetoNull("efun");
				mFacebookBtn.setContentName("efun_ui_fb_btn");
				mFacebookBtn.invalidateView();
				// buttonSum, not i, is the key, so keys stay consecutive from 1 when slots are
				// skipped: with defaults, both enabled and no Twitter or VK keys, the map holds 1
				// to Facebook and 2 to Google.
				map.put(buttonSum, mFacebookBtn);
			} else if (EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName)
					&& EfunLoginUtil.getInstall().googleOrder != null
					&& i == EfunLoginUtil.getInstall().googleOrder) {
				buttonSum++;
				viewWidth = (int) (viewHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				googleBtn = new BaseButtonView(mContext);
				googleBtn.setImagetoNull("efun");
				googleBtn.setContentName("efun_ui_google_btn");
				googleBtn.invalidateView();
				map.put(buttonSum, googleBtn);

			} else if (EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName)
					&& EfunLoginUtil.getInstall().twitterOrder != null
					&& i == EfunLoginUtil.getInstall().twitterOrder) {
				buttonSum++;
				viewWidth = (int) (viewHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				mTwitter = new BaseButtonView(mContext);
				mTwitter.setImagetoNull("efun");
				mTwitter.setContentName("efun_ui_twitter_btn");
				mTwitter.invalidateView();
				map.put(buttonSum, mTwitter);
			} else if (EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName)
					&& EfunLoginUtil.getInstall().vkOrder != null
					&& i == EfunLoginUtil.getInstall().vkOrder) {
				buttonSum++;
				viewWidth = (int) (viewHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				mVKBtn = new BaseButtonView(mContext);
				mVKBtn.setImagetoNull("efun");
				mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
				mVKBtn.invalidateView();
				map.put(buttonSum, mVKBtn);
			}

		}
		EfunLogUtil.logD("显示的第三方登录按钮： " + buttonSum);
	}

	@Override
	protected boolean getLayoutContent() {
		// Returns false; this screen adds its views to mContainerLayout, while the other screens
		// here return true and use linearLayout.
		return false;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "";
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getPlayNow() {
		return playnow;
	}

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}

	public BaseButtonView getFreeBtn() {
		return mFreeBtn;
	}

	public View getRetriveIV() {
		return retriveIV;
	}

	public View getRegisterIV() {
		return registerIV;
	}

	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}

	public BaseButtonView getTwitter() {
		return mTwitter;
	}
	
	public BaseButtonView getVK() {
		return mVKBtn;
	}
}
