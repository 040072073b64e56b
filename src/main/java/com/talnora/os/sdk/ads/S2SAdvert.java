/*
 * Runs service-side setup for the ads, push and login modules, and passes the other lifecycle
 * callbacks to the ads entrance singleton. s2sRunEvery logs a SHA digest of each signing
 * certificate and runs the ads entrance. It then starts push with values from resource
 * configuration, starts the dynamic URL lookup with a callback, and initialises the login
 * platform. The other four methods only delegate, passing their arguments through unchanged.
 */
package com.talnora.os.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.pushnotification.task.EfunPushManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class S2SAdvert implements S2SListener {

	public void s2sRunEvery(final Context context, Intent intent, int flags) {
		try {
			// GET_SIGNATURES fills info.signatures, and each certificate gets its own digest and
			// log line, so an app with two signers logs two keys.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature sign : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				// Base64.DEFAULT adds line breaks, so the logged key may end with a newline.
				md.update(sign.toByteArray()); String hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.i("efunLog", "hashkey=" + hashKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {
		}
		// The ads entrance runs before push and dynamic URL setup, and it runs even when the hash
		// logging above failed.
		EfunAdsEntrance.getInstance(context).efunS2SRunEvery(context);
		// 初始化push
		EfunPushManager.getInstance()
			.setGameCode(context, EfunResConfiguration.getGameCode(context))
			.setPreUrl(context, EfunResConfiguration.getGamePreferredUrl(context))
			.setSpareUrl(context, EfunResConfiguration.getGameSpareUrl(context))
			.setPushConfig(context, EfunResConfiguration.getPushServerPreferredUrl(context), "")
			.setAppPlatform(context, EfunResConfiguration.getAppPlatform(context))
			.startPush(context);
		// 动态域名的配置 （预设域名，需要传入）
		EfunDynamicUrl.initDynamicUrl(context, EfunResConfiguration.getGameCode(context),
				EfunResConfiguration.getDynamicPreferredUrl(context),
				EfunResConfiguration.getDynamicSpareUrl(context),
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand cmd) {
						// The cast expects the callback's command to be an EfunDynamicUrlCmd; a
						// null result is only logged, and nothing here retries or falls back.
						UrlBean urlBean = ((EfunDynamicUrlCmd)cmd).getResult();
						if(urlBean == null){
							EfunLogUtil.logW("urlbean is null in response");
						}
					}
				});

		// The dynamic spare URL is read again from configuration, not taken from the callback's
		// result, and passed as both URL arguments to login.
		String dynamicSpareUrl = EfunResConfiguration.getDynamicSpareUrl(context);
		EfunLoginPlatform.getInstance().init(context, dynamicSpareUrl, dynamicSpareUrl);
	}


	public void s2sonDestroy(Context context) {
		EfunAdsEntrance.getInstance(context).efunS2SonDestroy(context);
	}

	public void s2sonStopServic(Context context, Intent intent) {
		EfunAdsEntrance.getInstance(context).efunS22onStopServic(context, intent);
	}

	public void onlyOnceForADS(Context context, Intent intent, int flags) {
		EfunAdsEntrance.getInstance(context).efunOnlyOnceForADS(context, intent, flags);

	}

	public void s2sResultRunOnlyOne(Context context) {
		EfunAdsEntrance.getInstance(context).efunS2SResultRunOnlyOne(context);
	}
}
