/*
 * Builds a login screen stacked in the inherited linearLayout: an account-and-password input
 * block, a right-aligned user-management link, then login and register buttons. All heights derive
 * from one base row height, mHeight times BASE_INDEX_HEIGHT for the current index; portrait fills
 * the width and landscape uses eight row heights centred. Getters expose each control, and the
 * inherited back button, so a caller can wire listeners after construction.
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

public class LoginView extends BaseFrameLayout
{

	private RelativeLayout.LayoutParams layoutParams = null;

	// 输入账号和密码
	private BaseInputView baseInputView = null;
	// 登录按钮
	private BaseButtonView loginButtonView;

	private BaseButtonView baseButton;
	// 注册按钮
	private BaseButtonView resgiterButtonView;

	public LoginView(Context context)
	{
		super(context);
		init();
	}

	public LoginView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * 初始化
	 */
	public void init()
	{
		//获取一般元素的高度
		int viewHeight = (int) (mHeight * Constant.ViewSize.BASE_INDEX_HEIGHT[index]);
		// viewWidth is two rows, so the landscape width viewWidth * 4 is eight rows: with an 80 px
		// row every block is 640 px wide. init is public and run by both constructors; each call
		// appends another full set of children to linearLayout.
		int viewWidth = viewHeight * 2;

		//baseinputview
		baseInputView = getInputView();
		if (isPortrait)
		{
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (viewHeight * 2.3));
		} else
		{
			params = new LinearLayout.LayoutParams(viewWidth * 4, (int) (viewHeight * 2.3));
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		// Both orientations share this margin, with the top gap set to a twelfth of mHeight.
		params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
		linearLayout.addView(baseInputView, params);

		//用户管理
		RelativeLayout userManagerLayout = new RelativeLayout(mContext);
		if (isPortrait)
		{
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight / 2);
		} else
		{
			params = new LinearLayout.LayoutParams(viewWidth * 4, viewHeight / 2);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		params.setMargins(marginSize / 3, marginSize / 3, marginSize / 3, 0);
		// Overrides the gravity set above, so the user-management row is centred in both
		// orientations; the link inside is pinned to the row's right edge by ALIGN_PARENT_RIGHT.
		params.gravity = Gravity.CENTER;

		linearLayout.addView(userManagerLayout, params);

		userManagerView = new UnLineTextView(mContext, 2, new String[] { "1", createString("button_users_manages") });
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		userManagerLayout.addView(userManagerView, layoutParams);

		int buttonHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;

		//登录按钮
		loginButtonView = new BaseButtonView(mContext);
		loginButtonView.setContentName("button_login_btn");
		loginButtonView.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		loginButtonView.invalidateView();
		if (isPortrait)
		{
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
		} else
		{
			params = new LinearLayout.LayoutParams(viewWidth * 4, viewHeight);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		params.setMargins(marginSize / 3, marginSize / 2, marginSize / 3, 0);
		linearLayout.addView(loginButtonView, params);

		//注册按钮
		resgiterButtonView = new BaseButtonView(mContext);
		resgiterButtonView.setContentName("button_register_btn");
		resgiterButtonView.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		resgiterButtonView.invalidateView();
		if (isPortrait)
		{
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, viewHeight);
			// The register button sits lower in portrait: its top margin is half a row, against a
			// quarter in landscape, 40 px versus 20 px for an 80 px row.
			params.setMargins(marginSize / 3, viewHeight / 2, marginSize / 3, 0);
		} else
		{
			params = new LinearLayout.LayoutParams(viewWidth * 4, viewHeight);
			params.setMargins(marginSize / 3, viewHeight / 4, marginSize / 3, 0);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(resgiterButtonView, params);
	}

	/**
	 * 获取账号密码输入框
	 */
	public BaseInputView getInputView()
	{
		// Each call builds a new input block; only the one built in init is in the layout and
		// returned by getInputLayoutView. The arrays are parallel with inputNums() entries: the
		// account field moves on with Next, the masked password field finishes with Done.
		return new BaseInputView(mContext)
		{
			//Edittext 设置回车的类型
			@Override
			public int[] setInputImeOptions()
			{
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			//Edittext提示字符
			@Override
			public String[] setInputHints()
			{
				return new String[] {
						"hint_account", "hint_password", };
			}

			//是否是密码
			@Override
			public boolean[] passwordTypes()
			{
				return new boolean[] { false, true, };
			}

			//数量
			@Override
			public int inputNums()
			{
				return 2;
			}

			//背景
			@Override
			public String inputBackground()
			{
				return "efun_ui_input_2_bg";
			}

		};
	}

	/**
	 * @return the loginButtonView
	 */
	public BaseButtonView getLoginButtonView()
	{
		return loginButtonView;
	}

	/**
	 * @return the baseInputView
	 */
	public BaseInputView getInputLayoutView()
	{
		return baseInputView;
	}

	/**
	 * @return the resgiterButtonView
	 */
	public BaseButtonView getResgiterButtonView()
	{
		return resgiterButtonView;
	}

	/**
	 * @return the userManagerView
	 */
	public UnLineTextView getUserManagerView()
	{
		return userManagerView;
	}

	@Override
	protected boolean getLayoutContent()
	{
		return true;
	}

	public BaseButtonView getfinishLoginBtn()
	{
		return backViewBtn;
	}

	@Override
	protected boolean getBackBtn()
	{
		return true;
	}

	@Override
	public String getTitleName()
	{
		return "button_login_btn";
	}

}
