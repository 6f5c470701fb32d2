/*
 * Keeps one static client tied to the current activity. Work on the client goes through connect,
 * which runs the Play call straight away when the client is ready and otherwise after setup
 * succeeds. GetSubPurchases reports only failures that happen before the purchase sheet opens; the
 * outcome of the purchase itself arrives later in onPurchasesUpdated and goes to whichever
 * listener getBilling last stored. So getBilling should be called before GetSubPurchases.
 * restorePurchases answers its own listener directly.
 */
package com.sellelia.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.sellelia.R;

import java.util.Collections;
import java.util.List;

/**
 * The app's wrapper around Play Billing for subscriptions: one client per activity. A purchase's
 * token reaches the getBilling listener only when Play reports it PURCHASED; every cancel or error
 * reaches onFail. The server, told of the token, is what makes the user premium.
 */
public class BillingClientABSubAndProduct implements PurchasesUpdatedListener {
    /**
     * Shared across callers; getInstance replaces it whenever a different activity asks for it.
     */
    private static BillingClientABSubAndProduct instance;

    private final Activity activity;
    private final BillingClient billingClient;
    private OnRefreshListener billingListener;

    public interface OnRefreshListener {
        void onSuccess(String data);

        void onFail(String message);
    }

    private BillingClientABSubAndProduct(Activity activity) {
        this.activity = activity;
        // Registering this object as the listener routes every purchase update to
        // onPurchasesUpdated. Pending purchases are enabled, so a purchase can arrive in a state
        // other than PURCHASED.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    // The client of this activity; null closes the current one (after a purchase has been handed on).
    public static synchronized BillingClientABSubAndProduct getInstance(Activity activity) {
        // A different activity, or null, closes the old client's connection before it is dropped.
        // For example, getInstance(null) ends the connection and returns null.
        if (instance != null && instance.activity != activity) {
            instance.billingClient.endConnection();
            instance = null;
        }
        // A new client starts unconnected; it connects lazily on its first call through connect.
        if (instance == null && activity != null) {
            instance = new BillingClientABSubAndProduct(activity);
        }
        return instance;
    }

    // Registers the listener that gets the result of the purchase flow.
    public void getBilling(OnRefreshListener listener) {
        // Only one listener is stored at a time, and a later call replaces an earlier one.
        billingListener = listener;
    }

    // Starts the purchase flow of the subscription productId; its result goes to the getBilling listener.
    public void GetSubPurchases(String productId, OnRefreshListener listener) {
        connect(listener, () -> {
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId).setProductType(BillingClient.ProductType.SUBS).build()))
                    .build();
            // Runs asynchronously; the outcome comes back only through this callback.
            billingClient.queryProductDetailsAsync(params, (result, details) -> {
                ProductDetails product = null;
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                    for (ProductDetails d : details) {
                        // If more than one entry matched, the last match would be kept.
                        if (d.getProductId().equals(productId)) product = d;
                    }
                }
                // An error response, an unknown id, or a product with no offers all end here, with
                // Play's debug message or the fallback text.
                if (product == null || product.getSubscriptionOfferDetails() == null || product.getSubscriptionOfferDetails().isEmpty()) {
                    listener.onFail(message(result));
                    return;
                }
                // Uses the first offer's token, so whichever offer Play lists first is the one
                // bought.
                BillingFlowParams flow = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(product)
                                .setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()))
                        .build();
                BillingResult launch = billingClient.launchBillingFlow(activity, flow);
                // An OK result here means only that the sheet opened; the purchase result comes
                // through onPurchasesUpdated.
                if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    listener.onFail(message(launch));
                }
            });
        });
    }

    // onSuccess(token) when the store account owns the subscription productId, else onFail.
    public void restorePurchases(String productId, OnRefreshListener listener) {
        // Asks Play for the subscriptions this store account owns, as opposed to opening a
        // purchase.
        connect(listener, () -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase p : purchases) {
                            // Needs both the product match and the PURCHASED state, so a pending
                            // purchase of the product counts as not owned.
                            if (p.getProducts().contains(productId) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                listener.onSuccess(p.getPurchaseToken());
                                return;
                            }
                        }
                    }
                    // Reached on an error response, a null list, or when no owned subscription
                    // matches.
                    listener.onFail(message(result));
                }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Without a listener from getBilling, the update is dropped.
        if (billingListener == null) return;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                // Each purchase in the list produces its own callback, so two purchases in one
                // update mean two calls.
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    billingListener.onSuccess(p.getPurchaseToken());
                } else {
                    // A purchase in any other state, such as pending, is reported as not
                    // completed.
                    billingListener.onFail(activity.getString(R.string.purchase_not_completed));
                }
            }
        } else {
            // Every non-OK code, including a user cancel, arrives here with Play's debug message
            // or the fallback text.
            billingListener.onFail(message(result));
        }
    }

    private void connect(OnRefreshListener listener, Runnable onReady) {
        // A ready client skips setup and runs the work at once, on the calling thread.
        if (billingClient.isReady()) {
            onReady.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The work runs only after setup succeeds; a setup error goes to the caller's
                // listener, and onReady never runs.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onReady.run();
                } else {
                    listener.onFail(message(result));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // the next call connects again
            }
        });
    }

    /**
     * Falls back to the purchase_not_completed string when Play gives no debug message, so
     * listeners never receive an empty text.
     */
    private String message(BillingResult result) {
        String m = result.getDebugMessage();
        return m == null || m.isEmpty() ? activity.getString(R.string.purchase_not_completed) : m;
    }
}
