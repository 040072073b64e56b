/*
 * Builds the account-management screen as a scrolling column of buttons. Password reset, password
 * retrieval and guest binding always appear. Facebook, VK, Google and Twitter binding appear only
 * when their login checks pass. Both constructors call init, which first creates the buttons in
 * initButtonViews and then adds them. The create-side and add-side conditions for optional buttons
 * therefore have to stay in step. Sizes are mHeight scaled by per-index ratios from
 * Constant.ViewSize. Getters expose the buttons, and the Twitter, Google and VK getters return
 * null when those buttons were not created.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;
import com.talnora.os.util.res.drawable.BitmapUtil;

/**
 * 账号管理
 * 
 * @className: AccountManagerView
 */
public class AccountManagerView extends BaseFrameLayout {

	private RelativeLayout.LayoutParams layoutParams;

	private BaseButtonView mResetPasswordBtn;

	private BaseButtonView mRetrievePasswordBtn;

	private BaseButtonView mFreeBindBtn;

	/**
	 * Always created, but added to the column only when the Facebook order is set and its login
	 * switch is on.
	 */
	private BaseButtonView mFacebookBindBtn;
	/**
	 * Stays null unless isTwitterLogin passes and twitterOrder is set.
	 */
	private BaseButtonView mTwitterBindBtn;

	/**
	 * The Google and VK fields stay null unless their login check passes and their order value is
	 * non-null.
	 */
	private BaseButtonView mGoogleBindBtn;
	private BaseButtonView mVKBindBtn;

	public AccountManagerView(Context context) {
		super(context);
		init();
	}

	public AccountManagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		// Buttons must exist before the addView calls below. Optional buttons skipped there are
		// skipped here by the same checks, so addView only gets null if those checks answer
		// differently between the two calls.
		initButtonViews();

		/** 用于加入按钮的容器 */
		ScrollView scrollView = new ScrollView(mContext);
		LinearLayout subLinearLayout = new LinearLayout(mContext);
		subLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// Each row is INPUT_ITEM_HEIGHT of the screen height for this index. For example, mHeight
		// 1000 with a ratio of 0.08 gives 80-pixel rows.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// One params object is shared by every row, so all buttons get the same height and a
		// bottom gap of half marginSize.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		params.bottomMargin = marginSize / 2;
		subLinearLayout.addView(mResetPasswordBtn, params);
		subLinearLayout.addView(mRetrievePasswordBtn, params);
		subLinearLayout.addView(mFreeBindBtn, params);
		// Optional rows are added in the order Facebook, VK, Google, Twitter, and each needs both
		// its order value and its login switch.
		if ((null != EfunLoginUtil.getInstall().fbOrder) && EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform, version, packageName)) {
			subLinearLayout.addView(mFacebookBindBtn, params);
		}

		if ((null != EfunLoginUtil.getInstall().vkOrder) && EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName)) {
			subLinearLayout.addView(mVKBindBtn, params);
		}
		if (EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName) && null != EfunLoginUtil.getInstall().googleOrder) {
			subLinearLayout.addView(mGoogleBindBtn, params);
		}
		if (EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName) && null != EfunLoginUtil.getInstall().twitterOrder) {
			subLinearLayout.addView(mTwitterBindBtn, params);
		}
		scrollView.addView(subLinearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Portrait lets the scroll area wrap its content. Landscape fixes its width at eight row
		// heights and centres it, so 80-pixel rows give a 640-pixel column.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, marginSize * 2, marginSize / 3, marginSize);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(marginSize / 3, marginSize * 3, marginSize / 3, marginSize * 2);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// linearLayout is inherited from BaseFrameLayout and receives the whole scroll area as one
		// child.
		linearLayout.addView(scrollView, params);
	}

	/**
	 * 初始化按钮
	 */
	private void initButtonViews() {
		// height is half of the common button share of mHeight, which is why the params below use
		// height * 2.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_RESET_WIDTH[index]);

		/** 更改密码按钮 */
		mResetPasswordBtn = new BaseButtonView(mContext);
		// Each button is set up the same way: a resource-style content key, the shared selector
		// background, then invalidateView after both are set.
		mResetPasswordBtn.setContentName("button_reset_pwd_btn");
		mResetPasswordBtn.setBackgroundResource(BitmapUtil.createDrawable(
				mContext, "efun_ui_mobile_btn_selecter"));
		mResetPasswordBtn.invalidateView();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
		params.setMargins(marginSize / 3, (int) (height * 1.5), marginSize / 3,
				0);

		/** 找回密码按钮 */
		mRetrievePasswordBtn = new BaseButtonView(mContext);
		mRetrievePasswordBtn.setContentName("button_retrieve_pwd_btn");
		mRetrievePasswordBtn.setBackgroundResource(BitmapUtil.createDrawable(
				mContext, "efun_ui_mobile_btn_selecter"));
		mRetrievePasswordBtn.invalidateView();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
		params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_FREEBIND_WIDTH[index]);

		/** 绑定游客按钮 */
		mFreeBindBtn = new BaseButtonView(mContext);
		mFreeBindBtn.setContentName("button_bind_mac_btn");
		mFreeBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext,
				"efun_ui_mobile_btn_selecter"));
		mFreeBindBtn.invalidateView();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
		params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_FACEBOOKBIND_WIDTH[index]);

		/** Facebook按钮 */
		mFacebookBindBtn = new BaseButtonView(mContext);
		mFacebookBindBtn.setContentName("button_bind_fb_btn");
		mFacebookBindBtn.setBackgroundResource(BitmapUtil.createDrawable(
				mContext, "efun_ui_mobile_btn_selecter"));
		mFacebookBindBtn.invalidateView();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
		params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		// Twitter, Google and VK buttons are created only under the same checks that init uses to
		// add them.
		if (EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().twitterOrder != null) {
			mTwitterBindBtn = new BaseButtonView(mContext);
			width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_FACEBOOKBIND_WIDTH[index]);
			/** twitter按钮 */
			mTwitterBindBtn = new BaseButtonView(mContext);
			mTwitterBindBtn.setContentName("button_bind_twitter_btn");
			mTwitterBindBtn.setBackgroundResource(BitmapUtil.createDrawable(
					mContext, "efun_ui_mobile_btn_selecter"));
			mTwitterBindBtn.invalidateView();
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		}

		if (EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().googleOrder != null) {
			mGoogleBindBtn = new BaseButtonView(mContext);

			width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_FACEBOOKBIND_WIDTH[index]);

			/** Google按钮 */
			mGoogleBindBtn = new BaseButtonView(mContext);
			mGoogleBindBtn.setContentName("button_bind_google_btn");
			mGoogleBindBtn.setBackgroundResource(BitmapUtil.createDrawable(
					mContext, "efun_ui_mobile_btn_selecter"));
			mGoogleBindBtn.invalidateView();
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		}
		if ((null != EfunLoginUtil.getInstall().vkOrder) && EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName)) {
			mVKBindBtn = new BaseButtonView(mContext);
			width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_FACEBOOKBIND_WIDTH[index]);
			/** VK按钮 */
			mVKBindBtn = new BaseButtonView(mContext);
			mVKBindBtn.setContentName("button_bind_vk_btn");
			mVKBindBtn.setBackgroundResource(BitmapUtil.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
			mVKBindBtn.invalidateView();
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		}
	}

	/**
	 * The title uses the account-manager width ratio on TITLE_NAME_HEIGHT. The back and settings
	 * icons are square, and hasSetButton reports no settings button. The width and height fields
	 * are overwritten by each size call, so only the returned arrays matter.
	 */
	@Override
	public BaseTitleView getTitleView() {
		BaseTitleView titleView = new BaseTitleView(mContext) {

			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "button_bind_account_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
		return titleView;
	}

	public BaseButtonView getfinishAcconutBtn() {
		// backViewBtn is the base class's back button, returned under this name for closing the
		// screen.
		return backViewBtn;
	}

	public BaseButtonView getResetPasswordBtn() {
		return mResetPasswordBtn;
	}

	/**
	 * Returns null when the VK order is missing or its login switch is off.
	 */
	public BaseButtonView getVKBtn() {
		return mVKBindBtn;
	}

	public BaseButtonView getFreeBindBtn() {
		return mFreeBindBtn;
	}

	public BaseButtonView getFacebookBindBtn() {
		return mFacebookBindBtn;
	}

	/**
	 * Returns null when Google login is off or googleOrder is null, unless setGoogleBindBtn has
	 * stored a button.
	 */
	public BaseButtonView getGoogleBindBtn() {
		return mGoogleBindBtn;
	}

	/**
	 * The original Google button is already in the layout, so this only changes what
	 * getGoogleBindBtn returns.
	 */
	public void setGoogleBindBtn(BaseButtonView mGoogleBindBtn) {
		this.mGoogleBindBtn = mGoogleBindBtn;
	}

	public BaseButtonView getmRetrievePasswordBtn() {
		return mRetrievePasswordBtn;
	}

	/**
	 * Returns null when Twitter login is off or twitterOrder is null.
	 */
	public BaseButtonView getmTwitterBindBtn() {
		return mTwitterBindBtn;
	}

	@Override
	public String getTitleName() {
		return "button_users_manages";
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}
}
