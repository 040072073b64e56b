/*
 * Replays the last stored login when the activity opens. onCreate reads the stored login type,
 * loads the SDK manager and event listener by reflection, and, if a type exists, asks for phone
 * and storage permissions before calling autoLogin. autoLogin builds a SdkManager.Request for the
 * stored type and its saved credential or id, or opens PageContainer and finishes. The permission
 * result resumes the deferred autoLogin through the request_permission_function marker.
 * StatusObserver, attached to a SdkManager.Response, reports login and register statuses to the
 * event listener.
 */
package com.talnora.os.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.control.UIApiClient;
import com.talnora.os.listeners.SDKAutoLoginListener;

import java.util.Observable;
import java.util.Observer;

/**
 * 根据上次保存的登录方式自动登录
 */
public class AotuActivity extends FragmentActivity {
	/**
	 * Built by initSdkListner; it stays null if reflective loading throws, because onCreate only
	 * prints those exceptions.
	 */
	protected SdkManager mManager;
	/**
	 * Loaded from the class named by the "efunEventListenerName" resource; null when no usable
	 * name is configured.
	 */
	protected AdsEventListener mEvent;
	/**
	 * Records which action is waiting on a permission result; onCreate sets 2000000 for a deferred
	 * auto-login, and an unrecognised request code resets it to 0.
	 */
	private int request_permission_function;
	private String loginType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Read here only to decide whether permissions are needed; autoLogin reads the key again
		// when it runs.
		loginType = EfunDatabase.getSimpleString(this, "Efun.db",
				"LOGIN_TYPE_KEY");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before autoLogin, because every dispatching branch there calls
		// mManager.sdkRequest.
		try {
			initSdkListner();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// With no stored type, autoLogin only opens PageContainer, so the permission request is
		// skipped.
		if (!TextUtils.isEmpty(loginType)) {
			// If phone/storage permissions are not yet granted, auto-login waits for
			// onRequestPermissionsResult under REQUEST_PERMISSIONS_STATE_REQUEST_CODE.
			if (!PermissionUtil.requestPermissions_PHONE_STORAGE(AotuActivity.this,
					PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
				request_permission_function =
						2000000;
				// Returning here defers autoLogin until onRequestPermissionsResult.
				return;
			}
		}
		EfunLogUtil.logD("loginType:" + loginType);
		autoLogin();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE: {
			if (!PermissionUtil.verifyPermissions(grantResults)) {
				String language =
						Controls.instance().getAssignLanguage().toLowerCase();
				String toast = EfunResourceUtil.findStringByName(this, language
						+ "_" + "toast_account_permissions");
				Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
				// For the guest login or bind markers a denial stops here; for the auto-login marker, autoLogin
				// still runs after the toast even when denied.
				if (request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_LOGIN
						|| request_permission_function == PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_BIND) {
					return;
				}
			}
			// For the auto-login marker, this is reached whether the permissions were granted or
			// not.
			if (request_permission_function ==
					2000000) {
				autoLogin();
			}
			break;
		}
		default:
			request_permission_function = 0;
			break;
		}
	}

	/**
	 * autoLogin
	 */
	public void autoLogin() {
		// Reading the key again picks up any change made while the permission dialog was open.
		String loginType = EfunDatabase.getSimpleString(this,
				"Efun.db", "LOGIN_TYPE_KEY");
		new SDKAutoLoginListener();
		if ("efun".equals(loginType)) {
			String username = EfunDatabase.getSimpleString(this,
					"Efun.db", "LOGIN_USERNAME");
			String password = EfunDatabase.getSimpleString(this,
					"Efun.db", "LOGIN_PASSWORD");
			username = EfunCipher.decryptEfunData(username);
			password = EfunCipher.decryptEfunData(password);
			// If either decrypted value is empty, this branch falls through to the PageContainer
			// fallback at the end.
			if (EfunStringUtil.isNotEmpty(username)
					&& EfunStringUtil.isNotEmpty(password)) {
				// The request carries the username at index 0 and the password at index 1.
				String[] value = { username, password };
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
				request.setContentValues(value);
				mManager.sdkRequest(this, request);
				return;
			}
		} else if ("mac".equals(loginType)) {
			String partner = EfunDatabase.getSimpleString(this,
					"Efun.db", "ADS_PARTNER_NAME");
			// bindResult decides between the two callbacks: onContinue sends a MAC login, while
			// goBind sets mode 10003, opens PageContainer and finishes this activity.
			UIApiClient.bindResult(this, partner,new UIApiClient.OnHasBindListener(){
				@Override
				public void onContinue() {
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
					mManager.sdkRequest(AotuActivity.this, request);
				}
				@Override
				public void goBind(int loginTime) {
					Controls.instance().setPlatformLoginType(10003);
					Intent it = new Intent(AotuActivity.this, PageContainer.class);
					AotuActivity.this.startActivity(it);
					AotuActivity.this.finish();
				}
			});
			// Returns right after bindResult is called; whichever callback fires later does the
			// navigation.
			return;
		} else if ("fb".equals(loginType)) {
			String fbid = EfunDatabase.getSimpleString(this, "Efun.db",
					"efunfbid");
			// The Facebook, Google, Twitter and VK branches each send the single stored id for
			// that provider as the only content value.
			String[] value = { fbid };
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
			request.setContentValues(value);
			mManager.sdkRequest(this, request);
			return;
		} else if ("google".equals(loginType)) {
			String googleid = EfunDatabase.getSimpleString(this,
					"Efun.db", "efungoogleid");
			String[] value = { googleid };
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_GOOGLE);
			request.setContentValues(value);
			mManager.sdkRequest(this, request);
			return;
		} else if ("twitter".equals(loginType)) {
			String twitter = EfunDatabase.getSimpleString(this,
					"Efun.db", "efuntwitterid");
			String[] value = { twitter };
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_TWITTER);
			request.setContentValues(value);
			mManager.sdkRequest(this, request);
			return;
		} else if ("vk".equals(loginType)) {
			String vkId = EfunDatabase.getSimpleString(this,
					"Efun.db", "efunvkid");
			String[] value = { vkId };
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_LOGIN_VK);
			request.setContentValues(value);
			mManager.sdkRequest(this, request);
			return;
		}
		// Reached for an empty or unknown login type, or for missing efun credentials; finishing
		// keeps this activity out of the back stack.
		Intent intent = new Intent(AotuActivity.this, PageContainer.class);
		AotuActivity.this.startActivity(intent);
		AotuActivity.this.finish();
		EfunLogUtil.logD("loginType:" + loginType);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Toast.makeText(this, "text", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化监听器
	 * 
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws ClassNotFoundException
	 */
	public void initSdkListner() throws IllegalAccessException,
			InstantiationException, ClassNotFoundException {
		// The manager is created once, from a fixed class name through its no-argument
		// constructor, and the unchecked cast assumes that class extends SdkManager.
		if (mManager == null) {
			String requestlistener = "com.talnora.os.listeners.SDKAutoLoginListener";
			if (!TextUtils.isEmpty(requestlistener)
					&& requestlistener.startsWith("com.")) {
				Class<SdkManager> clazz = (Class<SdkManager>) Class
						.forName(requestlistener);
				if (clazz != null) {
					mManager = clazz.newInstance();
					// This Response starts at status 0 and gets a StatusObserver registered on it.
					SdkManager.Response response = new SdkManager.Response();
					response.setStatus(0, null);
					response.addObserver(new StatusObserver());
				}
			}
		}
		if (mEvent == null) {
			String eventlistener = EfunResourceUtil.findStringByName(this,
					"efunEventListenerName");
			// Only class names that start with "com." are loaded; otherwise mEvent stays null and
			// StatusObserver forwards nothing.
			if (!TextUtils.isEmpty(eventlistener)
					&& eventlistener.startsWith("com.")) {
				Class<AdsEventListener> clazz = (Class<AdsEventListener>) Class
						.forName(eventlistener);
				if (clazz != null) {
					mEvent = clazz.newInstance();
				}
			}
		}
	}

	/**
	 * 视图管理者的状态
	 *
	 *
	 */
	private class StatusObserver implements Observer {

		@Override
		public void update(Observable observable, Object data) {
			int status = ((SdkManager.Response) observable).getStatus();
			String code = ((SdkManager.Response) observable).getCode();
			// Listed statuses pass this check; any other status is ignored.
			if ((status == SdkManager.Request.REQUEST_LOGIN_EFUN)
					|| (status == SdkManager.Request.REQUEST_REGISTER)
					|| (status == SdkManager.Request.REQUEST_LOGIN_MAC)
					|| (status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK)
					|| (status == SdkManager.Request.REQUEST_LOGIN_GOOGLE)
					|| (status == SdkManager.Request.REQUEST_LOGIN_TWITTER)
					|| (status == SdkManager.Request.REQUEST_LOGIN_VK)
					|| (status == SdkManager.Request.REQUEST_BACK)) {
				// REQUEST_BACK, or a missing listener, forwards nothing.
				if (mEvent != null && status != SdkManager.Request.REQUEST_BACK) {
					// An efun login always counts as a login event, whatever its code. For other
					// statuses the code decides: for example, REQUEST_LOGIN_FACEBOOK with "1000"
					// calls registerEvent, with "1006" calls loginEvent, and with any other code
					// does nothing.
					if (status == SdkManager.Request.REQUEST_LOGIN_EFUN) {
						mEvent.loginEvent(AotuActivity.this, status);
					} else {
						if (code.equals("1000")) {
							mEvent.registerEvent(AotuActivity.this, status);
						} else if (code.equals("1006")) {
							mEvent.loginEvent(AotuActivity.this, status);
						}
					}
				}
			}
		}
	}
}
