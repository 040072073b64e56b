/*
 * Offers three choices: close, log out, or open the account manager. Close only finishes the host
 * activity. Log out also clears the stored login type in "Efun.db" and fires the UI logout
 * callback. Bind pushes AccountManagerFragment under the tag "ANNOUNCEMENT".
 */
package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.ui.view.BindOrLogoutView;
import com.talnora.os.uicallback.EfunUICallBack;

public class BindOrLogoutFragment extends BaseFragment{
	private BindOrLogoutView mBindOrLogoutView;
	@Override
	protected View getContentView() {
		return new BindOrLogoutView(mContext);
	}

	@Override
	protected void initViews() {
		mBindOrLogoutView =(BindOrLogoutView) mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		mBindOrLogoutView.getfinishAcconutBtn().setOnClickListener(this);
		mBindOrLogoutView.getLogoutBtnBtn().setOnClickListener(this);
		mBindOrLogoutView.getBindBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mBindOrLogoutView.getfinishAcconutBtn()) {
			finishActivity();
		}else if(v==mBindOrLogoutView.getLogoutBtnBtn()){
			finishActivity();
			// The empty login type is the same value that finishFragment writes when it returns to
			// a new PageContainer.
			EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "");
			EfunUICallBack.getInstance().getEfunUiLogoutCallBack().callback();
		}else if(v== mBindOrLogoutView.getBindBtn()){
			startFragment(new AccountManagerFragment(), "ANNOUNCEMENT");
		}

	}
}
