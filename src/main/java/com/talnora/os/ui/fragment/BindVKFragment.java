package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindVKView;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

/**
 * Binds account details to a VK id through VKManager.
 */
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
			// This local shadows the field; the callback uses this fresh copy, which is also
			// stored in Controls for a resumed flow.
			final String[] values = mBindView.getInputLayoutView().getContentValues();
			Controls.instance().setValues(values);
			// Code 39 is set before the permission check so the host can resume VK binding.
			PageContainer.request_permission_function = 39;
			if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
				return;
			}
			VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {

				@Override
				public void onLoginFinish(String id) {
					final String[] values2 = new String[] {
							values[0],values[1],values[2],values[3],id
					};
					SdkManager.Request request=new SdkManager.Request();
					// Request 16 carries the four form fields and the VK id.
					request.setRequestType(16);
					request.setContentValues(values2);
					mManager.sdkRequest(mContext, request);

				}
			});

		} else if (v == mBindView.getfinishBingAccountBtn()) {
			BindVKFragment.this.finishFragment();
		}
	}
}
