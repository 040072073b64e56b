/*
 * Requests a lost password. The account field is prefilled from the stored username through
 * decryptEfunData, and the retrieve button sends REQUEST_RETRIEVE_PASSWORD with the account and
 * email once both are non-blank after trimming.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RetrievePasswordView;

public class RetrievePasswordFragment extends BaseFragment {

    private RetrievePasswordView mRetrievePasswordView;

    @Override
    protected View getContentView() {
        return new RetrievePasswordView(mContext);
    }

    @Override
    protected void initViews() {
        mRetrievePasswordView = (RetrievePasswordView) mView;
    }

    @Override
    protected void initDatas() {
        // 填充数据
        String accountStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
        // The array passed in holds only the stored account, so only the first input is supplied.
        String[] values = decryptEfunData(new String[]{accountStr});
        mRetrievePasswordView.getInputLayoutView().setContentValues(values);
    }

    @Override
    protected void initListeners() {
        mRetrievePasswordView.getRetrieveBtn().setOnClickListener(this);
        mRetrievePasswordView.getfinishRetrievePwdBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == mRetrievePasswordView.getRetrieveBtn()){// 取回按键
            final String[] values = mRetrievePasswordView.getInputLayoutView().getContentValues();
            // The email is only checked for blankness here, with no format test as on the register
            // page, and the values are sent untrimmed.
            if(TextUtils.isEmpty(values[0].trim())){
                toast("toast_empty_account");
            } else if(TextUtils.isEmpty(values[1].trim())){
                toast("toast_empty_email");
            } else {
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_RETRIEVE_PASSWORD);
                request.setContentValues(values);
                mManager.sdkRequest(mContext,request);
            }
        } else if(v == mRetrievePasswordView.getfinishRetrievePwdBtn()){
            finishFragment();
        }
    }

}
