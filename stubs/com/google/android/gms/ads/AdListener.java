package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener (not served here). */
public abstract class AdListener {

    /**
     * Real AdListener has more callbacks than these.
     */
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
