package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load callback (the ads SDK is not served here): told when an ad
 * loads or fails to load.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
