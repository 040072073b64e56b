package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

/**
 * Receives the result of a Google Play purchase.
 */
public interface EfunWalletListener {

    /**
     * Runs on the thread that calls EfunWalletService.notifyWalletListeners, once for each time
     * the listener was added.
     */
    void efunWallet(EfunBaseWalletBean bean);
}
