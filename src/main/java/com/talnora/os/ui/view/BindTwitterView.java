/*
 * Builds the Twitter binding screen: a four-field input block (account, password, confirm
 * password, email) with a bind button below it, both added to the base layout's vertical
 * linearLayout. Both constructors call init(), which adds the input block, calls initButtonViews()
 * to create and style mBindBtn, and only then adds that button. All sizes are mHeight times
 * per-index ratios from Constant.ViewSize, and layout params switch on isPortrait. The title bar
 * is an anonymous BaseTitleView with no settings button, and callers reach the controls through
 * the getters after construction.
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
import com.talnora.os.util.res.drawable.BitmapUtil;

/**
 * 绑定twitter
 *
 */
public class BindTwitterView extends BaseFrameLayout {
	private BaseButtonView twitterBtn;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseInputView mInputLayoutView;
	/** 绑定twitter的按钮 */
	private BaseButtonView mBindBtn;

	public BindTwitterView(Context context) {
		super(context);
		init();
	}

	public BindTwitterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row; for example mHeight 800 and a ratio of 0.05 give 40 px, so the block is
		// 160 px tall and 320 px wide in landscape.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);

		mInputLayoutView = getInputLayout();// mInputLayoutView用来显示输入框
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					height * 4);
			params.setMargins(0, marginSize * 3, 0, marginSize);
			// Portrait: full width, a top gap of one row, and a third of marginSize at each side.
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height * 4);
			params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
			// A fixed landscape width needs explicit centring.
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mInputLayoutView, params);
		// Must come before addView(mBindBtn) below, because this call is where mBindBtn is
		// created.
		initButtonViews();
		// The button's layout height equals one input row.
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			params.topMargin = marginSize * 2;
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// Applied after the branch, so both orientations use these margins: half of marginSize on
		// top and a third at each side.
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);

		linearLayout.addView(mBindBtn, params);

	}

	private void initButtonViews() {
		// Half of the common button height; for example mHeight 800 and a ratio of 0.1 give 40.
		int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		int width = (int) (height * Constant.ViewSize.COMMON_BUTTON_BIND_WIDTH[index]);// 宽度
		mBindBtn = new BaseButtonView(mContext);
		mBindBtn.setContentName("button_bind_twitter_btn");
		// The button uses the same selector background as the other binding screens.
		mBindBtn.setBackgroundResource(BitmapUtil
				.createDrawable(mContext, "efun_ui_mobile_btn_selecter"));
		mBindBtn.invalidateView();
	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// Next on the first three fields and done on the last; there are four entries,
				// matching inputNums().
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
				// Only indexes 1 and 2 (password and confirm password) are masked; the other
				// entries stay false by Java default.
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
			// Scratch values that each size getter assigns before reading, so there is no required
			// call order.
			int width = 0, height = 0;

			@Override
			public String titleName() {
				return "efun_fb_bind_title";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Width is the title height times the Facebook-title width ratio, and the back and
				// settings sizes below are square.
				width = (int) (height * Constant.ViewSize.TITLE_BIND_FB_WIDTH[index]);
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
				// No settings button on this title bar.
				return false;
			}
		};
	}

	/**
	 * 获取返回按钮
	 */
	public BaseButtonView getfinishBingTWBtn() {
		return backViewBtn;
	}

	/** 获取输入控件 */
	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	/** 获取绑定twitter的按钮 */
	public BaseButtonView getBindBtn() {
		return mBindBtn;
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
		return "button_bind_twitter_btn";
	}
}
