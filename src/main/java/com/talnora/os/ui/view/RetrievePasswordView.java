/*
 * Builds the retrieve-password screen: a two-field input block for account and email, with a
 * retrieve button beneath it, both added to the inherited linearLayout. Sizes scale from the
 * inherited mHeight by per-index ratios in Constant.ViewSize, with separate portrait and landscape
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

public class RetrievePasswordView extends BaseFrameLayout {
	private BaseInputView mInputLayoutView;
	private BaseButtonView mRetrieveBtn;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView retrievePwd;

	public RetrievePasswordView(Context context) {
		super(context);
		init();
	}

	public RetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();

		if (isPortrait) {
			// Two rows tall; in both orientations setMargins leaves a one-row top gap, overriding
			// the topMargin just set.
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height * 2);
			params.topMargin = marginSize * 3;
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			// Landscape fixes the width at eight rows and centers the block horizontally.
			params = new LinearLayout.LayoutParams(height * 8, height * 2);
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		linearLayout.addView(mInputLayoutView, params);

		// Creates mRetrieveBtn, so it must precede the addView below.
		initButtonViews();

		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {

			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
			params.setMargins(0, marginSize, 0, marginSize);
			params.topMargin = marginSize;
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.setMargins(0, marginSize, 0, marginSize);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		// Runs after either branch and replaces its margins, so the button always ends with a
		// one-row top gap, sides of a third of marginSize and no bottom gap. A 40 px row and
		// marginSize 30 give 10, 40, 10, 0.
		params.setMargins(marginSize / 3, height, marginSize / 3, 0);

		linearLayout.addView(mRetrieveBtn, params);
	}

	private void initButtonViews() {
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;

		mRetrieveBtn = new BaseButtonView(mContext);
		mRetrieveBtn.setContentName("button_retrieve_pwd_btn");
		mRetrieveBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mRetrieveBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				// The account field moves focus on to email, which finishes input; the array
				// length matches inputNums.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public int inputNums() {
				return 2;
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_forget_email" };
			}

			@Override
			public boolean[] passwordTypes() {
				// A fresh boolean array is all false, so neither field is masked.
				return new boolean[inputNums()];
			}

			@Override
			public String inputBackground() {
				// Two-field background, matching the two-row block.
				return "efun_ui_input_2_bg";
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
				return "button_retrieve_pwd_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Title width is the scaled title height times this screen's ratio.
				width = (int) (height * Constant.ViewSize.TITLE_RETRIEVE_WIDTH[index]);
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
				return true;
			}
		};
	}

	public BaseButtonView getfinishRetrievePwdBtn() {
		// Returns the back button created by the base class.
		return backViewBtn;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getRetrieveBtn() {
		return mRetrieveBtn;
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
		return "button_retrieve_pwd_btn";
	}

}
