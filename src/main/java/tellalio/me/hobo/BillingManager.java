/*
 * Decides whether one in-app product is owned, using a boolean in private preferences as a cache
 * in front of Play Billing. checkPurchaseStatusOnlineIfNecessary answers true from that cache at
 * once. Otherwise it connects, queries in-app purchases and hands the outcome to the callback,
 * with keepIfPurchased setting the cache on a match so that later checks skip the network.
 * removePurchaseToPreferences clears the cache, so the next check goes online again.
 */
package tellalio.me.hobo;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * Answers whether productId is bought: from the preferences when they hold the purchase, else
 * online through the Play Billing client. A purchase found online is kept in the preferences.
 */
public class BillingManager {
    /**
     * MainActivityTest opens this same file by name to seed and inspect the flag.
     */
    private static final String PREFERENCES = "billing";

    private final SharedPreferences preferences;
    private final BillingClient billingClient;
    private final String productId;

    public interface PurchaseStatusCallback {
        void onPurchaseStatusChecked(boolean isPurchased);
    }

    public BillingManager(Context context, String productId) {
        this.productId = productId;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // No purchase flow is started here, so no update comes to this listener.
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {})
                .enablePendingPurchases()
                .build();
    }

    /**
     * A true answer from the cache comes synchronously, before this method returns; every other
     * answer comes later from the billing client's callbacks.
     */
    public void checkPurchaseStatusOnlineIfNecessary(PurchaseStatusCallback callback) {
        if (preferences.getBoolean(productId, false)) {
            callback.onPurchaseStatusChecked(true);
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed connection answers false and leaves the cache as it is.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    callback.onPurchaseStatusChecked(false);
                    return;
                }
                // The && short-circuits, so keepIfPurchased, and with it the cache write, runs
                // only after an OK query.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP).build(),
                        (result, purchases) -> callback.onPurchaseStatusChecked(
                                result.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && keepIfPurchased(purchases)));
            }

            // The next check connects again.
            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    public void removePurchaseToPreferences() {
        preferences.edit().remove(productId).apply();
    }

    /**
     * Takes the first entry that is PURCHASED and lists productId; entries in any other state are
     * skipped, and false is never written to the cache.
     */
    private boolean keepIfPurchased(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(productId)) {
                preferences.edit().putBoolean(productId, true).apply();
                return true;
            }
        }
        return false;
    }
}
