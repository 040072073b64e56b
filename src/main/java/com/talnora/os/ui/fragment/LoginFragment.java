/*
 * Shows the account/password login page. initDatas fills the inputs from the stored username and
 * password after passing them through decryptEfunData. The login button checks the two inputs
 * before sending REQUEST_LOGIN_EFUN to mManager, and the other buttons open the account-manager or
 * register page or close this one.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

public class LoginFragment extends BaseFragment{

    private LoginView loginView;

    @Override
    protected View getContentView(){
        // The view is kept here directly, because initViews is empty and nothing else assigns
        // loginView.
        loginView = new LoginView(mContext);
        return loginView;
    }

    @Override
    protected void initViews(){

    }

    @Override
    protected void initDatas() {
        // 填充数据
        String accountStr = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_USERNAME");
        String password = EfunDatabase.getSimpleString(mContext, "Efun.db", "LOGIN_PASSWORD");
        String[] values = decryptEfunData(new String[]{accountStr,password});
        loginView.getInputLayoutView().setContentValues(values);
    }



    /**
     * 登录界面监听
     */
    @Override
    protected void initListeners() {
        loginView.getUserManagerView().setOnClickListener(this);
        loginView.getResgiterButtonView().setOnClickListener(this);
        loginView.getLoginButtonView().setOnClickListener(this);
        loginView.getfinishLoginBtn().setOnClickListener(this);
    }

    /**
     * 登录界面按键
     */
    @Override
    public void onClick(View v) {
        if (v == loginView.getUserManagerView()) {// 跳转到“账号管理界面”
            startFragment(new AccountManagerFragment(),"ANNOUNCEMENT");
        } else if(v == loginView.getResgiterButtonView()){// 跳转至注册界面
            startFragment(new RegisterFragment(),"REGISTER");
        } else if (v == loginView.getLoginButtonView()) {// 登录按键
            final String[] values = loginView.getInputLayoutView().getContentValues();
            // Only the password is trimmed for the empty test. An account of " " passes, a
            // password of " " fails, and the untrimmed values are what get sent.
            if(TextUtils.isEmpty(values[0])){
                toast("toast_empty_account");
            } else if(TextUtils.isEmpty(values[1].trim())){
                toast("toast_empty_password");
            } else {
                //   请求登录接口
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
                request.setContentValues(values);
                mManager.sdkRequest(mContext,request);
            }
        } else if(v == loginView.getfinishLoginBtn()){
            finishFragment();
        }
    }


}
