/*
 * Builds the sign-up screen: a four-field input block, a right-aligned agreement row with a
 * check-box image and text, and a register button. They are stacked in that order into the
 * inherited linearLayout. Every size derives from the inherited screen height mHeight, scaled by
 * per-index ratios in Constant.ViewSize, with separate portrait and landscape branches. Callers
 * attach behavior through the getters.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class RegisterView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mRegisterBtn;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView baseButton;
	private ImageView checkBox;
	private TextView textView;

	public RegisterView(Context context) {
		super(context);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row's height in pixels; the blocks below are sized in multiples of it, e.g. a
		// 40 px row gives a 160 px four-row input block.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		int width = height * 2;
		mInputLayoutView = getInputLayout();
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height * 4);

		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height * 4);
			params.topMargin = marginSize * 3;
			// setMargins replaces the topMargin set just above, so the effective top gap is one
			// row height.
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			// Landscape fixes the block at eight rows wide and centers it; a 40 px row gives 320
			// by 160 with a 20 px top gap.
			params = new LinearLayout.LayoutParams(height * 8, height * 4);
			params.topMargin = marginSize * 3;
			params.setMargins(marginSize / 3, height / 2, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mInputLayoutView, params);

		// Must run before the button is added at the end of init, since this is what creates
		// mRegisterBtn.
		initButtonViews();

		RelativeLayout agreementContainer = new RelativeLayout(mContext);
		// Eight rows wide and 0.6 of a row tall, e.g. 320 by 24 for a 40 px row.
		params = new LinearLayout.LayoutParams(height * 8, (int) (height * 0.6));
		params.setMargins(marginSize / 2, marginSize / 2, marginSize / 3, 0);
		params.gravity = Gravity.CENTER;
		linearLayout.addView(agreementContainer, params);

		// agreement row: check box followed by the agreement text
		LinearLayout agreementLayout = new LinearLayout(mContext);
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementParams = null;

		// Portrait phones wrap the row with a right gap of twice marginSize, other portrait
		// devices fix it at four rows wide, and landscape wraps it.
		if (isPortrait) {

			if (isPhone) {

				agreementParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				agreementParams.setMargins(0, 0, marginSize * 2, 0);
			} else {

				agreementParams = new RelativeLayout.LayoutParams(4 * height, LayoutParams.MATCH_PARENT);
			}

		} else {
			agreementParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}

		agreementParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreementContainer.addView(agreementLayout, agreementParams);

		checkBox = new ImageView(mContext);
		checkBox.setBackgroundResource(createDrawable("efun_ui_choose_true"));
		// A square half a row on a side, starting with the drawable named above; callers reach it
		// through getCheckBox.
		params = new LinearLayout.LayoutParams(height / 2, height / 2);

		agreementLayout.addView(checkBox, params);
		textView = new TextView(mContext);
		textView.setText(createString("efun_user_agreement"));
		if (Controls.instance().getTextViewColor()) {
			textView.setTextColor(getResources().getColorStateList(
					EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_buseragreement_color")));
		} else {
			textView.setTextColor(Color.WHITE);
		}
		// Only phones shrink the agreement text, to 12 scaled pixels.
		if (isPhone) {
			textView.setTextSize(12);
		}

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementLayout.addView(textView, params);

		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// Portrait keeps the button full width with a third of a row above it; landscape gives it
		// eight rows of width with no top gap and centers it under the input block.
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, height / 3, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mRegisterBtn, params);
	}

	private void initButtonViews() {
		// Half the scaled common button height, used as both sides of the square given to
		// setRightSize, e.g. a scaled 80 gives 40 by 40.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;

		mRegisterBtn = new BaseButtonView(mContext);
		mRegisterBtn.setContentName("button_register_btn");
		mRegisterBtn.setRightSize(new int[] { height, height });
		mRegisterBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mRegisterBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				// One action per field in hint order: the first three move focus on and the email
				// field finishes input; each array here must match inputNums.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password", "hint_confirn_password", "hint_email" };
			}

			@Override
			public boolean[] passwordTypes() {
				// Sized from inputNums; only the password and confirm fields, indexes 1 and 2, are
				// masked, and the others stay false.
				boolean[] passwordFlags = new boolean[inputNums()];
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
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "button_register_btn";

			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Title width is its height times a per-index ratio; the shared width and height
				// fields are overwritten by each size method, so call order does not change
				// results.
				width = (int) (height * Constant.ViewSize.TITLE_REGISTER_WIDTH[index]);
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
	}

	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}

	public BaseButtonView getfinishRegisterBtn() {
		return backViewBtn;
	}

	public BaseInputView getInputLayoutView() {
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
		return "button_register_btn";
	}

	public ImageView getCheckBox() {
		return checkBox;
	}

	public TextView getTextView() {
		return textView;
	}

}
