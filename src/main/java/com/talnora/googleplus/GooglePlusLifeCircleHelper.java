/*
 * Drives a GoogleApiClient for Google+ from its host activity's lifecycle: onCreate builds it,
 * onStart connects and onStop disconnects. A failed connection launches the result's resolution
 * screen, and the answer comes back through onActivityResult, which reconnects or reports failure.
 * mIntentInProgress stops a second resolution from starting while one is showing. A successful
 * connection reports the current person to the listener.
 */
package com.talnora.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

/**
 * </br>GooglePlus 登录关键逻辑，初始化GoogleApiClient客户端，绑定Google+服务
 * </br>1.创建GoogleApiClient---onCreate
 * </br>2.连接绑定GooglePlus服务---onStart
 * </br>3.断开绑定并销毁---onStop
 * </br>4.连接/退出登录/绑定失败的回调---onConnectionFailed
 * </br>5.连接/登录/登录成功/绑定成功的回调----onConnected
 * </br>6.服务器连接挂起回调（不是一定会发生）onConnectionSuspended
 * 
 */
public class GooglePlusLifeCircleHelper implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private static String TAG = "GooglePlusLifeCircleHelper";

	/**
	 * The only request code passed to startResolutionForResult here; onActivityResult matches it
	 * to recognise the returning resolution screen.
	 */
	private static final int REQUEST_CODE_SIGN_IN = 1;

	/**
	 * onActivityResult accepts this code exactly like REQUEST_CODE_SIGN_IN.
	 */
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;

	/**
	 * 是否使用服务-tag
	 */
	private boolean mIntentInProgress;

	/**
	 * 消息返回监听器
	 */
	private OnGooglePlusSigninListener mListener;

	/**
	 * Must be the Activity whose onActivityResult forwards here, because resolution screens launch
	 * from it and their results return to it.
	 */
	private Activity mContext;

	/**
	 * 连接google+服务结果
	 */
	private ConnectionResult mConnectionResult;

	/**
	 * google+api 客户端
	 */
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Leaves the listener null until setOnGooglePlusSigninListener is called; until then
	 * onConnected and resolveSignInError report nothing.
	 */
	public GooglePlusLifeCircleHelper(Activity context) {
		this.mContext = context;
	}

	public GooglePlusLifeCircleHelper(Activity context,
			OnGooglePlusSigninListener listener) {
		this.mContext = context;
		this.mListener = listener;
	}

	public void setOnGooglePlusSigninListener(
			OnGooglePlusSigninListener listener) {
		this.mListener = listener;
	}

	public OnGooglePlusSigninListener getOnGooglePlusSigninListener() {
		return this.mListener;
	}

	/**
	 * 初始化GoogleApiClient
	 * 
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		// Requests the Plus API with the profile and login scopes and registers this object for
		// both connection callbacks. It must run before onStart, onStop or onActivityResult, which
		// all use mGoogleApiClient.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(
				this.mContext).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_PROFILE)
				.addScope(Plus.SCOPE_PLUS_LOGIN);
		builder.addConnectionCallbacks(this).addOnConnectionFailedListener(this);

		mGoogleApiClient = builder.build();
	}

	/**
	 * 连接 绑定GooglePlus服务
	 */
	public void onStart() {
		Log.d(TAG, "onStart");
		// Skips connect() when a connection is already up or pending, so repeated onStart calls
		// start at most one attempt.
		if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
			mGoogleApiClient.connect();
		}
	}

	/**
	 * 断开绑定GooglePlus服务
	 */
	public void onStop() {
		Log.d(TAG, "onStop");
		if (mGoogleApiClient.isConnected())
			mGoogleApiClient.disconnect();
	}

	/**
	 * 监听绑定/连接服务的结果.
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d(TAG, "onActivityResult");
		// Results for any other request code are ignored here.
		if ((requestCode == REQUEST_CODE_SIGN_IN) || (requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES)) {
			// The resolution screen has answered, so a later failure may start a new one.
			mIntentInProgress = false;
			// RESULT_OK means the user resolved the problem, so connecting again continues sign-in.
			// RESULT_CANCELED and any other code report ERROR_GOOGLEPLUSE_SIGNIN_FAILED.
			if (resultCode == Activity.RESULT_OK) {
				if ((!mGoogleApiClient.isConnected())&& (!mGoogleApiClient.isConnecting())) {
					mGoogleApiClient.connect();
				}

			} else if (resultCode == Activity.RESULT_CANCELED) {
				mListener.onSigninFailed(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED);
				Toast.makeText(mContext, "signed out", Toast.LENGTH_LONG).show();
			} else {
				this.mListener.onSigninFailed(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED);
				Toast.makeText(mContext, "error", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 连接异常/失败
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionFailed: ");
		// While a resolution screen is showing, further failures are dropped. Otherwise the result
		// is stored, because resolveSignInError reads it from the field.
		if (!mIntentInProgress) {
			this.mConnectionResult = connectionResult;
			resolveSignInError();
		}
	}

	/**
	 * 连接成功，获取当前用户信息并回调
	 */
	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected: ");
		Person person = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);

		// Runs after the person is read. It clears the default account so that a later connection
		// asks the user to choose an account again.
		Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
		if (mListener != null) {
			// A null person, which getCurrentPerson returns when no profile is available, is
			// reported as 10003.
			if (person != null)
				mListener.onSigninSuccess(person);
			else
				mListener.onSigninFailed(GooglePlusUtils.ERROR_GOOGLEPLUSE_UNAUTHORIZED);
		}
	}

	@Override
	public void onConnectionSuspended(int state) {
		Log.d(TAG, "onConnectionSuspended: ");
		// retry sign-in
		mGoogleApiClient.connect();
	}

	/**
	 * Starts the stored result's resolution; a result with none is reported to the listener as
	 * ERROR_GOOGLEPLUSE_SIGNIN_FAILED.
	 */
	public void resolveSignInError() {
		// Expects mConnectionResult to have been stored by onConnectionFailed.
		Log.d(TAG, "resolveSignInError");
		Log.d(TAG, "mConnectionResult hasResolution: "+ this.mConnectionResult.hasResolution());
		if (this.mConnectionResult.hasResolution()) {
			try {
				Log.d(TAG, "startResolutionForResult: ");
				// Set before launching, so failures reported while the screen is up do not start a
				// second one; onActivityResult clears it.
				mIntentInProgress = true;
				this.mConnectionResult.startResolutionForResult(mContext, REQUEST_CODE_SIGN_IN);
			} catch (IntentSender.SendIntentException e) {
				// The launch failed, so the flag is cleared and connect() is retried; any new
				// failure returns through onConnectionFailed.
				mIntentInProgress = false;
				mGoogleApiClient.connect();
				Log.w(TAG,"Error sending the resolution Intent, connect() again.");
			}
		} else if (mListener != null) {
			mListener.onSigninFailed(GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED);
		}
	}
}
