package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener: the events the stand-in interstitial reports.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
