// Stand-in for Google Mobile Ads (play-services-ads, not served here): an ad service that never
// fills; every load fails with "no fill", so no ad is ever shown. Only the members the app calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
