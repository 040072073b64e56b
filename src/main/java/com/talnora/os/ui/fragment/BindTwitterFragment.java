/*
 * Binds an account form to a Twitter login. onClick validates the four form values and stores a
 * copy in Controls. Once the permission is held, it starts the Twitter login through the plugin
 * instance fetched when the fragment is constructed. On completion, the form plus the Twitter id
 * go to the SdkManager as a REQUEST_BIND_TWITTER request.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindTwitterView;
import com.talnora.twitter.plugin.TwitterApp;
import com.talnora.twitter.plugin.TwitterPluginImpl;

public class BindTwitterFragment extends BaseFragment{
	private BindTwitterView mBindView;
	@Override
	protected View getContentView() {
		return new BindTwitterView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindTwitterView) mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		mBindView.getBindBtn().setOnClickListener(this);
		mBindView.getfinishBingTWBtn().setOnClickListener(this);
	}

	private String[] values;
	private TwitterPluginImpl twitter;
	{
		twitter = TwitterPluginImpl.get();
	}
	@Override
	public void onClick(View v) {
		if(mBindView.getBindBtn()==v) {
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
			// The passwords are compared untrimmed, and an empty email skips the pattern check.
			if (!values[1].equals(values[2])) {
				toast("toast_frond_behind_password_different");
				return;
			}
			if (!TextUtils.isEmpty(values[3].trim()) && !values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
				toast("toast_email_match");
				return;
			}
			// This second read of the form is final so the login callback can capture it. This
			// copy, not the values field, is the one stored and sent.
			final String[] formValues = mBindView.getInputLayoutView().getContentValues();
			// The form is stored in Controls and the Twitter bind code set before the permission check, so a
			// resumed flow can pick them up.
			Controls.instance().setTwvalues(formValues);
			PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_TWITTER;
			if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
				return;
			}
			twitter.TwitterLogin(mContext,new TwitterApp.TwDialogListener() {

				@Override
				public void onError(String value) {
					// The plugin's error text is shown with "Login failure" appended directly, so
					// "timeout" appears as "timeoutLogin failure".
					Toast.makeText(mContext, value+"Login failure", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(String id) {
					// The trailing comma in the array literal adds no entry. There are five
					// values: the four form values, then the Twitter id.
					final String[] bindValues = new String[] {
							formValues[0],formValues[1],formValues[2],formValues[3],id,
					};
					SdkManager.Request request=new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_BIND_TWITTER);
					request.setContentValues(bindValues);
					mManager.sdkRequest(mContext, request);
				}
			});
		}else if(v==mBindView.getfinishBingTWBtn()){
			this.finishFragment();
		}
	}
}
