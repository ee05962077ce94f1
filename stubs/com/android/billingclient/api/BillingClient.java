// Stand-in for the Play Billing client, which no registry here serves: just what BillingManager calls.
// It reaches no store: it connects with OK and answers that nothing is bought.
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;

public class BillingClient {
    private BillingClient() {}

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers OK within the call; the real client connects asynchronously and may later
     * disconnect.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Ignores params; the real query runs asynchronously.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), Collections.emptyList());
    }

    public static class Builder {
        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {}
    }
}
