package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' full-screen ad callback (the ads SDK is not served here); told
 * when a full-screen ad is closed.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
