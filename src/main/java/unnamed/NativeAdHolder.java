/*
 * Requests one native ad for adUnitId, keeps the loaded ad in nativeAd and passes it to listener.
 * Failures and clicks are first logged by AnalyticsAdListener under tag and then forwarded to
 * listener. placement, tag, adUnitId and listener must be set before load is called, and destroy
 * releases the ad being held.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads one native ad for a placement and hands it to the listener. The tag names the placement's
 * analytics events.
 */
public class NativeAdHolder {
    public String placement;
    public String tag;
    public String adUnitId;
    public AdLoadCallback listener;
    public NativeAd nativeAd;

    public abstract static class AdLoadCallback {
        public abstract void onAdLoaded(NativeAd nativeAd);

        public abstract void onAdFailed(String message);

        public void onAdClicked() {
        }
    }

    public void load(Context context) {
        AppUtils.logDebug("[" + placement + "] Request native ad");
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> {
                    // Kept so that destroy can release it later.
                    nativeAd = ad;
                    listener.onAdLoaded(ad);
                })
                .withAdListener(new AnalyticsAdListener(context, tag) {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // super runs first, so the failure is logged before the listener reacts.
                        super.onAdFailedToLoad(error);
                        listener.onAdFailed(error.getMessage());
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        listener.onAdClicked();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the field makes a repeated destroy do nothing.
            nativeAd = null;
        }
    }
}
