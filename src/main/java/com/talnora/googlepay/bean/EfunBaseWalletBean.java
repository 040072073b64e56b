package com.talnora.googlepay.bean;

/**
 * Purchase result; purchaseState 100000 means paid and checked by the pay server.
 */
public class EfunBaseWalletBean {

    /**
     * Any purchaseState other than this code is a failure. A new bean starts at 0, which matches
     * none of the STATE_ codes.
     */
    public static final int STATE_SUCCESS = 100000;
    /** Google Play did not answer paid. */
    public static final int STATE_BUY_FAIL = 100001;
    /** Paid, but the pay server did not confirm the purchase. */
    public static final int STATE_SERVER_FAIL = 100002;

    private int purchaseState;

    public int getPurchaseState() { return purchaseState; }
    public void setPurchaseState(int purchaseState) { this.purchaseState = purchaseState; }
}
