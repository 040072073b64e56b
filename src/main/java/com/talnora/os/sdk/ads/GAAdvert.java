/*
 * Handles a received broadcast intent: an intent with no action is ignored, others go to the ads
 * entrance singleton, and then the "referrer" extra is logged or its absence noted.
 */
package com.talnora.os.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnora.ads.callback.GAListener;
import com.talnora.os.ads.EfunAdsEntrance;

public class GAAdvert implements GAListener {

	@Override
	public void GAonReceive(Context context, Intent intent) {
		if(intent == null || intent.getAction() == null){
			return;
		}
		EfunAdsEntrance.getInstance(context).efunGAonReceive(context, intent);
		String referrer = intent.getStringExtra("referrer");
		if(referrer == null){
			Log.d("efun", "referrer is null");
			return;
		}
		Log.d("efun", "referrer = "+referrer);
	}
}
