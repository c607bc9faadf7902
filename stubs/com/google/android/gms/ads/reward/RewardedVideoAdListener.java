package com.google.android.gms.ads.reward;

/** Stand-in for the Google Mobile Ads SDK's rewarded video listener (not served here): the reward alone. */
public interface RewardedVideoAdListener {

    /**
     * Real onRewarded takes a RewardItem.
     */
    void onRewarded();
}
