// Stand-in for the ads service's server-to-server hooks, implemented by the project.
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface S2SListener {
	void s2sRunEvery(Context context, Intent intent, int flags);

	void s2sonDestroy(Context context);

	void s2sonStopServic(Context context, Intent intent);

	void onlyOnceForADS(Context context, Intent intent, int flags);

	void s2sResultRunOnlyOne(Context context);
}
