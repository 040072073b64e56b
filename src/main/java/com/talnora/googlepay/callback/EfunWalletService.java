package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners waiting for a purchase result; BaseBillActivity hands each result to all.
 */
public class EfunWalletService {

    private static final EfunWalletService INSTANCE = new EfunWalletService();

    /**
     * Guarded by this. A listener added twice is kept twice and receives one result twice.
     */
    private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

    public static EfunWalletService getInstance() {
        return INSTANCE;
    }

    public synchronized void addWalletListeners(EfunWalletListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Hands the bean to every listener added so far. A listener waits for one purchase, so each
     * is handed one result and then dropped.
     */
    public void notifyWalletListeners(EfunBaseWalletBean bean) {
        List<EfunWalletListener> waiting;
        synchronized (this) {
            waiting = new ArrayList<EfunWalletListener>(listeners);
            listeners.clear();
        }
        // Listeners run outside the lock. A listener that adds itself again from its callback gets
        // the next result, not this one.
        for (EfunWalletListener listener : waiting) {
            listener.efunWallet(bean);
        }
    }
}
