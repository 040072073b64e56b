/*
 * Validates the bind form in check. If every rule passes, it sends the four form values to the
 * SdkManager as a REQUEST_BIND_MAC request. The finish button closes the page.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.BindAccountView;

public class BindAccountFragment extends BaseFragment{
	private  BindAccountView mBindView ;
	@Override
	protected View getContentView() {
		return new BindAccountView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindAccountView) mView;
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		mBindView.getBindMacBtn().setOnClickListener(this);
		mBindView.getfinishBingAccountBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mBindView.getBindMacBtn()) {
			if(check()){
				// The form is read again after check, so the request carries the current untrimmed
				// values.
				String[] values=mBindView.getInputLayoutView().getContentValues();
				SdkManager.Request request=new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_MAC);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}else if(v == mBindView.getfinishBingAccountBtn()){
			this.finishFragment();
		}
	}


	private boolean check() {
		String[] values=mBindView.getInputLayoutView().getContentValues();
		if (TextUtils.isEmpty(values[0].trim())) {
			toast("toast_empty_account");
			return false;
		}
		if (TextUtils.isEmpty(values[1].trim())) {
			toast("toast_empty_password");
			return false;
		}
		if(TextUtils.isEmpty(values[2].trim())){
			toast("toast_empty_confirm_password");
			return false;
		}
		if(!values[1].equals(values[2])){
			toast("toast_frond_behind_password_different");
			return false;
		}
		if(!TextUtils.isEmpty(values[3].trim())&&!values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
			toast("toast_email_match");
			return false;
		}
		return true;
	}

}
