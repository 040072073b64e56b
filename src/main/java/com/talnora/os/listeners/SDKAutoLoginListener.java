/*
 * Handles login requests for SdkManager. sdkRequest refreshes game, partner, language and URL
 * settings through initField, then routes by request type to a username-and-password login or to a
 * third-party login-or-register keyed by an id and a platform tag. Each login runs a command
 * asynchronously, and its callback parses the response into LoginParameters. On a success code it
 * saves login data, passes credentials to EfunLoginPlatform, marks the session logged in, informs
 * the login listener and calls sdkNotifyChange so Response observers see the code. Failures start
 * PageContainer.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;

import java.util.Timer;

public class SDKAutoLoginListener extends SdkManager {

	// 游戏参数
	private String language;
	private String gameCode;
	/**
	 * Kept in its original case for the commands' setLanguage, while the language field holds the
	 * lower-cased copy used as a resource-name prefix.
	 */
	private String assignLanguage;
	private String advertisersName;
	private String partnerName;
	private String gameShortName;
	private String appPlatFrom;

	// 服务器地址
	private String preferredUrl;
	/**
	 * Both URLs keep their earlier values, null on first use, when EfunDynamicUrl yields no
	 * UrlBean.
	 */
	private String sparedUrl;
	public static String plat_sign;
	public static String plat_timeStamp;
	public static String plat_loginType;
	public static String plat_userName;

	private Timer timer;
	private Handler handler;
	/**
	 * Compared with the user-switch setting in Controls after a successful login; when the two
	 * match, a saved role name for the user id is shown.
	 */
	public static int USERSWITCHENABLE = 1;

	/**
	 * Called at the start of every sdkRequest, so each request uses the current configuration and
	 * assigned language.
	 */
	void initField(Context context) {
		gameCode = EfunResConfiguration.getGameCode(context);
		gameShortName = gameCode;
		appPlatFrom = EfunResConfiguration.getAppPlatform(context);
		advertisersName = EfunDatabase.getSimpleString(context, "Efun.db",
				"ADS_ADVERTISERS_NAME");
		partnerName = EfunDatabase.getSimpleString(context, "Efun.db",
				"ADS_PARTNER_NAME");
		// Lower-cased for resource keys: "EN" becomes "en", and the progress text is then looked
		// up as "en_progress_msg".
		language = Controls.instance().getAssignLanguage().toLowerCase();
		assignLanguage = Controls.instance().getAssignLanguage();
		UrlBean urls = EfunDynamicUrl.getUrlBean(context);
		if (urls != null) {
			preferredUrl = urls.getEfunLoginPreferredUrl();
			sparedUrl = urls.getEfunLoginSpareUrl();
		}
	}

	/**
	 * Logs in with a username and password, using the dialog text, URLs, language and game fields
	 * that initField stored.
	 */
	private void efunLogin(final Activity mContext, String userName,
			String password, String advertisersName, String partnerName) {
		EfunUserLoginCmd efunCommon = new EfunUserLoginCmd(mContext, userName,
				password, advertisersName, partnerName);
		String msg = "";
		// With no language prefix, the unprefixed resource name is used.
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}
		efunCommon.setCommandMsg(msg);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setLanguage(assignLanguage);
		efunCommon.setGameCode(gameCode);
		// Cancelling the progress dialog closes the calling activity.
		efunCommon.setCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				mContext.finish();
			}
		});
		efunCommon.setGameShortName(gameShortName);
		efunCommon.setAppPlatform(appPlatFrom);
		efunCommon.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				// Any exception while parsing or handling the response ends with PageContainer
				// being started, without a toast.
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					// A missing or empty code counts as a system error, which shows the timeout
					// toast and starts PageContainer.
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						// The activity is finished before the code is checked, so on failure the
						// user returns through a freshly started PageContainer.
						mContext.finish();
						// Only 1000 counts as success for this login, while the third-party path
						// also accepts 1006.
						if ("1000".equals(resultCode)) {
							Controls.instance().setStartTimer(true);
							if (USERSWITCHENABLE == Controls.instance()
									.getUserSwitchEnable()) {
								String roleName = EfunLoginPlatform
										.getInstance().getShowRole(
												mContext,
												loginParameters.getUserId()
														+ "");
								if (!TextUtils.isEmpty(roleName)) {
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}
							// The username and password are stored encrypted with EfunCipher, and
							// the login type is recorded as efun.
							EfunDatabase
									.saveSimpleInfo(
											mContext,
											"Efun.db",
											"LOGIN_USERNAME",
											EfunCipher
													.encryptEfunData(userName));
							EfunDatabase
									.saveSimpleInfo(
											mContext,
											"Efun.db",
											"LOGIN_PASSWORD",
											EfunCipher
													.encryptEfunData(password));
							EfunDatabase
									.saveSimpleInfo(mContext, "Efun.db",
											"LOGIN_TYPE_KEY",
											"efun");

							EfunHelper.saveUserName(mContext, userName);
							// These locals shadow the static plat_ fields of the same names; their
							// values go only to setLoginParams.
							String plat_userName = EfunHelper.getUserName(mContext,
									userName);
							String plat_timeStamp = loginParameters.getTimestamp() + "";
							String plat_sign = loginParameters.getSign();
							String plat_loginType = "efun";
							String plat_uid = loginParameters.getUserId() + "";
							EfunLoginPlatform.getInstance().setLoginParams(
									plat_uid, plat_userName, plat_timeStamp,
									plat_sign, plat_loginType);
							// Marks the session as logged in.
							EfunAutoIsLogin.getInstance().setLogout(false);

							// Skipped when no listener is set; sdkNotifyChange then pushes the
							// code to the last registered Response.
							if (getEfunLoginListener() != null)
								getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
						} else {
							// 登录错误信息
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
							startPageContainerActivity(mContext);
						}
					} else {
						showToastSysError(mContext);
						startPageContainerActivity(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}

		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	/**
	 * Logs in or registers with a third-party id. thirdPlate is the tag passed from sdkRequest
	 * (fb, mac, google, vk or twitter) and is saved as the login type.
	 */
	private void efunThirdPlatformLoginOrReg(final Activity mContext,
			String thirdPlateId, String advertisersName, String partnerName,
			String platForm, final String thirdPlate) {
		// Business ids stored under EFUN_APP_BUSINESS_IDS go to the command along with the id and
		// tag.
		String apps = EfunDatabase.getSimpleString(mContext, "Efun.db",
				"EFUN_APP_BUSINESS_IDS");
		EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(
				mContext, thirdPlateId, advertisersName, partnerName,
				platForm, thirdPlate, apps);
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "progress_msg");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}
		efunCommon.setCommandMsg(msg);
		efunCommon.setPreferredUrl(preferredUrl);
		efunCommon.setSparedUrl(sparedUrl);
		efunCommon.setLanguage(assignLanguage);
		efunCommon.setGameCode(gameCode);
		efunCommon.setCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

				mContext.finish();
			}
		});
		efunCommon.setGameShortName(gameShortName);
		efunCommon.setAppPlatform(appPlatFrom);
		efunCommon.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String response = command.getResponse();
					LoginParameters loginParameters = EfunHelper
							.StrToLoginParameters(response);
					if (loginParameters != null
							&& loginParameters.getCode() != null
							&& !"".equals(loginParameters.getCode())) {
						String resultCode = loginParameters.getCode();
						String resultMessage = loginParameters.getMessage();
						// Both 1000 and 1006 are handled as success here.
						if ("1000".equals(resultCode)
								|| "1006".equals(resultCode)) {

							// Unlike efunLogin, this method closes the activity only on success; a
							// failure code leaves it open and also starts PageContainer.
							mContext.finish();

							Controls.instance().setStartTimer(true);
							if (USERSWITCHENABLE == Controls.instance()
									.getUserSwitchEnable()) {
								String roleName = EfunLoginPlatform
										.getInstance().getShowRole(
												mContext,
												loginParameters.getUserId()
														+ "");
								if (!TextUtils.isEmpty(roleName)) {
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}
							// Only the tag is written to Efun.db here, and no password is stored;
							// the id itself is passed to saveUserName.
							EfunDatabase
									.saveSimpleInfo(
											mContext,
											"Efun.db",
											"LOGIN_TYPE_KEY",
											thirdPlate);
							EfunHelper.saveUserName(mContext, thirdPlateId);
							String plat_userName = EfunHelper.getUserName(mContext,
									thirdPlateId);
							String plat_timeStamp = loginParameters.getTimestamp()
									+ "";
							String plat_sign = loginParameters.getSign();

							// Each known tag maps to the same string, so "google" gives "google";
							// any other tag leaves the login type empty.
							String plat_loginType = "";
							if (thirdPlate.equals("fb")) {
								plat_loginType = "fb";
							} else if (thirdPlate.equals("mac")) {
								plat_loginType = "mac";
							} else if (thirdPlate.equals("google")) {
								plat_loginType = "google";
							} else if (thirdPlate.equals("vk")) {
								plat_loginType = "vk";
							} else if (thirdPlate.equals("twitter")) {
								plat_loginType = "twitter";
							}
							String plat_uid = loginParameters.getUserId() + "";
							EfunLoginPlatform.getInstance().setLoginParams(
									plat_uid, plat_userName, plat_timeStamp,
									plat_sign, plat_loginType);
							EfunAutoIsLogin.getInstance().setLogout(false);
							if (getEfunLoginListener() != null)
								getEfunLoginListener().onFinishLoginProcess(loginParameters);
							sdkNotifyChange(resultCode);
						} else {
							// 登录错误信息
							Toast.makeText(mContext, resultMessage,
									Toast.LENGTH_SHORT).show();
							startPageContainerActivity(mContext);
						}
					} else {
						showToastSysError(mContext);
						startPageContainerActivity(mContext);
					}
				} catch (Exception e) {
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}

		});
		EfunCommandExecute.getInstance().asynExecute(mContext, efunCommon);
	}

	@SuppressWarnings("deprecation")
	public void showToastSysError(Context mContext) {
		String msg = "";
		if (!TextUtils.isEmpty(language)) {
			msg = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ "notify_internet_time_out");
		} else {
			msg = EfunResourceUtil.findStringByName(mContext,
					"notify_internet_time_out");
		}
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts PageContainer with a plain intent and no extras, from whatever context is passed.
	 */
	public void startPageContainerActivity(Context ctx) {
		Intent intent = new Intent(ctx, PageContainer.class);
		ctx.startActivity(intent);
	}

	@Override
	public void sdkRequest(Context context, Request request) {
		initField(context);
		String[] values = request.getContentValues();
		switch (request.getRequestType()) {
		case Request.REQUEST_LOGIN_EFUN:
			String username = values[0];
			String password = values[1];
			efunLogin((Activity) context, username, password, advertisersName,
					partnerName);
			break;
		case Request.REQUEST_LOGIN_MAC:
			efunThirdPlatformLoginOrReg((Activity) context,
					EfunLocalUtil.getLocalMacAddress(context), advertisersName,
					partnerName, "android", "mac");
			break;
		case Request.REQUEST_LOGIN_FACEBOOK:
			String facebook_id = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, facebook_id,
					advertisersName, partnerName, "android", "fb");
			break;
		case Request.REQUEST_LOGIN_GOOGLE:
			String google_id = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, google_id,
					advertisersName, partnerName, "android", "google");
			break;
		case Request.REQUEST_LOGIN_TWITTER:
			String twitter_id = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, twitter_id,
					advertisersName, partnerName, "android", "twitter");
			break;
		case Request.REQUEST_LOGIN_VK:
			String vk_id = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, vk_id,
					advertisersName, partnerName, "android", "vk");
			break;
		case Request.REQUEST_BACK:
			LoginParameters loginParameters = new LoginParameters();
			loginParameters.setCode("1101");
			// Observers get a null status code, while the login listener receives a fresh
			// LoginParameters with code 1101.
			sdkNotifyChange(null);
			getEfunLoginListener().onFinishLoginProcess(loginParameters);
			break;
		}
	}

	@Override
	public String sdkClauseContent(Context context) {
		return null;
	}

	@Override
	public void repeatSdkRequest(Context context, Request request) {
		
	}

}
