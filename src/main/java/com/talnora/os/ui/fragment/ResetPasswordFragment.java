/*
 * Changes a password. The form's four values are read as account, old password, new password and
 * confirmation, with the account prefilled from the stored username after decryptEfunData. Each
 * must be non-blank after trimming, and the new password must equal its confirmation, before
 * REQUEST_RESET_PASSWORD goes to mManager with all four values.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.ResetPasswordView;

public class ResetPasswordFragment extends BaseFragment {

    private ResetPasswordView mResetPasswordView;

    @Override
    protected View getContentView() {
        return new ResetPasswordView(mContext);
    }

    @Override
    protected void initViews() {
        mResetPasswordView = (ResetPasswordView) mView;
    }

    @Override
    protected void initDatas() {
        // 填充数据
        String accountStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
        // The array passed in holds only the stored account, so only that value is supplied to the
        // form.
        String[] values = decryptEfunData(new String[]{accountStr});
        mResetPasswordView.getInputLayoutView().setContentValues(values);
    }

    @Override
    protected void initListeners() {
        mResetPasswordView.getResetPasswordBtn().setOnClickListener(this);
        mResetPasswordView.getfinishResetPwdBtn().setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v == mResetPasswordView.getResetPasswordBtn()){
            final String[] values = mResetPasswordView.getInputLayoutView().getContentValues();
            if(TextUtils.isEmpty(values[0].trim())){
                toast("toast_empty_account");
            } else if(TextUtils.isEmpty(values[1].trim())){
                toast("toast_empty_old_password");
            } else if(TextUtils.isEmpty(values[2].trim())){
                toast("toast_empty_new_password");
            } else if(TextUtils.isEmpty(values[3].trim())){
                toast("toast_empty_confirm_new_password");
            } else if (!values[2].equals(values[3])){
                toast("toast_frond_behind_password_different");
            } else {
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_RESET_PASSWORD);
                request.setContentValues(values);
                mManager.sdkRequest(mContext,request);
            }
        } else if (v == mResetPasswordView.getfinishResetPwdBtn()) {
            finishFragment();
        }
    }


}
