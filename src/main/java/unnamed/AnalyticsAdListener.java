/*
 * Turns each ad lifecycle callback into an analytics event named from the ad unit ID and an event
 * word, after first passing the callback to the AdListener base class. Closing and opening are
 * logged only for unit IDs that begin with "it". Opening is then recorded as "impress", the same
 * word onAdImpression uses, so such units can log that word twice for one ad.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AnalyticsAdListener extends AdListener {

    public final Context context;
    public final String adUnitId;

    public AnalyticsAdListener(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        logEvent(adUnitId, "click");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (adUnitId.startsWith("it")) {
            logEvent(adUnitId, "dismiss");
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // Failures also write the numeric error code to the app's error log before the "error"
        // event is sent.
        AppUtils.logError("Error " + error.getCode());
        logEvent(adUnitId, "error");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        logEvent(adUnitId, "impress");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        logEvent(adUnitId, "success");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (adUnitId.startsWith("it")) {
            logEvent(adUnitId, "impress");
        }
    }

    /**
     * Joins prefix, unit ID and event with underscores; unit "it5" with event "click" logs
     * "gad_it5_click".
     */
    public final void logEvent(String unitId, String event) {
        // The shared logger is created lazily on first use.
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(context);
        }
        Analytics.instance.logEvent("gad_" + unitId + "_" + event);
    }
}
