package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for IronSource's interstitial listener (the IronSource SDK is not served here).
 */
public interface InterstitialListener {
    void onInterstitialAdLoadFailed(IronSourceError error);
}
