/*
 * Maps login and register callbacks to EfunAF event calls. Every login records a next-day login
 * event, and a register records an event whose name depends on its type.
 */
package com.talnora.os.sdk.listeners;

import android.content.Context;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.SdkManager.Request;

public class EventListener extends AdsEventListener {

	@Override
	public void loginEvent(Context context, int loginType) {
		Log.i("efunalex", "login event:"+loginType);
		// loginType is only logged, so every login type triggers the same next-day event.
		EfunAF.getInstance().addNextDayLoginEvent(context);
	}

	@Override
	public void registerEvent(Context context, int registerType) {
		Log.i("efunalex", "register event:"+registerType);
		// Only guest, Facebook and account registers send an event; any other value is logged and dropped.
		switch (registerType) {
		case Request.REQUEST_LOGIN_MAC:
			EfunAF.getInstance().addRegisterEvent(context, "af_mc_register");
			break;
		case Request.REQUEST_LOGIN_FACEBOOK:
			EfunAF.getInstance().addRegisterEvent(context, "af_fb_register");
			break;
		case Request.REQUEST_REGISTER:
			EfunAF.getInstance().addRegisterEvent(context, "af_efun_register");
			break;
		default:
			break;
		}
	}
}
