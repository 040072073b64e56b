/*
 * Routes login, registration, password and account-binding requests from the SDK screens to
 * asynchronous server commands, and reports what each command returns. sdkRequest records the
 * request, sets a permission marker for the MAC-based types and, for most types, first asks for
 * phone and storage permissions; repeatSdkRequest then refreshes shared state (server URLs,
 * advertiser and partner names, language) and unpacks the request's content values into one of the
 * private command builders. Each builder creates a command, gives it a localized progress message,
 * the language and both URLs, attaches a callback and hands it to the shared executor. Callbacks
 * parse the response into LoginParameters and, by its code, store login data, update the login
 * platform singleton, tell the registered login listener and call sdkNotifyChange, or show a
 * toast. The builders read fields that repeatSdkRequest fills, so they depend on it running first.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.constant.PermissionConstant;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBindCmd;
import com.talnora.platform.login.comm.execute.EfunChangePasswordCmd;
import com.talnora.platform.login.comm.execute.EfunForgetPasswordCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;

/**
 * Implements the request entry points of SdkManager; the instance fields below are reused across
 * requests on the same instance rather than reset per request.
 */
public class SdkListener extends SdkManager {

	/**
	 * Value that Controls.instance().getUserSwitchEnable() must equal before a successful login or
	 * registration looks up and shows the user's role; it is public, static and not final, so
	 * assigning it changes that check for every instance.
	 */
	public static int USERSWITCHENABLE = 1;

	/**
	 * Read from the Efun.db simple store under ADS_ADVERTISERS_NAME and kept; it is read again
	 * only while it is still null or empty.
	 */
	private String advertisersName;

	/**
	 * Cached like advertisersName, from the ADS_PARTNER_NAME key.
	 */
	private String partnerName;

	/**
	 * Lower-cased copy of paramLanguage, used only as a prefix when looking up string resources by
	 * name.
	 */
	private String language;

	/**
	 * Language exactly as Controls returns it; this unchanged form is what every command receives
	 * through setLanguage.
	 */
	private String paramLanguage;

	/**
	 * Starts as an empty string and keeps the value from the last non-null UrlBean, so a failed
	 * lookup leaves the previous URL in place.
	 */
	private String preferredUrl = "";

	/**
	 * Backup URL handed to each command alongside preferredUrl; same lifetime rules as
	 * preferredUrl.
	 */
	private String sparedUrl = "";

	@Override
	public void sdkRequest(Context context, Request request) {
		// Stored in the inherited fields before the permission check, so they hold this request
		// whether or not it is dispatched during this call.
		tempContext = context;
		tempRequest = request;
		int type = request.getRequestType();
		// PageContainer.request_permission_function is static, so it is overwritten on every
		// request; only the two MAC request types get a non-zero marker.
		switch (type) {
		case Request.REQUEST_BIND_MAC:
			PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_BIND;
			break;
		case Request.REQUEST_LOGIN_MAC:
			PageContainer.request_permission_function = PermissionConstant.REQUEST_PERMISSION_FUNCTION_EFUN_MAC_LOGIN;
			break;

		default:
			// Resetting to 0 keeps a marker left by an earlier MAC request from carrying over to
			// an unrelated request.
			PageContainer.request_permission_function = 0;
			break;
		}
		// 这些请求类型无需申请电话和存储权限
		if (type == Request.REQUEST_ACTIVITY_DESTROY || type == Request.REQUEST_BACK
				|| type == Request.REQUEST_LOGIN_FACEBOOK || type == Request.REQUEST_LOGIN_GOOGLE
				|| type == Request.REQUEST_BIND_FACEBOOK || type == Request.REQUEST_BIND_GOOGLE
				|| type == Request.REQUEST_LOGIN_VK || type == Request.REQUEST_BIND_TWITTER
				|| type == Request.REQUEST_LOGIN_TWITTER || type == Request.REQUEST_BIND_VK
				|| PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) context,
						PermissionConstant.REQUEST_PERMISSIONS_STATE_REQUEST_CODE)) {
			// Reached at once for the listed types; for every other type, only when
			// requestPermissions_PHONE_STORAGE returns true. Because of the short-circuit, the
			// cast to Activity happens only for unlisted types, so for those the context must be
			// an Activity. When the check returns false, nothing here dispatches the request.
			repeatSdkRequest(context, request);
		}
	}

	@Override
	public void repeatSdkRequest(Context context, Request request) {
		// URLs are refreshed on every dispatch, so a changed UrlBean takes effect for the next
		// command without recreating this listener.
		UrlBean mUrlBean = EfunDynamicUrl.getUrlBean(context);
		if (mUrlBean != null) {
			preferredUrl = mUrlBean.getEfunLoginPreferredUrl();
			sparedUrl = mUrlBean.getEfunLoginSpareUrl();
		}

		// Lazy load: an empty value means not yet loaded, so a key that is missing from the store
		// is looked up again on each request.
		if (TextUtils.isEmpty(advertisersName)) {
			advertisersName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_ADVERTISERS_NAME");
		}
		if (TextUtils.isEmpty(partnerName)) {
			partnerName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_PARTNER_NAME");
		}

		// getAssignLanguage must not return null, since toLowerCase is called on it. For example
		// "EN" stays "EN" in paramLanguage and becomes "en", so the progress message is looked up
		// as "en_progress_msg".
		paramLanguage = Controls.instance().getAssignLanguage();
		language = paramLanguage.toLowerCase();

		// The layout of contentValues depends on the request type and is read by fixed index
		// below; a too-short array throws ArrayIndexOutOfBoundsException here, before any command
		// is built.
		String contentValues[] = request.getContentValues();
		switch (request.getRequestType()) {
		case Request.REQUEST_LOGIN_EFUN:

			// Index 0 is the account name and index 1 the password.
			String userEfun = contentValues[0];
			String pwdEfun = contentValues[1];
			loginWithEfun(context, userEfun, pwdEfun);

			break;
		case Request.REQUEST_LOGIN_MAC:

			// MAC login reads no content values; the device MAC address serves as the token.
			loginWithMac(context);
			break;
		case Request.REQUEST_LOGIN_FACEBOOK:

			// Third-party logins read only index 0, the token from that platform.
			String faceBookToken = contentValues[0];
			loginWithFacebook(context, faceBookToken);
			break;
		case Request.REQUEST_LOGIN_VK:

			String vkToken = contentValues[0];
			loginWithVK(context, vkToken);
			break;
		case Request.REQUEST_LOGIN_TWITTER:

			String twitterToken = contentValues[0];
			loginWithTwitter(context, twitterToken);
			break;
		case Request.REQUEST_LOGIN_GOOGLE:

			String googleToken = contentValues[0];
			loginWithGoolge(context, googleToken);
			break;
		case Request.REQUEST_REGISTER:

			// Register layout: user name, password, confirmation, email.
			String reg_userName = contentValues[0];
			String reg_password = contentValues[1];
			String reg_cofirmPassword = contentValues[2];
			String reg_email = contentValues[3];

			register(context, reg_userName, reg_password, reg_cofirmPassword, reg_email);
			break;
		case Request.REQUEST_RESET_PASSWORD:

			// Reset layout: user name, current password, new password, confirmation.
			String reset_userName = contentValues[0];
			String reset_currentPassword = contentValues[1];
			String reset_newPassword = contentValues[2];
			String reset_cofirmNewPassword = contentValues[3];

			resetPassword(context, reset_userName, reset_currentPassword, reset_newPassword, reset_cofirmNewPassword);
			break;
		case Request.REQUEST_RETRIEVE_PASSWORD:

			// Retrieve layout: user name, then email.
			String retrieve_userName = contentValues[0];
			String retrieve_email = contentValues[1];

			retrievePassword(context, retrieve_userName, retrieve_email);
			break;
		case Request.REQUEST_BIND_MAC:

			// MAC binding reads four values; the token is not taken from the request but from the
			// device MAC address.
			String bindmac_bind_userName = contentValues[0];
			String bindmac_bind_Password = contentValues[1];
			String bindmac_bind_cofirmPassword = contentValues[2];
			String bindmac_bind_email = contentValues[3];

			// Platform type "mac" is passed with the local MAC address, which becomes the tokenId
			// in efunBindMacOrAccount.
			bindAccount(context, "mac", EfunLocalUtil.getLocalMacAddress(context), bindmac_bind_userName, bindmac_bind_Password,
					bindmac_bind_cofirmPassword, bindmac_bind_email);
			break;
		case Request.REQUEST_BIND_FACEBOOK:

			String bindfb_bind_userName = contentValues[0];
			String bindfb_bind_Password = contentValues[1];
			String bindfb_bind_cofirmPassword = contentValues[2];
			String bindfb_bind_email = contentValues[3];
			// Third-party bind layouts add the platform token at index 4 after the four account
			// fields.
			String faceBookTokenId = contentValues[4];

			bindAccount(context, "fb", faceBookTokenId, bindfb_bind_userName, bindfb_bind_Password, bindfb_bind_cofirmPassword,
					bindfb_bind_email);
			break;
		case Request.REQUEST_BIND_VK:

			String vkbind_userName = contentValues[0];
			String vkbind_password = contentValues[1];
			String vkbind_cofirmPassword = contentValues[2];
			String vkbind_email = contentValues[3];
			String vktoken = contentValues[4];
			bindAccount(context, "vk", vktoken, vkbind_userName, vkbind_password, vkbind_cofirmPassword, vkbind_email);
			break;
		case Request.REQUEST_BIND_GOOGLE:
			String googlebind_userName = contentValues[0];
			String googlebind_password = contentValues[1];
			String googlebind_cofirmPassword = contentValues[2];
			String googlebind_email = contentValues[3];
			String googleTokenId = contentValues[4];
			bindAccount(context, "google", googleTokenId, googlebind_userName, googlebind_password, googlebind_cofirmPassword,
					googlebind_email);
			break;

		case Request.REQUEST_BIND_TWITTER:
			String twitterbind_userName = contentValues[0];
			String twitterbind_password = contentValues[1];
			String twitterbind_cofirmPassword = contentValues[2];
			String twitterbind_email = contentValues[3];
			String twitterTokenId = contentValues[4];
			bindAccount(context, "twitter", twitterTokenId, twitterbind_userName, twitterbind_password, twitterbind_cofirmPassword,
					twitterbind_email);
			break;

		case Request.REQUEST_BACK:
			// Back request: a fresh LoginParameters carrying code "1101" is handed to the
			// listener, and sdkNotifyChange gets null instead of a code, unlike the command
			// callbacks.
			LoginParameters mParam = new LoginParameters();
			mParam.setCode("1101");
			sdkNotifyChange(null);
			// The listener is optional; with none registered only sdkNotifyChange runs.
			if (SdkManager.getEfunLoginListener() != null) {
				SdkManager.getEfunLoginListener().onFinishLoginProcess(mParam);
			}
			break;

		// Unknown types do nothing beyond the shared-state refresh above.
		default:
			break;
		}
	}

	/**
	 * 以Efun账户方式登录
	 *
	 * @param context
	 * @param userEfun
	 * @param pwdEfun
	 */
	private void loginWithEfun(final Context context, String userEfun, String pwdEfun) {
		// Passes the cached advertiser and partner names, so these must have been loaded by
		// repeatSdkRequest first.
		efunLogin(context, userEfun, pwdEfun, advertisersName, partnerName);
	}

	/**
	 * 以Mac地址登录
	 *
	 * @param context
	 */
	private void loginWithMac(final Context context) {
		// Same builder as the token logins, with platform "android" and type "mac", the MAC
		// address standing in the token slot.
		efunThirdPlatformLoginOrReg(context, EfunLocalUtil.getLocalMacAddress(context), advertisersName, partnerName, "android",
				"mac");
	}

	/**
	 * 以facebook 方式登录
	 *
	 * @param context
	 */
	private void loginWithFacebook(final Context context, String faceBookToken) {
		// The last argument ("fb", "vk", "twitter", "google") selects the login type that the
		// callback stores and reports.
		efunThirdPlatformLoginOrReg(context, faceBookToken, advertisersName, partnerName, "android", "fb");
	}

	private void loginWithVK(final Context context, String vkToken) {
		efunThirdPlatformLoginOrReg(context, vkToken, advertisersName, partnerName, "android", "vk");
	}

	private void loginWithTwitter(final Context context, String twitterToken) {
		efunThirdPlatformLoginOrReg(context, twitterToken, advertisersName, partnerName, "android", "twitter");
	}

	private void loginWithGoolge(final Context context, String googleToken) {
		efunThirdPlatformLoginOrReg(context, googleToken, advertisersName, partnerName, "android", "google");
	}

	/**
	 * 游戏内注册账户
	 *
	 * @param context
	 */
	private void register(final Context context, String userName, String password, String cofirmPassword, String email) {
		// Only cofirmPassword is forwarded as the password value; the password argument is not
		// passed on.
		efunRegister(context, userName, cofirmPassword, email, advertisersName, partnerName, "android");

	}

	/**
	 * 游戏内重置密码
	 *
	 * @param context
	 * @param reset_userName
	 * @param reset_currentPassword
	 * @param reset_newPassword
	 * @param reset_cofirmNewPassword
	 */
	private void resetPassword(final Context context, String reset_userName, String reset_currentPassword, String reset_newPassword,
			String reset_cofirmNewPassword) {
		// Forwards the current and new password; the confirmation value is not passed on.
		efunResetPassword(context, reset_userName, reset_currentPassword, reset_newPassword);

	}

	/**
	 * 找回密码
	 *
	 * @param context
	 * @param retrieveUserName
	 * @param retrieveEmail
	 */
	private void retrievePassword(final Context context, String retrieveUserName, String retrieveEmail) {
		efunRetrievePassword(context, retrieveUserName, retrieveEmail);
	}

	/**
	 * 绑定账户
	 */
	private void bindAccount(Context mContext, String platType, String platToken, String userName, String password, String cofirmPassword, String email) {

		// Reorders the arguments for efunBindMacOrAccount and adds platform "android" and the
		// cached names; cofirmPassword is not passed on.
		efunBindMacOrAccount(mContext, platToken, userName, password, email, platType, "android", advertisersName, partnerName);
	}

	/**
	 * 绑定账户
	 */
	private void efunBindMacOrAccount(final Context mContext, String tokenId, final String userName, final String password, String email, String platType,
			final String platForm, String advertisersName, String partnerName) {
		// Both the platform token and the account name go through EfunHelper.getUserName before
		// reaching the command, unlike the password and email.
		EfunBindCmd efunCommon = new EfunBindCmd(mContext, EfunHelper.getUserName(mContext, tokenId), EfunHelper.getUserName(mContext, userName), password,
				email, platType, platForm, advertisersName, partnerName);
		// Progress text comes from the language-prefixed resource when language is set, else from
		// the unprefixed "progress_msg"; the same choice is repeated in every builder.
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		// The callback runs when the command finishes; since it closes over mContext, userName and
		// password, those are the values stored on success.
		efunCommon.setCallback(new EfunCommandCallBack() {
			public void cmdCallBack(EfunCommand mCommand) {

				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);
					// Only an empty code is rejected here; a parsed response with any other code
					// proceeds.
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						if ("1000".equals(code)) {
							// On code "1000" the bound credentials are saved in encrypted form
							// under LOGIN_USERNAME and LOGIN_PASSWORD before change listeners are
							// notified.
							EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(userName));
							EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(password));
							sdkNotifyChange(code);
						}
						// The server message is shown for every accepted code, including "1000",
						// unlike the login callbacks, which show it only on failure.
						Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Returns immediately; the result arrives only through the callback above.
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 游戏内重置密码
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param newPassword
	 */
	private void efunResetPassword(final Context mContext, String userName, String password, String newPassword) {
		// Only the user name is normalized through EfunHelper.getUserName; both passwords are sent
		// as given.
		EfunChangePasswordCmd efunCommon = new EfunChangePasswordCmd(mContext, EfunHelper.getUserName(mContext, userName), password, newPassword);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			public void cmdCallBack(EfunCommand mCommand) {

				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						// On "1000" change listeners are notified; no stored credentials are
						// updated here.
						if ("1000".equals(code)) {
							sdkNotifyChange(code);
						}
						Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * Efun登录
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param advertisersName
	 * @param partnerName
	 */
	private void efunLogin(final Context mContext, final String userName, final String password, final String advertisersName,
			final String partnerName) {

		// Account login: the user name is normalized before sending, and the same normalized form
		// is used again for the login parameters on success.
		EfunUserLoginCmd efunCommon = new EfunUserLoginCmd(mContext, EfunHelper.getUserName(mContext, userName), password, advertisersName, partnerName);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand mCommand) {
				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);

					// Also rejects a null code, so only a parsed response with a non-empty code
					// reaches the code checks.
					if (loginParameters != null && loginParameters.getCode() != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						// Only "1000" counts as a completed login; any other code just shows the
						// server message.
						if ("1000".equals(code)) {
							// The timer is started before the role lookup, the storage and the
							// listener call below.
							Controls.instance().setStartTimer(true);

							// The role view is shown only when the user-switch setting matches
							// USERSWITCHENABLE and a role name exists for the returned user id.
							if (SdkListener.USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {
								String userId = loginParameters.getUserId() + "";
								// 获取用户对应的角色
								String roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, userId);
								if (!TextUtils.isEmpty(roleName)) {
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									// 显示roleView
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}

							// Stores "efun" as the login type so it is recorded which path last
							// logged in.
							EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "efun");

							String plat_userName = EfunHelper.getUserName(mContext, userName);
							String plat_timeStamp = loginParameters.getTimestamp() + "";
							String plat_sign = loginParameters.getSign();
							String plat_loginType = "efun";
							String plat_uid = loginParameters.getUserId() + "";
							// The timestamp and user id are turned into strings by concatenation,
							// so a null value becomes the text "null".
							EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);
							EfunAutoIsLogin.getInstance().setLogout(false);

							// The listener receives the full parsed response before
							// sdkNotifyChange is called with the code.
							if (SdkListener.getEfunLoginListener() != null)
								SdkListener.getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(code);
						} else {
							Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 第三方接口登录
	 *
	 * @param mContext
	 * @param tokenId
	 * @param advertisersName
	 * @param partnerName
	 * @param platForm
	 * @param platType
	 */
	private void efunThirdPlatformLoginOrReg(Context mContext, String tokenId, String advertisersName, String partnerName, String platForm,
			final String platType) {

		// The stored app business ids are read on every call and sent with the token.
		String apps = EfunDatabase.getSimpleString(mContext, "Efun.db", "EFUN_APP_BUSINESS_IDS");
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(mContext, tokenId, advertisersName, partnerName, platForm, platType, apps);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			public void cmdCallBack(EfunCommand mCommand) {

				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);
					if (loginParameters != null && loginParameters.getCode() != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						// Unlike the other callbacks, both "1000" and "1006" take the
						// completed-login path.
						if ("1000".equals(code) || "1006".equals(code)) {
							Controls.instance().setStartTimer(true);

							if (SdkListener.USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {
								String userId = loginParameters.getUserId() + "";
								// 获取用户对应的角色
								String roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, userId);
								if (!TextUtils.isEmpty(roleName)) {
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									// 显示roleView
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}

							// The raw platType is stored, so the saved login type is one of mac,
							// fb, vk, twitter or google as passed by the callers.
							EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", platType);

							// The user name recorded for the platform is derived from the token,
							// not from any account name.
							String plat_userName = EfunHelper.getUserName(mContext, tokenId);
							String plat_timeStamp = loginParameters.getTimestamp() + "";
							String plat_sign = loginParameters.getSign();
							String plat_loginType = "";

							// Maps the five known types to themselves, so for the callers here
							// plat_loginType equals platType, for example "vk" gives "vk"; any
							// other type would leave it empty.
							if (platType.equals("fb"))
								plat_loginType = "fb";
							else if (platType.equals("mac"))
								plat_loginType = "mac";
							else if (platType.equals("google"))
								plat_loginType = "google";
							else if (platType.equals("vk"))
								plat_loginType = "vk";
							else if (platType.equals("twitter"))
								plat_loginType = "twitter";

							String plat_uid = loginParameters.getUserId() + "";
							EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);

							EfunAutoIsLogin.getInstance().setLogout(false);
							if (SdkListener.getEfunLoginListener() != null)
								SdkListener.getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(code);
						} else {
							Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 游戏内找回密码
	 *
	 * @param mContext
	 * @param userName
	 * @param email
	 */
	private void efunRetrievePassword(final Context mContext, String userName, String email) {

		// Sends the normalized user name and the email; on "1000" the callback notifies change
		// listeners, and the server message is shown for every accepted code.
		EfunForgetPasswordCmd efunCommon = new EfunForgetPasswordCmd(mContext, EfunHelper.getUserName(mContext, userName), email);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			public void cmdCallBack(EfunCommand mCommand) {

				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);
					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						if ("1000".equals(code)) {
							sdkNotifyChange(code);
						}
						Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 游戏内注册账户
	 *
	 * @param mContext
	 * @param userName
	 * @param password
	 * @param email
	 * @param advertisersName
	 * @param partnerName
	 * @param platForm
	 */
	private void efunRegister(final Context mContext, final String userName, final String password, String email, String advertisersName, String partnerName,
			String platForm) {

		// The user name is sent to the server as given, while the login parameters after success
		// use the EfunHelper.getUserName form.
		EfunUserRegisterCmd efunCommon = new EfunUserRegisterCmd(mContext, userName, password, email, advertisersName, partnerName, platForm);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_" + "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}

		efunCommon.setCommandMsg(msg);
		efunCommon.setLanguage(paramLanguage);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setCallback(new EfunCommandCallBack() {
			public void cmdCallBack(EfunCommand mCommand) {

				try {
					String result = mCommand.getResponse();
					LoginParameters loginParameters = EfunHelper.StrToLoginParameters(result);

					if (loginParameters != null && !"".equals(loginParameters.getCode())) {
						String code = loginParameters.getCode();
						String notifyContent = loginParameters.getMessage();
						// A "1000" registration follows the same steps as an account login,
						// including storing "efun" as the login type; other codes only show the
						// message.
						if ("1000".equals(code)) {
							Controls.instance().setStartTimer(true);

							if (SdkListener.USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {
								String userId = loginParameters.getUserId() + "";
								// 获取用户对应的角色
								String roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, userId);
								if (!TextUtils.isEmpty(roleName)) {
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									// 显示roleView
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}

							EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "efun");

							String plat_userName = EfunHelper.getUserName(mContext, userName);
							String plat_timeStamp = loginParameters.getTimestamp() + "";
							String plat_sign = loginParameters.getSign();
							String plat_loginType = "efun";
							String plat_uid = loginParameters.getUserId() + "";
							EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);

							EfunAutoIsLogin.getInstance().setLogout(false);
							if (SdkListener.getEfunLoginListener() != null)
								SdkListener.getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(code);
						} else {
							Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();
						}
					} else {
						showToastSysError(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * 显示网络超时提示
	 *
	 * @param mContext
	 */
	private void showToastSysError(final Context mContext) {
		// Fallback message for a missing or unparsable response; it uses the same language-prefix
		// rule as the progress text, for example "en_notify_internet_time_out".
		String notifyContent = "";
		if (!TextUtils.isEmpty(language)) {
			notifyContent = EfunResourceUtil.findStringByName(mContext, language + "_" + "notify_internet_time_out");
		} else {
			notifyContent = EfunResourceUtil.findStringByName(mContext, "notify_internet_time_out");
		}
		Toast.makeText(mContext, notifyContent, Toast.LENGTH_SHORT).show();

	}

	@Override
	public String sdkClauseContent(Context context) {
		// Always returns null; no clause text is supplied here.
		return null;
	}
}
