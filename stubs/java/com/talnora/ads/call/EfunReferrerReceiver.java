// Stand-in for the ads service's install-referrer receiver: hands the broadcast to the project's GAListener.
package com.talnora.ads.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.GAListener;

public class EfunReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		GAListener listener = (GAListener) EfunAdsPlatform.newByName(context, "efunGAListenerName");
		if (listener != null) {
			listener.GAonReceive(context, intent);
		}
	}
}
