package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.platform.login.comm.bean.CmdResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether this device's guest id (its mac address, as the guest login sends it) is bound to
 * an SDK account and how many guest logins it made (login/hasBind).
 */
public class EfunHasBindEfunCmd extends EfunLoginBaseCmd {
	private final String partnerName;

	public EfunHasBindEfunCmd(Context context, String partnerName) {
		super(context);
		this.partnerName = partnerName;
	}

	@Override
	public void execute() throws Exception {
		// The id and "mac" type match what the guest login sends, so the server looks up the same
		// guest record.
		postLogin("login/hasBind", params("thirdPlateId", EfunLocalUtil.getLocalMacAddress(mContext), "thirdPlate", "mac",
				"partnerName", partnerName));
	}

	/** The parsed reply, or null when no server answered or the reply is not JSON. */
	public CmdResponse getCmdResponse() {
		// response is what postLogin stored; it stays null until execute ran and a server
		// answered.
		if (response == null) {
			return null;
		}
		try {
			JSONObject jo = new JSONObject(response);
			// Missing keys read as false for both flags and "0" for loginTimes.
			return new CmdResponse(jo.optString("code"), jo.optString("message"), jo.optBoolean("bindEfunAccount"),
					jo.optBoolean("alreadyMacLogin"), jo.optString("loginTimes", "0"));
		} catch (JSONException e) {
			return null;
		}
	}
}
