/*
 * Groups static helpers that start ad-tracking and ad SDKs. Each helper reads its IDs from string
 * resources by name and does nothing when a needed ID is empty. The Chartboost helper keeps one
 * shared instance in a static field: init sets it, and destory and stopService use it, so those
 * two act only after a successful init. Chartboost takes its Activity from EfunAdsManager; the
 * other helpers use the Context they are passed.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.talnora.ads.call.EfunAdsManager;
import com.talnora.core.tools.EfunResourceUtil;
import com.facebook.efun.EfunFacebookProxy;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class AdvertUtil {
	public static class AdsFacebook {
		/**
		 * Facebook广告统计
		 */
		public static void facebook(Context context) {
			EfunFacebookProxy.activateApp(context);
		}

	}

	public static class AdsChartboost {
		/**
		 * Set only by init when both Chartboost resource strings are non-empty; while it is null,
		 * destory and stopService do nothing.
		 */
		private static Chartboost cb;

		/**
		 * charBoost
		 * 
		 */
		public static void init() {
			// The Chartboost calls need the Activity held by EfunAdsManager; without one, init
			// only logs and returns.
			if (EfunAdsManager.getActivity() != null) {
				String cbAppId = EfunResourceUtil.findStringByName(
						EfunAdsManager.getActivity(), "efunChartBoostAppId");
				String cbSignature = EfunResourceUtil.findStringByName(
						EfunAdsManager.getActivity(), "efunChartBoostAppSignature");
				// The app ID and the signature must both be present; if either is missing, no
				// session starts and cb keeps its earlier value.
				if (!TextUtils.isEmpty(cbAppId)
						&& !TextUtils.isEmpty(cbSignature)) {
					cb = Chartboost.sharedChartboost();
					cb.onCreate(EfunAdsManager.getActivity(), cbAppId, cbSignature, null);
					if (cb != null) {
						cb.onStart(EfunAdsManager.getActivity()); // attach to an
																	// Activity
					}
					// The calls run in this order: onCreate, onStart, then the session starts and
					// an interstitial is shown at once.
					cb.startSession();
					cb.showInterstitial();
				}
			} else {
				Log.i("efunLog", "chartboost context is null");
			}
		}

		/**  销毁chartboost服务  **/
		public static void destory() {
			if (cb != null)
				cb.onDestroy(EfunAdsManager.getActivity());
		}

		/** 停止 chartboost 服务  **/
		public static void stopService() {
			if (cb != null)
				cb.onStop(EfunAdsManager.getActivity());
		}

	}

	/**
	 * appflyer 
	 */
	public static class AdsAppflyer {
		public static void appFlyer(Context context) {
			String appFlyerId = EfunResourceUtil.findStringByName(context,
					"efunAppflyerAppId");
			// An empty or missing AppsFlyer key skips all of the setup below, so no tracking is
			// sent.
			if (!TextUtils.isEmpty(appFlyerId)) {
				AppsFlyerLib.setAppsFlyerKey(appFlyerId);
				AppsFlyerLib.setAppUserId("My-Unique-ID");
				AppsFlyerLib.setCurrencyCode("USD");
				AppsFlyerLib.sendTracking(context.getApplicationContext());
			}
		}
	}

	public static class AdsAdwords {
		public static void Adwords(Context context) {
			String adsAppId = EfunResourceUtil.findStringByName(context,
					"efunGoogleAdsConversionId");
			String adsLable = EfunResourceUtil.findStringByName(context,
					"efunGoogleAdsLable");
			// A conversion is reported only when both the conversion ID and the label resources
			// are non-empty; the "0" and false arguments are fixed.
			if (!TextUtils.isEmpty(adsAppId) && !TextUtils.isEmpty(adsLable)) {
				AdWordsConversionReporter.reportWithConversionId(context,
						adsAppId,// 1.google上面申请的转化ID
						adsLable, // 2, 转化标签
						"0", false);
			}
		}

	}
}
