/*
 * Binds an account form to a Google login run by GooglePlusLoginActivity. When check passes and
 * the permission is held, onClick starts that activity with the "bind" extra set and request code
 * 4032. onActivityResult turns its reply into a REQUEST_BIND_GOOGLE request carrying the four form
 * values plus the Google id.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindGoogleView;

public class BindGoogleFragment extends BaseFragment{
	private BindGoogleView mBindView;
	@Override
	protected View getContentView() {
		return new BindGoogleView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindGoogleView) mView;
	}

	@Override
	protected void initDatas() {

	}


	@Override
	protected void initListeners() {
		mBindView.getBindGoogleBtn().setOnClickListener(this);
		mBindView.getfinishBingAccountBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == mBindView.getBindGoogleBtn()){
			if(check()) {
				// Only the function code is stored here. Unlike the Facebook and VK pages, the
				// form values are not saved in Controls.
				if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
					PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_GOOGLE;
					return;
				}
				//转至正式google登陆
				Intent it=new Intent(mContext,GooglePlusLoginActivity.class);
				it.putExtra("bind",true);
				startActivityForResult(it, 4032);
			}
		}else if(v==mBindView.getfinishBingAccountBtn()){
			BindGoogleFragment.this.finishFragment();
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only MESSAGE_GOOGLEPLUSE_SUCCESSED_BING is handled; the form is read again here, so edits made meanwhile
		// are sent with request 14.
		if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED_BING) {
			// An empty or missing id sends nothing.
			String googleId = data.getStringExtra("id");
			String[] values = mBindView.getInputLayoutView().getContentValues();
			if (googleId != null && !"".equals(googleId)) {
				// Five entries: the four form values in order, then the Google id.
				String[] bindValues = new String[]{values[0], values[1], values[2], values[3],googleId};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_GOOGLE);
				request.setContentValues(bindValues);
				mManager.sdkRequest(mContext, request);
			}
		}
	}

}
