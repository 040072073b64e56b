package com.talnora.core.callback;

import android.os.Bundle;

/**
 * Tells the game the result of a payment.
 */
public interface EfunPayCallBack extends EfunCallBack {
	/**
	 * Success and failure are separate methods, so an implementer must handle both.
	 */
	void onPaySuccess(Bundle bundle);

	void onPayFailure(Bundle bundle);
}
