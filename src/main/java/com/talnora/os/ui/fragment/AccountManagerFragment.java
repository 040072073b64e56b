/*
 * Shows the account management page and sends each of its buttons to a further page. initViews
 * casts the view built in getContentView, and initListeners makes this fragment the listener of
 * its buttons. onClick then opens the matching bind or password page through startFragment, or
 * closes the page with finishFragment. A social bind button gets a listener only when its login is
 * enabled for this platform, version and package and its order value in EfunLoginUtil is set.
 */
package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.AccountManagerView;

public class AccountManagerFragment extends BaseFragment{
	private AccountManagerView mAccountManangerView;
	@Override
	protected View getContentView() {
		return new AccountManagerView(mContext);
	}

	@Override
	protected void initViews() {
		mAccountManangerView =(AccountManagerView) mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		mAccountManangerView.getResetPasswordBtn().setOnClickListener(this);
		mAccountManangerView.getFreeBindBtn().setOnClickListener(this);
		mAccountManangerView.getmRetrievePasswordBtn().setOnClickListener(this);
		mAccountManangerView.getfinishAcconutBtn().setOnClickListener(this);
		//控制按钮的显示
		if(EfunLoginUtil.getInstall().isTwitterLogin(appPlatform,version,packageName)&&EfunLoginUtil.getInstall().twitterOrder!=null){
			mAccountManangerView.getmTwitterBindBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().isGoogleLogin(appPlatform,version,packageName)&&EfunLoginUtil.getInstall().googleOrder!=null){
			mAccountManangerView.getGoogleBindBtn().setOnClickListener(this);
		}
		// Here the order value is checked first, so isVKLogin is not called when vkOrder is null;
		// the Facebook check below does the same.
		if(EfunLoginUtil.getInstall().vkOrder!=null&&EfunLoginUtil.getInstall().isVKLogin(appPlatform,version,packageName)){//支持VK登录
			mAccountManangerView.getVKBtn().setOnClickListener(this);
		}
		if(EfunLoginUtil.getInstall().fbOrder !=null&&EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform,version,packageName)){
			mAccountManangerView.getFacebookBindBtn().setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mAccountManangerView.getResetPasswordBtn()) {
			 AccountManagerFragment.this.startFragment(new ResetPasswordFragment(), "RESET_PASSWORD");
		} else if (v == mAccountManangerView.getmRetrievePasswordBtn()) {
			AccountManagerFragment.this.startFragment(new RetrievePasswordFragment(),"FORGET_PASSWORD");
		}else if(v == mAccountManangerView.getFreeBindBtn()){
			AccountManagerFragment.this.startFragment(new BindAccountFragment(), "BIND");
		}else if(v == mAccountManangerView.getFacebookBindBtn()){
			AccountManagerFragment.this.startFragment(new BindFacebookFragment(), "BIND_FB");
		}else if(v == mAccountManangerView.getmTwitterBindBtn()){
			AccountManagerFragment.this.startFragment(new BindTwitterFragment(), "BIND_TWITTER");
		}else if(v == mAccountManangerView.getGoogleBindBtn()){
			AccountManagerFragment.this.startFragment(new BindGoogleFragment(), "BIND_GOOGLE");
		}else if(v == mAccountManangerView.getfinishAcconutBtn()){
			// The finish button closes this page instead of opening another one.
			AccountManagerFragment.this.finishFragment();
		}else if(v == mAccountManangerView.getVKBtn()){
			AccountManagerFragment.this.startFragment(new BindVKFragment(), "BIND_VK");
		}
	}
}
