/*
 * Builds a screen with a four-field input block (account, password, confirm password, email) and
 * one bind button below it, both added in order to the base layout's vertical linearLayout. Both
 * constructors call init(), which sizes every child from the screen height mHeight multiplied by a
 * ratio from Constant.ViewSize picked by index, and switches layout params on isPortrait. The
 * title bar is an anonymous BaseTitleView whose sizes come from the same height-times-ratio rule.
 * Callers fetch the created controls through the getters after construction to attach their own
 * behaviour.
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
 * efun账号管理页
 *
 */
public class BindAccountView extends BaseFrameLayout {

	private BaseButtonView bingAccountButton;
	private BaseInputView mInputLayoutView;
	private RelativeLayout.LayoutParams layoutParams;
	/** 绑定facebook的按钮 */
	private BaseButtonView mBindFacebookBtn;
	/** 绑定为mac的按钮 */
	private BaseButtonView mBindMacBtn;

	public BindAccountView(Context context) {
		super(context);
		init();
	}

	public BindAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * All sizes are fractions of mHeight; for example mHeight 800 with a ratio of 0.05 gives a 40
	 * px row, so the input block is 160 px tall (four rows) and, in landscape, 320 px wide (eight
	 * rows).
	 */
	private void init() {
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();// mInputLayoutView用来显示输入框
		// Portrait stretches the block to the full width, while landscape fixes its width at eight
		// rows and centres it horizontally.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					height * 4);
			params.topMargin = marginSize * 3;
			// The top gap is one input row and each side gets a third of marginSize.
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height * 4);
			params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		// Added first so the input block sits above the button in the vertical list.
		linearLayout.addView(mInputLayoutView, params);

		// The button is created and styled before its layout params are built, then added after
		// the input block so it appears beneath it.
		mBindMacBtn = new BaseButtonView(mContext);
		mBindMacBtn.setContentName("button_bind_mac_btn");
		mBindMacBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mBindMacBtn.invalidateView();
		// Same ratio as the input rows, so the button is exactly one row tall.
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			params.setMargins(marginSize / 3, marginSize, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		linearLayout.addView(mBindMacBtn, params);

	}


	private void initButtonViews() {
	}

	/**
	 * 获取输入框的布局
	 */
	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {

				// Four entries, one per field from top to bottom, matching inputNums().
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

				// Java fills a new boolean array with false, so only entries 1 and 2 (password and
				// confirm password) are marked as password fields and account and email stay
				// plain.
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
			// Scratch values shared by the size getters; each getter writes both before reading
			// them, so the getters can be called in any order.
			int width = 0, height = 0;

			@Override
			public String titleName() {

				return "button_bind_mac_btn";
			}

			@Override
			public int[] getTitleSize() {

				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// The title width is the title height times a width ratio, so the title scales
				// with the screen height; the back and settings icons below are square.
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

				// This title bar shows the settings button.
				return true;
			}
		};

	}

	/**
	 * 获取返回按钮
	 */
	public BaseButtonView getfinishBingAccountBtn() {
		// backViewBtn belongs to the base layout; this view only hands it out.
		return backViewBtn;
	}

	/** 获取输入控件 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	/** 获取输入控件 */
	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
	}

	/** 获取绑定facebook的按钮 */
	public BaseButtonView getBindFacebookBtn() {
		return mBindFacebookBtn;
	}

	/** 获取绑定为mac账号的按钮 */
	public BaseButtonView getBindMacBtn() {
		return mBindMacBtn;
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
		return "button_bind_mac_btn";
	}

}
