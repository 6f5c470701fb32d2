// STAND-IN for Google Play Billing (com.android.billingclient:billing, not served by any registry here).
// It NEVER PAYS: a purchase flow ends with BILLING_UNAVAILABLE and no purchase, and the store account
// owns nothing. Only a test's own call to BillingClient.recordOwnedPurchase(...) (used by no app code)
// records an owned purchase, which the next purchase flow or purchase query then reports.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String productId;
    private final String purchaseToken;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Always PURCHASED here; Play can also report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
