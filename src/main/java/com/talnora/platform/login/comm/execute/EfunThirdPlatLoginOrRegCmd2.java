package com.talnora.platform.login.comm.execute;

import android.content.Context;

/**
 * Logs in a guest or third-party id, registering it on first use (login/thirdPlatLoginOrReg).
 * thirdPlate is mac, fb, google, twitter or vk; apps are the Facebook business ids.
 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunLoginBaseCmd {
	private final String thirdPlateId;
	private final String advertisersName;
	private final String partnerName;
	private final String platForm;
	private final String thirdPlate;
	private final String apps;

	/**
	 * The constructor order differs from the order the params are sent in, so check call sites by
	 * name.
	 */
	public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName, String partnerName,
			String platForm, String thirdPlate, String apps) {
		super(context);
		this.thirdPlateId = thirdPlateId;
		this.advertisersName = advertisersName;
		this.partnerName = partnerName;
		this.platForm = platForm;
		this.thirdPlate = thirdPlate;
		this.apps = apps;
	}

	@Override
	public void execute() throws Exception {
		// One endpoint serves both first-time sign-up and later logins; apps goes out as one
		// string, "" when null.
		postLogin("login/thirdPlatLoginOrReg", params("thirdPlateId", thirdPlateId, "thirdPlate", thirdPlate,
				"advertisersName", advertisersName, "partnerName", partnerName, "platForm", platForm, "apps", apps));
	}
}
