/*
 * Asks the server asynchronously whether the partner account is bound, then tells the caller
 * through OnHasBindListener to continue or to go bind. Bound accounts, accounts not flagged as
 * MAC-logged-in, and MAC logins with a count under 5 continue silently. MAC logins from 5 upward
 * also show a localized toast, and only those above 10 call goBind with the count.
 */
package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.CmdResponse;
import com.talnora.platform.login.comm.execute.EfunHasBindEfunCmd;

public class UIApiClient {
	public interface OnHasBindListener {
		public void onContinue();

		public void goBind(int loginTime);
	}

	public static void bindResult(final Context ctx, String partnerName,
			final OnHasBindListener onHasBindListener) {
		// An empty or null partner name falls back to ADS_PARTNER_NAME stored in Efun.db.
		if (TextUtils.isEmpty(partnerName)) {
			partnerName = EfunDatabase.getSimpleString(ctx, "Efun.db",
					"ADS_PARTNER_NAME");
		}
		String msg = EfunResourceUtil.findStringByName(ctx, "progress_msg");
		final EfunHasBindEfunCmd hasBindCmd = new EfunHasBindEfunCmd(ctx, partnerName);
		hasBindCmd.setCommandMsg(msg);
		hasBindCmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				final CmdResponse cmdResponse = hasBindCmd.getCmdResponse();
				// Without a response or a listener, the callback does nothing, not even logging.
				if (cmdResponse != null && onHasBindListener != null) {
					if (cmdResponse.isBindEfunAccount()) {
						onHasBindListener.onContinue();
					} else {
						if (cmdResponse.alreadyMacLogin()) {
							String language = Controls.instance()
									.getAssignLanguage().toLowerCase();
							String toast = EfunResourceUtil
									.findStringByName(
											ctx,
											language
													+ "_"
													+ "toast_bind_account");
							// Example: a count of "12" skips this branch, shows the toast and
							// calls goBind(12), while "7" shows the toast and continues.
							if (Integer.parseInt(cmdResponse.getLoginTimes()) >= 5 &&
									Integer.parseInt(cmdResponse.getLoginTimes()) <= 10) {
								Toast.makeText(ctx, toast, Toast.LENGTH_SHORT)
										.show();
								onHasBindListener.onContinue();
							} else if (Integer.parseInt(cmdResponse.getLoginTimes()) > 10) {
								Toast.makeText(ctx, toast, Toast.LENGTH_SHORT)
										.show();
								onHasBindListener
										.goBind(Integer.parseInt(cmdResponse
												.getLoginTimes()));
							} else {
								onHasBindListener.onContinue();
							}
						} 
						else {
							onHasBindListener.onContinue();
						}
					}
					Log.d("Bind", cmdResponse.toString());
				}
			}
		});

		EfunCommandExecute.getInstance().asynExecute(ctx, hasBindCmd);
	}
}
