/*
 * Binds an account form to a Facebook login. onClick validates the four form values, keeps them in
 * the values field and makes sure the permission is held. It then starts the Facebook login
 * through the proxy held by Controls. A successful login, or a matching result in
 * onActivityResult, sends the form plus the Facebook id as a REQUEST_BIND_FACEBOOK request.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindFacebookView;
import com.facebook.efun.EfunFacebookProxy;

public class BindFacebookFragment extends BaseFragment{
	private  BindFacebookView mBindView ;
	@Override
	protected View getContentView() {
		return new BindFacebookView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindFacebookView) mView;
	}

	@Override
	protected void initDatas() {

	}
	@Override
	protected void initListeners() {
		mBindView.getBindBtn().setOnClickListener(this);
		mBindView.getfinishBingFBBtn().setOnClickListener(this);
	}

	/**
	 * Shared by the login callback and onActivityResult, so both send the form as it was read at
	 * the last bind click.
	 */
	private String[] values;//entryContent
	@Override
	public void onClick(View v) {
		if(mBindView.getBindBtn()==v){
			values=mBindView.getInputLayoutView().getContentValues();
			if (TextUtils.isEmpty(values[0].trim())) {
				toast("toast_empty_account");
				return;
			}
			if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_password");
				return;
			}
			if(TextUtils.isEmpty(values[2].trim())){
				toast("toast_empty_confirm_password");
				return;
			}
			// The passwords are compared untrimmed. An empty email is accepted, while "a@b" is
			// rejected because it has no dot part.
			if(!values[1].equals(values[2])){
				toast("toast_frond_behind_password_different");
				return;
			}
			if(!TextUtils.isEmpty(values[3].trim())&&!values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
				toast("toast_email_match");
				return;
			}
			// If permission is still missing, the Facebook bind code and the form are stored so the
			// host can resume this flow after the permission result.
			if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
				PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_FB;
				Controls.instance().setValues(values);
				return;
			}
			Controls.instance().getEfunFacebookProxy().fbLogin((Activity) mContext, new  EfunFacebookProxy.EfunFbLoginCallBack(){

				// Errors and cancels send nothing and leave the page open.
				@Override
				public void onError(String errorMsg) {

				}
				@Override
				public void onCancel() {

				}

				@Override
				public void onSuccess(EfunFacebookProxy.User user) {
					// The payload is the four form values followed by the Facebook user id, five
					// entries in all.
					String[] bindValues = new String[] {
							values[0],values[1],values[2],values[3],user.getUserId()
					};
					SdkManager.Request request=new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_BIND_FACEBOOK);
					request.setContentValues(bindValues);
					mManager.sdkRequest(mContext, request);
				}
			});
		}else if(mBindView.getfinishBingFBBtn() == v){
			this.finishFragment();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 1003){
			String facebookId = data.getStringExtra("data");
			if(facebookId != null && !"".equals(facebookId)){
				String[] bindValues = new String[] {
						values[0],values[1],values[2],values[3],facebookId
				};
				SdkManager.Request request=new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_FACEBOOK);
				request.setContentValues(bindValues);
				mManager.sdkRequest(mContext, request);
			}
		}

	}
}
