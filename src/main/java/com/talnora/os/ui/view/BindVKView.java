/*
 * Builds a screen for binding a VK account: a four-field input block above one bind button,
 * stacked into the inherited linearLayout. Sizes scale from mHeight by per-index factors in
 * Constant.ViewSize; portrait fills the width, landscape uses eight row heights centred
 * horizontally. The title view comes from overriding getTitleView, and getters expose the input
 * block, bind button and inherited back button so a caller can attach listeners after
 * construction.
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

public class BindVKView extends BaseFrameLayout {
	private BaseInputView mInputLayoutView;
	private BaseButtonView mBindVKBtn;
	
	private RelativeLayout.LayoutParams layoutParams;

	public BindVKView(Context context) {
		super(context);
		init();
	}

	public BindVKView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row is mHeight times the INPUT_ITEM_HEIGHT factor for the current index; the
		// input block takes four rows, one per field, so with a 60 px row the landscape block is
		// 480 by 240 px.
		int viewHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		
		mInputLayoutView = getInputLayout();
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight * 4);
			params.topMargin = marginSize * 3; 
			params.setMargins(marginSize / 3, viewHeight, marginSize/ 3, 0);
			
		} else {
			params = new LinearLayout.LayoutParams(viewHeight * 8, viewHeight * 4);
			params.setMargins(marginSize / 3, mHeight / 12, marginSize/ 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		linearLayout.addView(mInputLayoutView, params);
		
		//绑定VK按钮
		mBindVKBtn = new BaseButtonView(mContext);
		mBindVKBtn.setContentName("button_bind_vk_btn");//绑定vk
		mBindVKBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mBindVKBtn.invalidateView();
		// Recomputed from the same factor, so the bind button is exactly one input row tall and,
		// in landscape, as wide as the input block above it.
		viewHeight = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
		} else {
			params = new LinearLayout.LayoutParams(viewHeight * 8, viewHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
		linearLayout.addView(mBindVKBtn, params);
	
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// The overrides return parallel arrays that must each have inputNums() entries:
				// account, password and confirmation move focus with Next, the email field closes
				// with Done, and only the two password entries are masked.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account",
						"hint_password",
						"hint_confirn_password", "hint_email_address" };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true, true, false };
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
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
	public BaseTitleView getTitleView() {

		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "button_bind_vk_btn";
			}

			@Override
			public int[] getTitleSize() {
				// Each size getter overwrites the shared width and height fields and returns a
				// fresh array; the title is TITLE_LOGIN_WIDTH times its height wide, while back
				// and settings icons are square.
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				width = (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] {width, height};
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] {width, height };
			}

			@Override
			public boolean hasSetButton() {

				return true;
			}

		};
	}

	@Override
	public String getTitleName() {
		return "button_bind_vk_btn";
	}

	public BaseButtonView getfinishBingAccountBtn() {

		// Returns the inherited back button, so listeners attached here act on the title bar's
		// back control.
		return backViewBtn;
	}


	public BaseButtonView getBindGoogleBtn() {

		return mBindVKBtn;
	}


	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
	}

	

}
