/*
 * Binds an account form to a VK login. onClick validates the four form values and saves a copy in
 * Controls. Once the permission is held, it starts the VK login through VKManager. onLoginFinish
 * sends the form plus the VK id as a REQUEST_BIND_VK request.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindVKView;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

public class BindVKFragment extends BaseFragment{
	private BindVKView mBindView;
	@Override
	protected View getContentView() {
		return new BindVKView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindVKView) mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		// The VK view's bind button is the one returned by getBindGoogleBtn, and onClick matches
		// it through the same getter.
		mBindView.getBindGoogleBtn().setOnClickListener(this);
		mBindView.getfinishBingAccountBtn().setOnClickListener(this);
	}

	private String[] values;
	@Override
	public void onClick(View v) {
		if (v == mBindView.getBindGoogleBtn()) {
				values = mBindView.getInputLayoutView().getContentValues();
				if (TextUtils.isEmpty(values[0].trim())) {
					toast("toast_empty_account");
					return;
				}
				if (TextUtils.isEmpty(values[1].trim())) {
					toast("toast_empty_password");
					return;
				}
				if (TextUtils.isEmpty(values[2].trim())) {
					toast("toast_empty_confirm_password");
					return;
				}
				if (!values[1].equals(values[2])) {
					toast("toast_frond_behind_password_different");
					return;
				}
				if (!TextUtils.isEmpty(values[3].trim()) && !values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
					toast("toast_email_match");
					return;
				}
			// The callback uses this fresh copy, which is also stored in Controls for a resumed flow.
			final String[] formValues = mBindView.getInputLayoutView().getContentValues();
			Controls.instance().setValues(formValues);
			// The VK bind code is set before the permission check so the host can resume VK binding.
			PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_VK;
			if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
				return;
			}
			// The listener overrides only onLoginFinish, so no other login outcome is handled on
			// this page.
			VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {

				@Override
				public void onLoginFinish(String id) {
					// Five entries: the four form values in order, then the VK id.
					final String[] bindValues = new String[] {
							formValues[0],formValues[1],formValues[2],formValues[3],id
					};
					SdkManager.Request request=new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_BIND_VK);
					request.setContentValues(bindValues);
					mManager.sdkRequest(mContext, request);

				}
			});

		} else if (v == mBindView.getfinishBingAccountBtn()) {
			// Closes this page through the shared finishFragment path, including its PageContainer
			// restart when the Controls flag is set.
			BindVKFragment.this.finishFragment();
		}
	}
}
