// Stand-in for the Play Billing client, which no registry here serves: just what BillingManager calls.
// The stand-in client never hands one out.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private Purchase() {}

    public List<String> getProducts() {
        return Collections.emptyList();
    }

    /**
     * Fixed, never PURCHASED, unlike a real purchase.
     */
    public int getPurchaseState() {
        return 0;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }
}
