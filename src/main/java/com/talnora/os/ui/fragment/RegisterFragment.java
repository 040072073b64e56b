/*
 * Runs the registration page. The form's four values are read as account, password, confirmation
 * and email, and register checks them in that order, sending REQUEST_REGISTER only after all pass
 * and the agreement box is accepted. The box state lives in two opposite flags that flip on each
 * tap. Input survives view teardown through savedValues, which onDestroyView fills and
 * initListeners writes back to the form.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RegisterView;

public class RegisterFragment extends BaseFragment {

    private RegisterView mRegisterView;

    /**
     * isAgreementAccepted starts as true. showImg is the next state a checkbox tap will apply, so
     * the two stay opposite after every toggle.
     */
    private boolean isAgreementAccepted = true;
    private boolean showImg = false;
    private String[] shuzu = null;


    /**
     * 初始化View
     */
    @Override
    protected View getContentView(){
        return new RegisterView(mContext);
    }

    @Override
    protected void initViews() {
        mRegisterView = (RegisterView) mView;
    }

    @Override
    protected void initDatas() {

    }

    /**
     * 注册界面监听
     */
    @Override
    protected void initListeners() {
        // On first creation savedValues holds four nulls, which TextUtils.isEmpty treats as empty,
        // so the form is left alone; once onDestroyView has stored some input, it is restored
        // here.
        if(!TextUtils.isEmpty(savedValues[0]) || !TextUtils.isEmpty(savedValues[1]) || !TextUtils.isEmpty(savedValues[2]) || !TextUtils.isEmpty(savedValues[3])){
            mRegisterView.getInputLayoutView().setContentValues(savedValues);
        }
        mRegisterView.getRegisterBtn().setOnClickListener(this);
        mRegisterView.getTextView().setOnClickListener(this);
        mRegisterView.getfinishRegisterBtn().setOnClickListener(this);
        mRegisterView.getCheckBox().setOnClickListener(this);
    }

    /**
     * 注册界面跳转处理
     */
    @Override
    public void onClick(View v) {
        if (v == mRegisterView.getRegisterBtn()) {// 注册按键
            if(isAgreementAccepted){
                register();
            } else {
                toast("toast_user_agreement");
            }
        } else if (v == mRegisterView.getTextView()){// 跳转至（用户协议）
            startFragment(new UseragreementFragment(),"USERAGREEMENT");
        } else if(v == mRegisterView.getfinishRegisterBtn()){
            finishFragment();
        } else if(v == mRegisterView.getCheckBox()){
            // Starting from accepted, the first tap takes the else branch: isAgreementAccepted
            // becomes false and the unchecked image is shown. The next tap restores both.
            if(showImg){
                isAgreementAccepted = true;
                showImg = false;
                mRegisterView.getCheckBox().setBackgroundResource((EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_choose_true")));
            } else {
                isAgreementAccepted = false;
                showImg = true;
                mRegisterView.getCheckBox().setBackgroundResource((EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_choose_false")));
            }
        }
    }

    /**
     *  注册请求接口
     */
    public void register(){
        final String[] values = mRegisterView.getInputLayoutView().getContentValues();
        if(TextUtils.isEmpty(values[0])){//判断注册界面账号是否为空
            toast("toast_empty_account");
        } else if(TextUtils.isEmpty(values[1].trim())){//判断注册界面密码是否为空
            toast("toast_empty_password");
        } else if(TextUtils.isEmpty(values[2].trim())){//判断注册界面确认密码是否为空
            toast("toast_empty_confirm_password");
        } else if(!values[1].equals(values[2])){// 判断注册界面前后输入的密码是否一致
            toast("toast_frond_behind_password_different");
        } else if(!TextUtils.isEmpty(values[3].trim()) && !(values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))){//判断填写的邮箱格式是否正确
            toast("toast_email_match");
        } else {
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
            request.setContentValues(values);
            mManager.sdkRequest(mContext,request);
        }
    }

    /**
     * 存储帐号，密码
     */
    private String name;
    private String pwd;
    private String confirmpwd;
    private String email;
    private String[] savedValues = new String[4];
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Captured before the view is gone, so a later view for this same fragment instance can
        // refill the form.
        savedValues = mRegisterView.getInputLayoutView().getContentValues();
    }
}
