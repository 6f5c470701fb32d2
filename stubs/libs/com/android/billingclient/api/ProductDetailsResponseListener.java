// STAND-IN for Google Play Billing (com.android.billingclient:billing, not served by any registry here).
// It NEVER PAYS: a purchase flow ends with BILLING_UNAVAILABLE and no purchase, and the store account
// owns nothing. Only a test's own call to BillingClient.recordOwnedPurchase(...) (used by no app code)
// records an owned purchase, which the next purchase flow or purchase query then reports.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
