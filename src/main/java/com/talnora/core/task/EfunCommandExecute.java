package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

/**
 * Runs commands off the main thread and calls their callback on the main thread.
 */
public class EfunCommandExecute {
	private static final EfunCommandExecute INSTANCE = new EfunCommandExecute();

	private EfunCommandExecute() {
	}

	public static EfunCommandExecute getInstance() {
		return INSTANCE;
	}

	/**
	 * Call on the main thread. When ctx is an Activity and the command has a message, shows a
	 * cancelable progress dialog with it; cancelling calls the command's cancel listener and drops
	 * the callback. An exception in execute() leaves the response as the command set it.
	 */
	public void asynExecute(Context ctx, final EfunCommand cmd) {
		// An array so the cancel listener can set a flag that the later main-thread post reads.
		final boolean[] cancelled = {false};
		ProgressDialog shown = null;
		// A finishing activity gets no dialog.
		if (ctx instanceof Activity && EfunStringUtil.isNotEmpty(cmd.getCommandMsg())
				&& !((Activity) ctx).isFinishing()) {
			shown = new ProgressDialog(ctx);
			shown.setMessage(cmd.getCommandMsg());
			shown.setCancelable(true);
			shown.setCanceledOnTouchOutside(false);
			shown.setOnCancelListener(dialog -> {
				cancelled[0] = true;
				if (cmd.getCancelListener() != null) {
					cmd.getCancelListener().onCancel(dialog);
				}
			});
			shown.show();
		}
		final ProgressDialog dialog = shown;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// A new thread per command, so commands run in parallel with no order between them.
		new Thread(() -> {
			try {
				cmd.execute();
			} catch (Exception e) {
				EfunLogUtil.logW(cmd.getClass().getSimpleName() + " failed: " + e);
			}
			// The callback runs even when execute() threw, so callers must handle a null or
			// partial response.
			mainHandler.post(() -> {
				if (dialog != null && dialog.isShowing()) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						EfunLogUtil.logW("dismiss: " + e);
					}
				}
				// A cancelled command still runs to the end; only its callback is dropped.
				if (!cancelled[0] && cmd.getCallback() != null) {
					cmd.getCallback().cmdCallBack(cmd);
				}
			});
		}, "efun-command").start();
	}
}
