package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad event listener (the ads SDK is not served here): every event
 * does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
