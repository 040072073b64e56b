/*
 * Builds the password-change screen: a four-field input block for account, old, new and confirmed
 * new password, then a reset button, both added to the inherited linearLayout. Sizes scale from
 * the inherited mHeight by per-index ratios in Constant.ViewSize, with portrait and landscape
 * branches. Callers attach behavior through the getters.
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

public class ResetPasswordView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mResetPasswordBtn;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView baseButton;

	public ResetPasswordView(Context context) {
		super(context);
		init();
	}

	public ResetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row's height in pixels; the input block is four rows tall.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height * 4);
			params.topMargin = marginSize * 3;
			// setMargins overrides the topMargin just set, leaving a one-row top gap.
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height * 4);
			// Landscape uses a twelfth of the screen height as the top gap instead of a row
			// height, e.g. 66 px for an 800 px screen.
			params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		linearLayout.addView(mInputLayoutView, params);

		// Creates mResetPasswordBtn, so it must precede the addView at the end of init.
		initButtonViews();

		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
			params.topMargin = marginSize;
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.setMargins(0, 0, 0, marginSize);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// Runs after either branch and replaces its margins. Both orientations therefore end with
		// sides at a third of marginSize, the top at half of it and the bottom at zero; with
		// marginSize 30 that is 10, 15, 10, 0.
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);

		linearLayout.addView(mResetPasswordBtn, params);
	}

	private void initButtonViews() {
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;

		mResetPasswordBtn = new BaseButtonView(mContext);
		mResetPasswordBtn.setContentName("button_reset_pwd_btn");
		mResetPasswordBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mResetPasswordBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_old_password", "hint_new_password",
						"hint_confirm_new_password" };
			}

			@Override
			public boolean[] passwordTypes() {
				// Sized from inputNums; indexes 1 to 3, the old, new and confirm fields, are
				// masked, while the account field stays plain.
				boolean[] passwordFlags = new boolean[inputNums()];
				passwordFlags[1] = true;
				passwordFlags[2] = true;
				passwordFlags[3] = true;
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

			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "button_reset_pwd_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Title width is the scaled title height times this screen's per-index ratio.
				width = (int) (height * Constant.ViewSize.TITLE_RESETPASSWORD_WIDTH[index]);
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
				// Unlike the sign-up screen, this title shows a set button.
				return true;
			}
		};
	}

	public BaseButtonView getfinishResetPwdBtn() {
		// Returns the back button created by the base class.
		return backViewBtn;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getResetPasswordBtn() {
		return mResetPasswordBtn;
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
		return "button_reset_pwd_btn";
	}
}
