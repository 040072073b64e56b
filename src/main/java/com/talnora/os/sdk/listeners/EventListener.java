package com.talnora.os.sdk.listeners;

import android.content.Context;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.os.control.AdsEventListener;

public class EventListener extends AdsEventListener {

	@Override
	public void loginEvent(Context context, int loginType) {
		Log.i("efunalex", "login event:"+loginType);
		// Every login type is reported the same way; loginType is only logged.
		EfunAF.getInstance().addNextDayLoginEvent(context);
	}

	@Override
	public void registerEvent(Context context, int reg) {
		Log.i("efunalex", "register event:"+reg);
		// Only register types 2, 3 and 7 send an event; any other value is logged and dropped.
		switch (reg) {
		case 2:
			EfunAF.getInstance().addRegisterEvent(context, "af_mc_register");
			break;
		case 3:
			EfunAF.getInstance().addRegisterEvent(context, "af_fb_register");
			break;
		case 7:
			EfunAF.getInstance().addRegisterEvent(context, "af_efun_register");
			break;
		default:
			break;
		}
	}
}
