// Stand-in for Google Mobile Ads (play-services-ads, not served here): an ad service that never
// fills; every load fails with "no fill", so no ad is ever shown. Only the members the app calls.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
