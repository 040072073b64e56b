/*
 * Provides the game-facing login entry point as a lazily created singleton, backed by the shared
 * "Efun.db" key store and process-wide static login fields. init fetches a login-switch config
 * file and the game notice config; each callback feeds its result to the login utilities or to
 * Controls. login, accountSetting and showRoleView register callbacks or set a platform mode on
 * Controls, then open AotuActivity or PageContainer. logout clears the stored login type and sets
 * the logout flag, so the next login call goes to PageContainer rather than auto-login.
 */
package com.talnora.os.login.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunReadFileConfigCmd;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.ShowRoleFragment;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.vk.util.VKManager;

/**登陆组件入口类
 */
public class EfunLoginPlatform{
	/**
	 * In-memory only, set and read through the accessors below; it is separate from the role names
	 * that setShowRoldeParams keeps in the database.
	 */
	private String roleName;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	private static EfunLoginPlatform efunLoginPlatform;
	/**
	 * These static fields are shared by the whole process, and each setLoginParams call overwrites
	 * all five of them together.
	 */
	public static String plat_uid;
	public static String plat_userName;
	public static String plat_timeStamp;
	public static String plat_sign;
	public static String plat_loginType;

	private EfunLoginPlatform(){}

	public static EfunLoginPlatform getInstance(){
		// Created on the first call; every later call returns that same instance.
		if(efunLoginPlatform==null){
			efunLoginPlatform = new EfunLoginPlatform();
		}
		return efunLoginPlatform;
	}

	/**获取游戏传递的参数
	 * @param uid  游戏内角色id
	 * @param userName  游戏内角色名字
	 * @param timeStamp 时间戳
	 * @param sign 签名
	 * @param loginType 登陆方式
	 */
	public void setLoginParams(String uid,String userName,String timeStamp,String sign,String loginType){
		plat_uid = uid;
		plat_userName =userName;
		plat_timeStamp =timeStamp;
		plat_sign =sign;
		plat_loginType = loginType;
	}
	
	/**储存用户游戏内角色名
	 */
	public void setShowRoldeParams(Context mContext,String uid,String roleName){
		// The role name is stored in the same "Efun.db" store as the login keys, using the uid
		// itself as the key.
		EfunDatabase.saveSimpleInfo(mContext, "Efun.db", uid, roleName);
	}
	
	/**获取用户游戏内角色名
	 */
	public String getShowRole(Context mContext,String uid){
		return EfunDatabase.getSimpleString(mContext, "Efun.db", uid);
	}
	
	/**初始化SDK
	 */
	public void init(final Context context,String cdnPreferredUrl,String cdnSpareUrl){
		String gameCode=EfunResourceUtil.findStringByName(context, "efunGameCode");
		cdnSpareUrl = EfunStringUtil.checkUrl(cdnSpareUrl);
		
		
		// A dynamic URL takes priority; only an empty value triggers the fallback built from the
		// spare CDN URL.
		String loginSwitchUrl=EfunDynamicUrl.getDynamicUrl(context,"efunLoginSwitchUrl");
		Log.i("LoginSwitch", "========LoginSwitch:"+loginSwitchUrl);
		if(TextUtils.isEmpty(loginSwitchUrl)){

			// For example, a spare URL "S" and game code "G" give "SSwitch/GLoginSwitch.txt".
			loginSwitchUrl=cdnSpareUrl+"Switch/"+gameCode+"LoginSwitch.txt";
		}

		

		
		EfunDynamicUrl.getEfunFileConfigContent(context,loginSwitchUrl,
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand command) {
						// The cast assumes the command delivered by getEfunFileConfigContent is an
						// EfunReadFileConfigCmd, whose request time travels with the response text
						// into efunJsonForLoginParas.
						EfunReadFileConfigCmd readFileConfigCmd=(EfunReadFileConfigCmd)command;
						long currentTime=readFileConfigCmd.getRequestTime();
						String result=command.getResponse();
						Log.i("efun", "result:"+result);
						EfunLoginUtil.getInstall()
						.efunJsonForLoginParas(result,currentTime);
					}
				});
		
		//DynamicUrl
		EfunDynamicUrl.initGameNoticeConfig(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				
				GameNoticeConfigBean configBean=EfunDynamicUrl.getGameNoticeConfigBean(context);
				
				// A null bean leaves the user-switch setting unchanged, while a bean with an empty
				// value resets it to 0; text that is not numeric makes parseInt throw.
				if(configBean!=null){
					if(!TextUtils.isEmpty(configBean.getUserSwitchEnable())){
						int userSwitchEnable = Integer.parseInt(configBean.getUserSwitchEnable());
						Controls.instance().setUserSwitchEnable(userSwitchEnable);
					}else{
						Controls.instance().setUserSwitchEnable(0);
					}
				}
			}
		}, context, EfunResConfiguration.getGameCode(context),
		   EfunResConfiguration.getDynamicPreferredUrl(context),
		   EfunResConfiguration.getDynamicSpareUrl(context));
	}

	/**打开登陆页面
	 * @param context activity
	 */
	public void login(Context context,OnEfunLoginListener onEfunLoginListener) {		
		// When a VK app id resource exists, context is cast to Activity, so callers must then pass
		// an Activity.
		if(!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efun_vk_app_id"))){
			VKManager.getInstance().init((Activity)context);
		}
		// The listener is registered before either activity starts, so login results from those
		// screens can reach it.
		SdkManager.setEfunLoginListener(onEfunLoginListener);
		
		// While not logged out, AotuActivity replays the last stored login; after logout, the page
		// container is shown instead.
		if(!EfunAutoIsLogin.getInstance().isLogout()){
			Intent intent = new Intent(context, AotuActivity.class);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, PageContainer.class);
			context.startActivity(intent);
		}
		
	}
	
	/**
	 * 账号设置
	 * @param context activity
	 */
	public void accountSetting(Context context,EfunUICallBack.EfunUiLogoutCallBack efunUiLogoutCallBack) {
		EfunUICallBack.getInstance().setEfunUiLogoutCallBack(efunUiLogoutCallBack);
		// The mode is set before PageContainer starts, so it is already in place when the
		// container opens.
		Controls.instance().setPlatformLoginType(10001);
		Intent it = new Intent(context, PageContainer.class);
		context.startActivity(it);
	}
	
	/**登出
	 * @param context activity
	 */
	public void logout(Context context,EfunUICallBack.EfunUiLogoutCallBack efunUiLogoutCallBack){
		// With an empty login type, AotuActivity.autoLogin dispatches no request and falls back to
		// PageContainer.
		EfunDatabase.saveSimpleInfo(context, "Efun.db","LOGIN_TYPE_KEY", "");
		EfunAutoIsLogin.getInstance().setLogout(true);
		// The callback runs synchronously after both flags are written, and it must not be null.
		efunUiLogoutCallBack.callback();
	}

	/**游戏内角色选择界面
	 * @param context activity
	 */
	public void showRoleView(Context context){
		// The mode is set before the fragment is added. Another context (auto-login's AotuActivity)
		// opens a PageContainer, which puts the role page on top of its index page in this mode.
		Controls.instance().setPlatformLoginType(10004);
		if (context instanceof PageContainer) {
			((PageContainer)context).addFragment(new ShowRoleFragment(), "SHOWROLE");
		} else {
			context.startActivity(new Intent(context, PageContainer.class));
		}
	}
}
