package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' native ad (the ads SDK is not served here); no native ad is ever
 * loaded, so none exists.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();
}
