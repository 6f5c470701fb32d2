// STAND-IN for Google Play Billing (com.android.billingclient:billing, not served by any registry here).
// It NEVER PAYS: a purchase flow ends with BILLING_UNAVAILABLE and no purchase, and the store account
// owns nothing. Only a test's own call to BillingClient.recordOwnedPurchase(...) (used by no app code)
// records an owned purchase, which the next purchase flow or purchase query then reports.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        // One offer per subscription, with token "offer-" plus the id; Play lists the store's
        // configured offers.
        return Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId));
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
