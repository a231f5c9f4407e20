/*
 * Wraps the IronSource ad SDK in static calls that forward activity lifecycle events, start the
 * SDK and load and show interstitial ads. The debugMode flag is read only by init, so it must be
 * set before init is called. An interstitial listener is registered on each load. showInterstitial
 * checks readiness itself and returns whether an ad was shown. Exceptions in init, load and show
 * are printed and reported to Firebase Crashlytics rather than passed on, so callers see no
 * failure.
 */
package com.elnodex.ironsource;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * @Description : IronSource广告管理类
 **/
public class IronSourceAdManager {

    private static final String TAG = "superman";

    /**
     * Set this before init to turn on integration validation and adapter debug logging; changing
     * it later has no effect.
     */
    public static boolean debugMode;

    /**
     * Pass the activity that hosts the ads, and pair each call with onPause from the same
     * activity.
     */
    public static void onResume(Activity ironSourceEntrance) {
        Log.i(TAG, "onResume: sdk.g.c");
        IronSource.onResume(ironSourceEntrance);
    }


    public static void onPause(Activity ironSourceEntrance) {
        Log.i(TAG, "onPause: sdk.g.c");
        IronSource.onPause(ironSourceEntrance);
    }


    public static void init(Activity activity, String appKey, IronSource.AD_UNIT... adUnits) {
        try {
            Log.i(TAG, "init: sdk.g.c");
            if (debugMode) {
                // call the integration helper to validate the integration
                IntegrationHelper.validateIntegration(activity);

                // the next line is only required if you would like to see the console logs.
                // remove it when using production
                IronSource.setAdaptersDebug(true);
            }
            // Setting AdvertiserId as UserId
            IronSource.setUserId(IronSource.getAdvertiserId(activity));
            // init the IronSource SDK
            if (adUnits != null) {
                // This branch also runs when no ad units are given, because an empty varargs call
                // passes an empty array, not null.
                IronSource.init(activity, appKey, adUnits);
            } else {
                IronSource.init(activity, appKey);
            }
            IronSource.shouldTrackNetworkState(activity, true);
        } catch (Exception e) {
            // The SDK may be left uninitialized here with no signal to the caller.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void loadInterstitial(InterstitialListener interstitialListener) {
        try {
            Log.i(TAG, "loadInterstitial: sdk.g.c");
            // The listener is registered before the load request so the load's result callbacks
            // can reach it.
            IronSource.setInterstitialListener(interstitialListener);

            IronSource.loadInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public static boolean isInterstitialReady() {
        Log.i(TAG, "isInterstitialReady: sdk.g.c");

        return IronSource.isInterstitialReady();
    }


    /**
     * Returns false both when no ad is ready and when the check or the show throws.
     */
    public static boolean showInterstitial() {
        Log.i(TAG, "showInterstitial: sdk.g.c");
        try {
            if (isInterstitialReady()) {
                IronSource.showInterstitial();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }

    public static void loadRewardVideo() {
    }

}
