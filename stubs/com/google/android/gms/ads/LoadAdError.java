package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load error (the ads SDK is not served here); the stand-in's
 * loads fail with the "no fill" one.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
