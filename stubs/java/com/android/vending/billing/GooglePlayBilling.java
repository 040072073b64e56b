// Stands in for Google Play billing: answers every purchase unpaid unless a test has set the next one paid.
package com.android.vending.billing;

import android.content.Context;

/**
 * Buys an SKU. Only a test may call setNextPurchasePaid; main code and the example never do.
 */
public final class GooglePlayBilling {

    private static volatile boolean nextPurchasePaid;
    private static int orders;

    private GooglePlayBilling() {
    }

    /** Test only: the next purchase (one) answers paid. */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static synchronized Purchase purchase(Context context, String sku) {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        if (!paid) {
            return new Purchase(sku, false, null, null);
        }
        orders++;
        return new Purchase(sku, true, "GPA.0000-" + orders, "token-" + sku + "-" + orders);
    }

    /** What Google Play answered for one purchase. */
    public static final class Purchase {
        public final String sku;
        public final boolean paid;
        public final String orderId;
        public final String purchaseToken;

        Purchase(String sku, boolean paid, String orderId, String purchaseToken) {
            this.sku = sku;
            this.paid = paid;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
        }
    }
}
