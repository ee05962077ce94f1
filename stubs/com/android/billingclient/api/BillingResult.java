// Stand-in for the Play Billing client, which no registry here serves: just what BillingManager calls.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    /**
     * Lacks the real result's debug message.
     */
    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
