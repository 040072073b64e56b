/*
 * Builds the Google binding screen: a four-field input block (account, password, confirm password,
 * email) and a bind button below it, stacked into the base layout's vertical linearLayout. Both
 * constructors call init(), which derives each height from mHeight times a per-index ratio in
 * Constant.ViewSize and chooses full-width params in portrait or fixed, centred params in
 * landscape. The title bar comes from an anonymous BaseTitleView that shows the settings button.
 * The input block and button are built in init() and only read through the getters afterwards.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

/**
 * 绑定google账号页
 *
 */
public class BindGoogleView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView mBindGoogleBtn;

	public BindGoogleView(Context context) {
		super(context);
		init();
	}

	public BindGoogleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row; for example mHeight 800 and a ratio of 0.05 give 40 px, so the four-row
		// block is 160 px tall and 320 px wide in landscape.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();// mInputLayoutView用来显示输入框
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					height * 4);
			params.topMargin = marginSize * 3;
			// The portrait top gap is one input row, with a third of marginSize at each side.
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height * 4);
			params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
			// The landscape width is fixed, so the block is centred horizontally.
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mInputLayoutView, params);

		// The button is styled before it is laid out, then added after the input block so it sits
		// beneath it.
		mBindGoogleBtn = new BaseButtonView(mContext);
		mBindGoogleBtn.setContentName("button_bind_google_btn");
		mBindGoogleBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mBindGoogleBtn.invalidateView();
		// The button is exactly one input row tall.
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// Set after the branch, so both orientations share the same margins: half of marginSize on
		// top and a third at each side.
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);

		linearLayout.addView(mBindGoogleBtn, params);

	}

	/**
	 * 获取输入框的布局
	 */
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// The first three fields get a next action and the last gets done; there are four
				// entries, matching inputNums().
				return new int[] { EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };// 软键盘的回车键的显示状态:最后一个为完成
			}

			@Override
			public int inputNums() {
				return 4;// 账号,密码,确认密码,邮箱
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password",
						"hint_confirn_password", "hint_email_address" };
			}

			@Override
			public boolean[] passwordTypes() {
				// Only indexes 1 and 2 (password and confirm password) are true; account and email
				// keep Java's default of false.
				boolean passwordFlags[] = new boolean[4];
				passwordFlags[1] = true;
				passwordFlags[2] = true;
				return passwordFlags;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}

		};
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			// Scratch values shared by the size getters, each of which assigns both before use.
			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "button_bind_google_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Width is the title height scaled by the login-title width ratio, while the back
				// and settings icons below are square.
				width = (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);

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
				// Unlike the Facebook and Twitter screens, this title bar shows the settings
				// button.
				return true;
			}
		};

	}

	/**
	 * 获取返回按钮
	 */
	public BaseButtonView getfinishBingAccountBtn() {
		return backViewBtn;
	}

	/**
	 * 绑定google账号的按钮
	 * 
	 * @return  BaseButtonView
	 */
	public BaseButtonView getBindGoogleBtn() {
		return mBindGoogleBtn;
	}

	/** 获取输入控件 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	/** 获取输入控件 */
	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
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
		return "button_bind_google_btn";
	}

}
