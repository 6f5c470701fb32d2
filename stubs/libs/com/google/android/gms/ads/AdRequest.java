// Stand-in for Google Mobile Ads (play-services-ads, not served here): an ad service that never
// fills; every load fails with "no fill", so no ad is ever shown. Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
