package com.elnodex.openad;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the maker's app-open ad module (not served here): there is no ad network, so its
 * load gets no fill and no app-open ad ever shows; isShowingAd stays false and
 * fullScreenContentCallback is never called.
 */
public class AppOpenManager {
    public boolean isShowingAd;
    public FullScreenContentCallback fullScreenContentCallback;

    public AppOpenManager(Application application, String adUnitId, boolean enabled) {
        Log.i("AppOpenManager", "No fill for app-open unit " + adUnitId);
    }

    /** No app-open ad is shown over any activity, so the exclusion changes nothing. */
    public void addExcludedActivity(String activityClassName) {
    }
}
