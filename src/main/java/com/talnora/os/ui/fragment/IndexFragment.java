/*
 * Drives the first sign-in page: it wires the account-login, play-now and enabled social buttons,
 * then turns each click into an SdkManager request handed to mManager. The social flows share one
 * shape: they check the phone/storage permission, obtain a provider user id, cache it in
 * EfunDatabase under a provider key, and send a login request whose content is a one-element array
 * holding that id. Google+ runs in a separate activity and comes back through onActivityResult,
 * while VK also needs onResume and onDestroy forwarded. initListeners must run after initViews,
 * since it reads mIndexView.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.control.UIApiClient;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.IndexView;
import com.talnora.twitter.plugin.TwitterApp;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;
import com.facebook.efun.EfunFacebookProxy;

/**
 * 首页fragment
 */

public class IndexFragment extends BaseFragment {

    private IndexView mIndexView; // layout


    /**
     * Obtained from TwitterPluginImpl.get() once, when the fragment is constructed, and reused for
     * every Twitter click.
     */
    private TwitterPluginImpl twitter = TwitterPluginImpl.get();
    /**
     * 初始化 View
     */
    @Override
    protected View getContentView() {

        // 返回自己对应的布局管理器
        return new IndexView(mContext);
    }


    @Override
    protected void initViews() {
        // Casts the view held in mView; this holds only while mView is the IndexView built by
        // getContentView, and every later method reads mIndexView instead.
        mIndexView = (IndexView) mView;
    }

    @Override
    protected void initDatas() {

    }

    /**
     * 监听事件
     */
    @Override
    protected void initListeners() {
        // The account-login and play-now buttons are always wired. Each social button below is
        // wired only when EfunLoginUtil reports that login enabled for this appPlatform, version
        // and packageName, its order value is non-null, and the layout created that button, so an
        // absent button never reaches onClick.
        mIndexView.getLoginBtn().setOnClickListener(this);
        mIndexView.getPlayNow().setOnClickListener(this);

        //支持facebook登录，则展现Facebook登录入口
        if (EfunLoginUtil.getInstall().isFbLoginOpen(appPlatform, version, packageName) && EfunLoginUtil.getInstall().fbOrder!=null&&mIndexView.getFacebookBtn() != null) {
            mIndexView.getFacebookBtn().setOnClickListener(this);
        }
        // 支持twitter登录，则展现twitter登录入口
        if (EfunLoginUtil.getInstall().isTwitterLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().twitterOrder!=null&&mIndexView.getTwitter() != null) {
            mIndexView.getTwitter().setOnClickListener(this);
        }
        // 是否支持Google+登录
        if (EfunLoginUtil.getInstall().isGoogleLogin(appPlatform, version, packageName) && EfunLoginUtil.getInstall().googleOrder != null && mIndexView.getGoogleBtn() != null) {
            mIndexView.getGoogleBtn().setOnClickListener(this);
        }
        Log.i("efun","================================isVKLogin:"+EfunLoginUtil.getInstall().isVKLogin(appPlatform, version, packageName)+",vkOrder:"+EfunLoginUtil.getInstall().vkOrder);
        // 是否支持vk登录
        if(EfunLoginUtil.getInstall().isVKLogin(appPlatform,version,packageName) && EfunLoginUtil.getInstall().vkOrder != null && mIndexView.getVK() !=null){
            mIndexView.getVK().setOnClickListener(this);
        }
    }


    /**
     * mIndexView 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v == mIndexView.getLoginBtn()) {// 登录按键
            startFragment(new LoginFragment(),"LOGIN");
        } else if (v == mIndexView.getFacebookBtn()) {// facebook登录
            // A false result means the permission request was raised instead. The pending function
            // is stored in PageContainer.request_permission_function and the click ends without
            // starting the Facebook login.
            if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)){
                PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_FB_LOGIN;
                return;
            }

            Log.i("mojin", "facebook:not Login");
            // The dialog opened here is dismissed in every terminal callback: business-id success,
            // business-id error, login error and cancel.
            showDialog();
            Controls.instance().getEfunFacebookProxy().fbLogin((Activity) mContext, new EfunFacebookProxy.EfunFbLoginCallBack() {
                @Override
                public void onSuccess(final EfunFacebookProxy.User user) {
                    Log.i("mojin", "facebook:Success Login");
                    // A successful Facebook login alone sends nothing; the business id must be
                    // fetched first, and only its success path goes on to the request.
                    Controls.instance().getEfunFacebookProxy().requestBusinessId(getActivity(), new EfunFacebookProxy.EfunFbBusinessIdCallBack() {
                        @Override
                        public void onSuccess(String businessId) {
                            Log.i("mojin", "facebook:Success Login get businessId");
                            dismiss();
                            //将获取到的businessId存到缓存，
                            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "EFUN_APP_BUSINESS_IDS", businessId);
                            EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efunfbid", user.getUserId());
                            String[] userIds = new String[1];
                            userIds[0] = user.getUserId();
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
                            request.setContentValues(userIds);
                            mManager.sdkRequest(mContext, request);
                        }

                        @Override
                        public void onError() {
                            dismiss();
                            toast("toast_facebook_login_Error");
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    dismiss();
                    toast("toast_facebook_login_Error");
                }

                @Override
                public void onCancel() {
                    dismiss();
                    toast("toast_facebook_login_Error");
                }
            });
        }else if(v == mIndexView.getPlayNow()){
            // 先检查是否需要绑定账号，否则进行游客登录
            String partner = EfunDatabase.getSimpleString(mContext,"Efun.db","ADS_PARTNER_NAME");
            // The partner name read from the local store decides, through bindResult, between two
            // outcomes. One is going on to a REQUEST_LOGIN_MAC request with no content values. The
            // other is opening BindAccountFragment.
            UIApiClient.bindResult(mContext,partner, new UIApiClient.OnHasBindListener() {
                @Override
                public void onContinue() {
                    SdkManager.Request request = new SdkManager.Request();
                    request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
                    mManager.sdkRequest(mContext, request);
                }

                @Override
                public void goBind(int loginTime) {
                    String messageKey = Controls.instance().getAssignLanguage().toLowerCase()+"_"+ "toast_bind_account";
                    String message = EfunResourceUtil.findStringByName(mContext,messageKey);
                    startFragment(new BindAccountFragment(),"BIND");
                }
            });

        } else if(v == mIndexView.getGoogleBtn()){// Google+登录入口
            if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)){
                PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_GOOGLE_LOGIN;
                return;
            }
            Intent intent = new Intent(mContext, GooglePlusLoginActivity.class);
            // GooglePlusLoginActivity reports back to onActivityResult, which tests only the
            // result code and never checks the request code 4032.
            startActivityForResult(intent, 4032);
        } else if(v == mIndexView.getTwitter()){
            // 判断权限
            PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_TWITTER_LOGIN;
            // Unlike the Facebook and Google+ branches, the pending function is recorded before
            // the check, so it is set whether or not the permission is already granted.
            if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)){
                return;
            }
            // twitter 登录
            twitter.TwitterLogin( mContext, new TwitterApp.TwDialogListener() {
                @Override
                public void onError(String value) {
                    // The failure text is the provider's value with a fixed English suffix, not a
                    // resource key passed to toast() like the other errors.
                    Toast.makeText(mContext,value + "Login failure" ,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(String value) {
                    // The Twitter id is cached under efuntwitterid and then sent as the single
                    // content value of REQUEST_LOGIN_TWITTER.
                    String[] values = new String[1];
                    values[0] = value;
                    // 登录成功,存入缓存
                    EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efuntwitterid",
                            value);
                    SdkManager.Request request = new SdkManager.Request();
                    request.setRequestType(SdkManager.Request.REQUEST_LOGIN_TWITTER);
                    request.setContentValues(values);
                    mManager.sdkRequest(mContext,request);
                }
            });
        }
        //  社交按钮
        else if(v == mIndexView.getVK()){
            PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_VK;
            if(!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)){
                return;
            }
            // Only the finish callback is handled. The returned user id is cached under efunvkid
            // and sent as the one content value of REQUEST_LOGIN_VK.
            VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
                @Override
                public void onLoginFinish(String userId) {
                    final String[] values = new String[1];
                    values[0] = userId;
                    // 登录成功,存入缓存
                    EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efunvkid",
                            values[0]);
                    SdkManager.Request request = new SdkManager.Request();
                    request.setRequestType(SdkManager.Request.REQUEST_LOGIN_VK);
                    request.setContentValues(values);
                     mManager.sdkRequest(mContext,request);
                }
            });

        }

    }


    /**
     * 接受data的值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone. On success, the id extra is sent as REQUEST_LOGIN_GOOGLE
        // only when it is non-empty; for example, a missing extra gives null, TextUtils.isEmpty is
        // true, and nothing is sent. The three failure codes are only logged.
        if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED) {// 谷歌登录成功
            String id = data.getStringExtra("id");
            Log.d("msj", "google+ id: " + id);
            if(!TextUtils.isEmpty(id)){
                final String[] values = new String[1];
                values[0] = id;
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_GOOGLE);
                request.setContentValues(values);
                mManager.sdkRequest(mContext,request);
            }
        } else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED) {
            Log.d("msj", "login failed");
        } else if (resultCode == GooglePlusUtils.ERROR_GOOGLESERVICE_UNAVAILABLE) {
            Log.d("msj", "google service unsupport");
        } else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_UNAUTHORIZED) {
            Log.d("msj", "google app unauthorized");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // VK lifecycle calls are forwarded only when the string resource efun_vk_app_id is
        // non-empty, the same test onDestroy uses, so builds without that value skip both calls.
        if(!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id"))) {
            VKManager.getInstance().onResume((Activity) mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id"))) {
            VKManager.getInstance().onDestroy((Activity) mContext);
        }
    }
}
