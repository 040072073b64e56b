/*
 * Maps lifecycle-style hooks onto the ad helpers in AdvertUtil. The repeated hook starts AppsFlyer
 * tracking and Chartboost, the destroy and stop hooks shut Chartboost down, and the run-once
 * result hook reports Facebook activation and an AdWords conversion. Exceptions from the
 * Chartboost calls are printed rather than thrown; the receive and only-once hooks only log.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;

public class EfunAdsEntrance {
	private static EfunAdsEntrance efunAdsEntrance;

	/**
	 * The context argument is not used; the first call creates the shared instance and every later
	 * call returns that same one.
	 */
	public static EfunAdsEntrance getInstance(Context context) {
		if (efunAdsEntrance == null) {
			efunAdsEntrance = new EfunAdsEntrance();
		}
		return efunAdsEntrance;
	}

	public void efunGAonReceive(Context context, Intent intent) {
		EfunLogUtil.logD("ads", "efunGAonReceive");
	}

	public void efunS2SRunEvery(Context context) {
		EfunLogUtil.logD("ads", "efunS2SRunEvery");
		// AppsFlyer runs outside the try, so an exception there propagates and Chartboost init is
		// skipped.
		AdvertUtil.AdsAppflyer.appFlyer(context);
		try {
			AdvertUtil.AdsChartboost.init();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void efunS2SonDestroy(Context context) {
		EfunLogUtil.logD("ads", "efunS2SonDestroy");
		try {
			// This has an effect only after init has stored a Chartboost instance.
			AdvertUtil.AdsChartboost.destory();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void efunS22onStopServic(Context context, Intent intent) {
		Log.e("ads", "efunS22onStopServic");
		EfunLogUtil.logD("ads", "efunGAonReceive");
		try {
			AdvertUtil.AdsChartboost.stopService();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public void efunOnlyOnceForADS(Context context, Intent intent, int flags) {
		EfunLogUtil.logD("ads", "efunOnlyOnceForADS");
	}

	public void efunS2SResultRunOnlyOne(Context context) {
		EfunLogUtil.logD("ads", "efunS2SResultRunOnlyOne");
		// Facebook activation runs before the AdWords report; neither call is wrapped in a try.
		AdvertUtil.AdsFacebook.facebook(context);
		AdvertUtil.AdsAdwords.Adwords(context);
	}

}
