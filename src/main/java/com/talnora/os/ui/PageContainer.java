/*
 * Full-screen activity that hosts the SDK's account pages and hands Facebook, Twitter, Google and
 * VK sign-in results to a reflectively loaded SdkManager. onCreate initialises the Facebook proxy,
 * registers the proxy and the activity with Controls, loads the manager and ads listener from
 * class names in string resources, and places a StackFragment tagged "STACK" whose child fragment
 * manager holds the pages. Permission results start the login or bind flow chosen by the static
 * request_permission_function, and each flow ends by sending a SdkManager.Request. StatusObserver
 * reacts to response statuses by firing ads events, saving credentials, popping pages or
 * finishing.
 */
package com.talnora.os.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.fragment.StackFragment;
import com.talnora.os.ui.view.ChildContent;
import com.talnora.twitter.plugin.TwitterApp;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;
import com.facebook.efun.EfunFacebookProxy;

import java.util.Observable;
import java.util.Observer;

/**
 * The Class PageContainer.
 */
public class PageContainer extends FragmentActivity {
	/**
	 * Shared Twitter plugin obtained from TwitterPluginImpl.get(); the Twitter login branch and
	 * the Twitter bind branch of onRequestPermissionsResult both use it.
	 */
	private TwitterPluginImpl twitter=TwitterPluginImpl.get();
    /** The manager. */
    private FragmentManager manager;

    /** The stack. */
    private StackFragment stack;

    /** The m manager. */
    protected SdkManager mManager;

    /** The m event. */
    protected AdsEventListener mEvent;

    /**
     * Used only as the log tag for the Log.i calls in onRequestPermissionsResult.
     */
    private String TAG = "PageContainer";
    /**
     * Created in onCreate and also stored in Controls; onActivityResult and onDestroy use this
     * field, while facebookLogin fetches the proxy from Controls instead.
     */
    EfunFacebookProxy efp;
    /**
     * Selects which flow onRequestPermissionsResult starts; it is cleared to 0 at the end of that
     * method unless the method returns early for a denied MAC login or bind.
     */
    public static int request_permission_function = 0;
    /**
     * Lower-cased language code set in onCreate; it prefixes localized resource names and is
     * compared with "ru_ru" in facebookLogin, so it is null until onCreate runs.
     */
    String language = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before any content is added, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The view's getLayoutId supplies the container that receives the StackFragment in the
        // transaction below.
        ChildContent tabContent = new ChildContent(this,789456);
        // Lower-casing makes the resource prefix and the "ru_ru" check independent of case; for
        // example "RU_RU" becomes "ru_ru".
        language = Controls.instance().getAssignLanguage().toLowerCase(); 
        // 初始化
        efp = new EfunFacebookProxy(this);
        // The proxy is initialised and stored in Controls before any page can call facebookLogin,
        // which reads it back from Controls.
        efp.initFbSdk(this);

        Controls.instance().setEfunFacebookProxy(efp);

        Controls.instance().setActivity(this);

        setContentView(tabContent);
        // 初始化监听
        try {
            // A failed reflective load only prints its stack trace, so the activity still starts,
            // with mManager or mEvent left null.
            initSdkListner();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Every later lookup (getCurrentStackFragment, addFragment, onBackPressed, StatusObserver)
        // finds this fragment by the "STACK" tag used here.
        stack = new StackFragment();
        manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(tabContent.getLayoutId( ), stack, "STACK");
        // commit() runs asynchronously, so a lookup by tag right after this line may not find the
        // fragment yet.
        ft.commit();

    }
    
    /**
     * Gets the current Stack Fragment.
     *
     * @return the current Stack Fragment
     */
    public StackFragment getCurrentStackFragment() {
        // Returns null while no fragment tagged "STACK" is attached; the cast assumes the tagged
        // fragment is a StackFragment.
        return (StackFragment) manager.findFragmentByTag("STACK");
    }

    /**
     * Adds the default Fragment to current StackFragment without parameters.
     *
     * @param fragment the fragment
     * @param tag      the tag
     */
    public void addFragment(Fragment fragment, String tag) {
        // Pages go into the StackFragment's child fragment manager, so their back stack belongs to
        // that fragment rather than to the activity.
        FragmentManager fm = ((StackFragment) manager.findFragmentByTag("STACK")).getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are found by resource name at run time and are passed in
        // FragmentTransaction's order: enter, exit, pop enter, pop exit.
        ft.setCustomAnimations(
                EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),//fragment_enter_go
                EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),//fragment_exit_go
                EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),    //fragment_enter_back
                EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back") //fragment_exit_back
        );
        // Recording the replace on the back stack means popping this entry brings back the page it
        // replaced.
        ft.addToBackStack(null);
        ft.replace(stack.getChildContent().getLayoutId(), fragment, tag);
        // commitAllowingStateLoss lets the page change go through even after the activity state
        // has been saved, at the cost of losing it if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the Fragment to current StackFragment with parameters.
     *
     * @param fragment   the fragment
     * @param tag        the tag
     * @param parameters the parameters
     */
    public void addFragment(Fragment fragment, String tag, String parameters) {
        // Unlike the two-argument version, this one sets no custom animations; the string is put
        // in the fragment's arguments under the key "data".
        FragmentManager fm = ((StackFragment) manager.findFragmentByTag("STACK")).getChildFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("data", parameters);
        // Fragment arguments can only be set before the fragment is attached, so this happens
        // before the transaction.
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        ft.replace(stack.getChildContent().getLayoutId(), fragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Expects a child page tagged "INDEX": while it is hidden, back moves one page back; while
        // it is visible, the manager gets REQUEST_BACK and the activity finishes.
        if (!((StackFragment) manager.findFragmentByTag("STACK")).getChildFragmentManager().findFragmentByTag("INDEX").isVisible()) {
            getCurrentStackFragment().goBack();
        } else {
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_BACK);
            mManager.sdkRequest(this, request);
            finish();
        }
        // The start-show-role flag is checked after either branch; it is one-shot, so it is
        // cleared before the activity is finished.
        if (Controls.instance().getStartShowRole()) {
            Controls.instance().setStartShowRole(false);
            finishActivity();
        }
    }
    /**
     * The result goes to VK (when configured) and to the Facebook proxy, then is sent to a child
     * page chosen by resultCode rather than requestCode; for example resultCode 1002 goes to
     * "INDEX". Any other result code reaches only VK and Facebook.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VK counts as enabled when the efun_vk_app_id string resolves to non-empty text; onResume
        // and onDestroy use the same check.
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(this, "efun_vk_app_id"))) {
            VKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
        efp.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == 1002 || resultCode == 1005) {
        	getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX").onActivityResult(requestCode, resultCode, data);
		}else if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED) {
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX").onActivityResult(requestCode, resultCode, data);
		}else if (resultCode==GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED_BING) {
			// The Google bind success code goes to the "BIND_GOOGLE" page instead of "INDEX".
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("BIND_GOOGLE").onActivityResult(requestCode, resultCode, data);
		}

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(this, "efun_vk_app_id"))) {
            VKManager.getInstance().onResume(this);
        }
    }

    /**
     * Each field is loaded only while it is null; the class names come from the
     * efunLoginListenerName and efunEventListenerName strings, and only names starting with "com."
     * are loaded. newInstance needs an accessible no-argument constructor. A class of the wrong
     * type fails with ClassCastException at the assignment, which onCreate does not catch.
     */
    private void initSdkListner() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        if (mManager == null) {
            String requestlistener = EfunResourceUtil.findStringByName(this, "efunLoginListenerName");
            if (!TextUtils.isEmpty(requestlistener) && requestlistener.startsWith("com.")) {
                Class<SdkManager> clazz = (Class<SdkManager>) Class.forName(requestlistener);
                if (clazz != null) {
                    // 实例化
                    mManager = clazz.newInstance();
                    // 添加监听
                    SdkManager.Response response = new SdkManager.Response();
                    // The new Response starts with status 0 and a null code before StatusObserver
                    // is added, so the observer reacts whenever this Response notifies its
                    // observers.
                    response.setStatus(0, null);
                    response.addObserver(new StatusObserver());
                }
            }
        }

        if (mEvent == null) {
            String eventlistener = EfunResourceUtil.findStringByName(this, "efunEventListenerName");
            if (!TextUtils.isEmpty(eventlistener) && eventlistener.startsWith("com.")) {
                Class<AdsEventListener> clazz = (Class<AdsEventListener>) Class.forName(eventlistener);
                if (clazz != null) {
                    // 实例化
                    mEvent = clazz.newInstance();
                }
            }
        }

    }

    /**
     * Observes the SDK response status and reacts by firing events,
     * saving the inputs, going back in the fragment stack or finishing.
     */
    private class StatusObserver implements Observer {
        /**
         * Casts the observable to SdkManager.Response, so it assumes it is registered only on
         * Response objects.
         */
        @Override
        public void update(Observable observable, Object data) {

            int status = ((SdkManager.Response) observable).getStatus();
            String code = ((SdkManager.Response) observable).getCode();
            String[] inputs = ((SdkManager.Response) observable).getInputs();

            // Login, register and back statuses may fire an ads event, save credentials, and then
            // close the activity.
            if (status == SdkManager.Request.REQUEST_LOGIN_EFUN || status == SdkManager.Request.REQUEST_REGISTER
                    || status == SdkManager.Request.REQUEST_LOGIN_MAC || status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK
                    || status == SdkManager.Request.REQUEST_LOGIN_GOOGLE || status == SdkManager.Request.REQUEST_LOGIN_TWITTER
                    || status == SdkManager.Request.REQUEST_LOGIN_VK || status == SdkManager.Request.REQUEST_BACK) {
                if (mEvent != null) {
                    // REQUEST_BACK fires no event and REQUEST_LOGIN_EFUN always fires loginEvent;
                    // any other status in this group fires registerEvent for code "1000",
                    // loginEvent for "1006", and nothing for other codes. For example,
                    // REQUEST_LOGIN_FACEBOOK with code "1000" fires registerEvent. The code must
                    // be non-null for these statuses.
                    if (status != SdkManager.Request.REQUEST_BACK) {
                        if (status == SdkManager.Request.REQUEST_LOGIN_EFUN) {
                            mEvent.loginEvent(PageContainer.this, status);
                        } else if (code.equals("1000")) {
                            mEvent.registerEvent(PageContainer.this, status);
                        } else if (code.equals("1006")) {
                            mEvent.loginEvent(PageContainer.this, status);
                        }
                    }
                }
                // Only account-and-password login and registration store credentials, taking the
                // account from inputs[0] and the password from inputs[1].
                if (status == SdkManager.Request.REQUEST_LOGIN_EFUN || status == SdkManager.Request.REQUEST_REGISTER) {
                    saveInputsByEfunDES(inputs);
                }
                // When the platform login type is 10004, the activity stays open instead of
                // finishing.
                if (Controls.instance().getPlatformLoginType() != 10004)
                finishActivity();
            } else if (status == SdkManager.Request.REQUEST_RESET_PASSWORD) {
                // A password reset stores inputs[0] and inputs[2] as the credentials, then moves
                // two pages back, as a MAC bind does.
                saveInputsByEfunDES(inputs, true);
                ((StackFragment) getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
                ((StackFragment) getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
            } else if (status == SdkManager.Request.REQUEST_BIND_MAC) {
                ((StackFragment) getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
                ((StackFragment) getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
            } else {
                if (status == SdkManager.Request.REQUEST_RESET_PASSWORD) {
                    //保存正确账号
                    saveInputsByEfunDES(inputs, true);
                }
                ((StackFragment) getSupportFragmentManager().findFragmentByTag("STACK")).goBack();
            }
        }

    }

    /**
     * Save inputs by efun des.
     *
     * @param inputs the inputs
     */
    private void saveInputsByEfunDES(String[] inputs) {
        // Passes false, so the password is taken from inputs[1].
        saveInputsByEfunDES(inputs, false);
    }

    /**
     * Save inputs by efun des.
     *
     * @param inputs              the inputs
     * @param isResetPassword whether the inputs come from a password reset
     */
    private void saveInputsByEfunDES(String[] inputs, boolean isResetPassword) {
        // Null inputs save nothing; otherwise the array needs at least two entries, or three for a
        // reset. For example, a reset with {"a", "x", "b"} stores account "a" and password "b".
        if (inputs != null) {
            String accountStr = null;
            String passwordStr = null;
            // The game code picks the encoder: encryptEfunDES for "ic" in any case,
            // encryptEfunData otherwise. isIC throws when the code is missing, so saving fails in
            // that case.
            if (isIC()) {
                accountStr = EfunCipher.encryptEfunDES(inputs[0]);
                if (isResetPassword) {
                    passwordStr = EfunCipher.encryptEfunDES(inputs[2]);
                } else {
                    passwordStr = EfunCipher.encryptEfunDES(inputs[1]);
                }

            } else {
                accountStr = EfunCipher.encryptEfunData(inputs[0]);
                if (isResetPassword) {
                    passwordStr = EfunCipher.encryptEfunData(inputs[2]);
                } else {
                    passwordStr = EfunCipher.encryptEfunData(inputs[1]);
                }
            }
            // The account and password go under fixed keys in "Efun.db", separate from the social
            // ids saved elsewhere in this class.
            EfunDatabase.saveSimpleInfo(this, "Efun.db", "LOGIN_USERNAME", accountStr);
            EfunDatabase.saveSimpleInfo(this, "Efun.db", "LOGIN_PASSWORD", passwordStr);
        }
    }

    /**
     * Checks if is ic.
     *
     * @return boolean
     */
    public boolean isIC() {
        // A missing or empty efunGameCode is treated as a configuration error and throws
        // NullPointerException; the comparison ignores case, so "IC" also returns true.
        String gameCode = EfunResourceUtil.findStringByName(this, "efunGameCode");
        if (TextUtils.isEmpty(gameCode)) {
            throw new NullPointerException("efunGameCode is null");
        } else {
            if (gameCode.equalsIgnoreCase("ic")) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Finish activity.
     */
    public void finishActivity() {
        // Called by onBackPressed and StatusObserver to close the activity.
        finish();
    }

    /**
     * Gets the sdk manager.
     *
     * @return the sdk manager
     */
    public SdkManager getSdkManager() {
        return mManager;
    }

    /**
     * Sets the sdk manager.
     *
     * @param mManager the new sdk manager
     */
    public void setSdkManager(SdkManager mManager) {
        // Replaces the manager that every later sdkRequest and startSdkRequest call in this class
        // goes to.
        this.mManager = mManager;
    }

    /**
     * Gets the event.
     *
     * @return the event
     */
    public AdsEventListener getEvent() {
        return mEvent;
    }

    /**
     * Sets the event.
     *
     * @param mEvent the new event
     */
    public void setEvent(AdsEventListener mEvent) {
        // A null listener turns off the ads events in StatusObserver, which checks mEvent before
        // firing.
        this.mEvent = mEvent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the Facebook proxy and, when configured, VK release their resources for this
        // activity.
        efp.onDestroy(this);
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(this, "efun_vk_app_id"))) {
        	VKManager.getInstance().onDestroy(this);
        }

    }

    /**
     * Every permission result sets the start-timer flag, but only the state permission request
     * code starts a flow. After a denial a toast is shown; MAC login and bind stop there, while
     * the other flows continue anyway.
     */
    @SuppressLint("NewApi") @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult:requestCode:" + requestCode);
        // Concatenating the array logs its type and hash, not the permission names.
        Log.i(TAG, "onRequestPermissionsResult:permissions:" + permissions);
        Controls.instance().setStartTimer(true);
        switch (requestCode) {
            case PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE:
                if (!PermissionUtil.verifyPermissions(grantResults)) {
                	// The resource name adds the language prefix; for example "en_us" gives
                	// "en_us_toast_account_permissions".
                	String message = EfunResourceUtil.findStringByName(this, language + "_" + "toast_account_permissions");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_LOGIN
                            || request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_BIND) {
                        return;
                    }
                }
                if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_FB_LOGIN) {//直接facebook登录
                    facebookLogin("fb");
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_TWITTER_LOGIN) {//直接twitter登录
                	
                    // On success the Twitter id is stored under "efuntwitterid" and sent to the
                    // manager as a one-element REQUEST_LOGIN_TWITTER request.
                    twitter.TwitterLogin(PageContainer.this, new TwitterApp.TwDialogListener() {
                        @Override
                        public void onError(String value) {
                            // The error text is appended directly to the value, with no space
                            // before "failure".
                            Toast.makeText(PageContainer.this
                                    ,
                                value + "failure"
                                    , Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete(String value) {
                            String[] values = {value};
                            EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "efuntwitterid", value);
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_TWITTER); //通知sdk
                            request.setContentValues(values);
                            mManager.sdkRequest(PageContainer.this, request);
                        }
                    });
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_GOOGLE_LOGIN) {//直接googleplus登录
                    // Google login and Google bind both open GooglePlusLoginActivity with request
                    // code 4032; the bind case only adds the "bind" extra. The result comes back
                    // through onActivityResult, which routes it by result code.
                    Intent intent = new Intent(PageContainer.this, GooglePlusLoginActivity.class);
                    startActivityForResult(intent, 4032);
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_VK) {//VK直接登录
                    // The VK user id is stored under "efunvkid" and sent as the only value of a
                    // REQUEST_LOGIN_VK request.
                    VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
                        @Override
                        public void onLoginFinish(String userId) {
                            String[] values = {userId};
                            EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "efunvkid", values[0]);
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_VK); //通知sdk
                            request.setContentValues(values);
                            mManager.sdkRequest(PageContainer.this, request);
                        }
                    });
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_FB) {
                    facebookLogin("fbbind");
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_GOOGLE) {//绑定GOOGLE
                    Intent intent = new Intent(PageContainer.this, GooglePlusLoginActivity.class);
                    intent.putExtra("bind", true);
                    startActivityForResult(intent, 4032);
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_VK) {//绑定VK
                    VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
                        @Override
                        public void onLoginFinish(String userId) {
                            // Bind requests send the first four entries of Controls.getValues()
                            // followed by the VK user id, so that array must hold at least four
                            // entries.
                            String[] values = Controls.instance().getValues();
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(SdkManager.Request.REQUEST_BIND_VK);
                            request.setContentValues(new String[]{values[0], values[1], values[2], values[3], userId});
                            mManager.sdkRequest(PageContainer.this, request);
                        }
                    });
                } else if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_BIND_TWITTER) {//绑定Twitter
                    twitter.TwitterLogin(PageContainer.this, new TwitterApp.TwDialogListener() {
                        @Override
                        public void onError(String value) {
                            Toast.makeText(PageContainer.this
                                    ,
                                value + "Login failure"
                                    , Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete(String value) {
                            // Twitter binding takes its first four values from getTwvalues, not
                            // from getValues as the VK and Facebook binds do.
                            String[] values = Controls.instance().getTwvalues();
                            String[] bindValues = {values[0], values[1], values[2], values[3], value};
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(SdkManager.Request.REQUEST_BIND_TWITTER); //通知sdk
                            request.setContentValues(bindValues);
                            mManager.sdkRequest(PageContainer.this, request);
                        }
                    });

                } else {
                    // A selector of 0 or any unmatched value falls back to the manager's own
                    // startSdkRequest.
                    mManager.startSdkRequest();
                }
                break;
        }

        // Clearing the selector keeps a later permission result from starting the same flow again.
        request_permission_function = 0;
    }

    /**
     * Shows a progress dialog, signs in to Facebook, then requests the business id; only when both
     * succeed are the ids saved and a request sent. "fbbind" sends REQUEST_BIND_FACEBOOK, and any
     * other type sends REQUEST_LOGIN_FACEBOOK.
     */
    public void facebookLogin(String fbType) {
        final ProgressDialog dialog = new ProgressDialog(this);
        // Relies on language being lower-cased in onCreate, so only "ru_ru" gets the Russian
        // loading text.
        if (language.equals("ru_ru")) {
            dialog.setMessage("Загрузка...");
        } else {
            dialog.setMessage("Loading...");
        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog can be dismissed with the back key but not by touching outside it.
        dialog.setCancelable(true);
        dialog.show();
        // The error message is looked up once and shared by the business-id error, the login error
        // and the cancel path.
        final String message = EfunResourceUtil.findStringByName(PageContainer.this, language + "_" + "toast_facebook_login_Error");
        Controls.instance().getEfunFacebookProxy().fbLogin(PageContainer.this, new EfunFacebookProxy.EfunFbLoginCallBack() {
            @Override
            public void onSuccess(final EfunFacebookProxy.User user) {
                Controls.instance().getEfunFacebookProxy().requestBusinessId(PageContainer.this, new EfunFacebookProxy.EfunFbBusinessIdCallBack() {
                    @Override
                    public void onError() {
                        Toast.makeText(PageContainer.this, message, Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String fbID) {
                        dialog.dismiss();
                        EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "EFUN_APP_BUSINESS_IDS", fbID);
                        EfunDatabase.saveSimpleInfo(PageContainer.this, "Efun.db", "efunfbid", user.getUserId());
                        String[] bind = Controls.instance().getValues();
                        // For a bind, values are the first four entries of Controls.getValues()
                        // plus the Facebook user id; for example a login sends just {userId}.
                        String[] values = "fbbind".equals(fbType) ? new String[]{bind[0], bind[1], bind[2], bind[3], user.getUserId()}
                                : new String[]{user.getUserId()};
                        SdkManager.Request request = new SdkManager.Request();
                        request.setRequestType("fbbind".equals(fbType) ? SdkManager.Request.REQUEST_BIND_FACEBOOK : SdkManager.Request.REQUEST_LOGIN_FACEBOOK); //通知sdk
                        request.setContentValues(values);
                        mManager.sdkRequest(PageContainer.this, request);

                    }
                });
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                Toast.makeText(PageContainer.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                // Cancelling gets the same dismissal and error toast as a failed login.
                dialog.dismiss();
                Toast.makeText(PageContainer.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

}
