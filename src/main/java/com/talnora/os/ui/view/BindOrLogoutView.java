/*
 * Builds the account-management screen that offers logout and bind. It does this by placing a
 * vertical container, centred inside the base layout's linearLayout, that holds the logout button
 * and then the bind button. Both constructors call init(), which delegates to initButtonViews().
 * Every size there is a multiple of one unit, half the common button height derived from mHeight.
 * The title bar comes from an anonymous BaseTitleView with no settings button, and the getters
 * expose the back, logout and bind buttons to callers.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;
import com.talnora.os.util.res.drawable.BitmapUtil;

/**
 * 账号管理页面---绑定或者登出
 *
 */
public class BindOrLogoutView extends BaseFrameLayout {
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView logoutBtn;
	private BaseButtonView bindBtn;

	public BindOrLogoutView(Context context) {
		super(context);
		init();
	}

	public BindOrLogoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		initButtonViews();
	}

	// 初始化按钮
	private void initButtonViews() {
		// The base unit is half the common button height; for example mHeight 800 and a ratio of
		// 0.1 give 80 / 2 = 40.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;

		int width = (int) (height * Constant.ViewSize.COMMON_BUTTON_ACCOUNT_MANAGER_RESET_WIDTH[index]);

		// This vertical container wraps its content and is centred, so both buttons stay together
		// as one group.
		LinearLayout layout = new LinearLayout(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		layout.setOrientation(LinearLayout.VERTICAL);

		// The group starts five units down in portrait (200 px with a unit of 40) and two units
		// down in landscape (80 px).
		if (isPortrait) {
			params.setMargins(0, height * 5, 0, 0);
		} else {
			params.setMargins(0, height * 2, 0, 0);
		}
		linearLayout.addView(layout, params);

		logoutBtn = new BaseButtonView(mContext);
		logoutBtn.setContentName("button_logout_btn");
		logoutBtn.setBackgroundResource(BitmapUtil
				.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
		logoutBtn.invalidateView();
		// Each button is 12 units wide and 1.5 units tall; the int cast truncates, so a unit of 15
		// gives 180 by 22.
		params = new LinearLayout.LayoutParams(height * 12, (int) (height * 1.5));
		// The logout button sits 1.5 units below the top of the container.
		params.setMargins(marginSize / 3, (int) (height * 1.5), marginSize / 3, 0);
		layout.addView(logoutBtn, params);

		// Added second, so it appears under the logout button.
		bindBtn = new BaseButtonView(mContext);
		bindBtn.setContentName("button_bind_btn");
		bindBtn.setBackgroundResource(BitmapUtil
				.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
		bindBtn.invalidateView();
		params = new LinearLayout.LayoutParams(height * 12, (int) (height * 1.5));
		// One unit of space separates the bind button from the logout button.
		params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		layout.addView(bindBtn, params);
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			// Scratch values overwritten by each size getter before being read, so the getters can
			// be called in any order.
			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "button_bind_account_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// The title width is the title height times the account-manager width ratio.
				width = (int) (height * Constant.ViewSize.TITLE_ACCOUNT_MANAGER_WIDTH[index]);
				int size[] = { width, height };
				return size;
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				int size[] = { width, height };
				return size;
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				int size[] = { width, height };
				return size;
			}

			@Override
			public boolean hasSetButton() {
				// This title bar has no settings button.
				return false;
			}
		};

	}

	/**
	 * 获取返回按钮
	 */
	public BaseButtonView getfinishAcconutBtn() {
		return backViewBtn;
	}

	public BaseButtonView getLogoutBtnBtn() {
		return logoutBtn;
	}

	/** 获取绑定账号的按钮 */
	public BaseButtonView getBindBtn() {
		return bindBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "button_users_manages";
	}
}
