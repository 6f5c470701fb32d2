// STAND-IN for Google Play Billing (com.android.billingclient:billing, not served by any registry here).
// It NEVER PAYS: a purchase flow ends with BILLING_UNAVAILABLE and no purchase, and the store account
// owns nothing. Only a test's own call to BillingClient.recordOwnedPurchase(...) (used by no app code)
// records an owned purchase, which the next purchase flow or purchase query then reports.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    // Owned purchases (product id -> token) per device, i.e. per application.
    private static final Map<Context, Map<String, String>> OWNED = new WeakHashMap<>();

    /** For tests only: the device's store account now owns productId, bought with purchaseToken. */
    public static synchronized void recordOwnedPurchase(Context context, String productId, String purchaseToken) {
        // recordOwnedPurchase does not exist in the real library; in this stub it is the only way
        // to make a product owned.
        OWNED.computeIfAbsent(context.getApplicationContext(), c -> new LinkedHashMap<>()).put(productId, purchaseToken);
    }

    private static synchronized Map<String, String> owned(Context context) {
        Map<String, String> m = OWNED.get(context.getApplicationContext());
        return m == null ? new LinkedHashMap<>() : new LinkedHashMap<>(m);
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Ignored here; the real builder turns on support for pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection always succeeds with OK on the next main-loop turn, whereas the real client
     * binds to the Play service and can fail or disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Details are made up for every requested product id and answered with OK, without checking
     * whether the store offers that product.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            details.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> purchases = new ArrayList<>();
        // Only subscription queries can report owned products here; any other product type always
        // gets an empty list.
        if (ProductType.SUBS.equals(params.getProductType())) {
            for (Map.Entry<String, String> e : owned(context).entrySet()) purchases.add(new Purchase(e.getKey(), e.getValue()));
        }
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    // No store UI and no payment: unless the product is already owned, the flow ends unpaid.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        String token = owned(context).get(productId);
        main.post(() -> {
            if (token != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(productId, token));
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                        "Google Play Billing is not available on this device."), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }
}
