// Stand-in for Google Mobile Ads (play-services-ads, not served here): an ad service that never
// fills; every load fails with "no fill", so no ad is ever shown. Only the members the app calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // No fill, ever: the failure comes later on the main thread, as the SDK's would.
        new Handler(Looper.getMainLooper()).post(() ->
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Never shows an ad or grants a reward; only a set callback hears of the failure.
        if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad."));
    }
}
