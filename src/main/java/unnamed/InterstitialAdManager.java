/*
 * Loads and shows an AdMob interstitial for one placement, with a time cap on requests and a cache
 * shared across managers and keyed by placement name. requestAd skips loading when offline or
 * purchased, then checks a next-allowed time kept in shared preferences. If the request is
 * allowed, it reuses a cached manager's unshown ad or starts a load whose AdLoadCallback stores
 * the ad and caches this manager. Listeners get onAdLoaded on most paths, including ones that load
 * nothing, so callers should confirm with isReady before calling show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InterstitialAdManager {
    public final String adUnitId;
    public AnalyticsAdListener adListener;
    public CompletionListener completionListener;
    public final Context context;
    public InterstitialAd interstitialAd;
    public String placementName;
    /**
     * Set by show; a cached manager with this flag set is not reused, so the next allowed request
     * loads a fresh ad.
     */
    public boolean shown;
    public String requestTag;

    /**
     * Only invoked when a request is skipped by the time cap.
     */
    public interface CompletionListener {
        void onComplete();
    }

    public InterstitialAdManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * An ad object alone is not enough: the device must also be online.
     */
    public boolean isReady() {
        return this.interstitialAd != null && AppUtils.isNetworkConnected(this.context);
    }

    /**
     * Requires a loaded interstitialAd when the app is not purchased, otherwise the show call
     * below throws; callers should check isReady first.
     */
    public void show(Activity activity) {
        if (AppComponents.getInstance(activity).getBillingManager().isLocallyPurchased()) {
            AppUtils.logInfo("App purchased. Skip inter ad");
            return;
        }
        this.shown = true;
        // Publishes through the shared AdCacheManager that an interstitial is now showing.
        AdCacheManager.getInstance().statusData.setValue(true);
        this.interstitialAd.show(activity);
    }

    /**
     * Returns this so that setup and the request can be chained.
     */
    public InterstitialAdManager requestAd() {
        AdConfigManager adConfigManager = new AdConfigManager(this.context);
        // When offline or purchased, the listener gets onAdLoaded with no ad loaded, so it must
        // check isReady.
        if (!AppUtils.isNetworkConnected(this.context) || AppComponents.getInstance(this.context).getBillingManager().isLocallyPurchased()) {
            AnalyticsAdListener adListener2 = this.adListener;
            if (adListener2 != null) {
                adListener2.onAdLoaded();
            }
        }else {
            // Cap interval comes from the ad_cache_time preference, in minutes (unit code 12),
            // with the placement name as the job key; the default 0 means no waiting.
            TimedJob job = new TimedJob(this.context, this.placementName, AppUtils.getSharedPref().getInt("ad_cache_time", 0), 12) {
                @Override
                public void executeJob() {
                    AppUtils.logDebug("[" + InterstitialAdManager.this.placementName + "] Request ad with cache time " + AppUtils.getSharedPref().getInt("ad_cache_time", 0) + " min");
                    AnalyticsAdListener adListener = InterstitialAdManager.this.adListener;
                    // With an empty ad unit id, the listener is told loading finished without any
                    // ad being loaded; when there is no listener, the load below still runs.
                    if (adListener != null && TextUtils.isEmpty(InterstitialAdManager.this.adUnitId)) {
                        AppUtils.logError("AD UNIT is empty");
                        adListener.onAdLoaded();
                        return;
                    }
                    AdCacheManager adCacheInstance = AdCacheManager.getInstance();
                    // A cached ad not yet shown is reused without a new load.
                    if (adCacheInstance.cache.containsKey(InterstitialAdManager.this.placementName) && !adCacheInstance.cache.get(InterstitialAdManager.this.placementName).shown) {
                        AppUtils.logDebug(InterstitialAdManager.this.placementName + " has cache instance. Return result now.");
                        InterstitialAdManager.this.interstitialAd = adCacheInstance.cache.get(InterstitialAdManager.this.placementName).interstitialAd;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        return;
                    }
                    // The result arrives asynchronously in AdLoadCallback, which sets
                    // interstitialAd and caches this manager.
                    InterstitialAd.load(InterstitialAdManager.this.context, InterstitialAdManager.this.adUnitId, new AdRequest.Builder().build(), new AdLoadCallback(InterstitialAdManager.this, adListener, adCacheInstance));
                }
            };

            long currentTimeMillis = System.currentTimeMillis();
            // Stored next-allowed time in epoch milliseconds; 0 when absent, so the first request
            // always runs.
            long next_time = job.prefs.getLong(job.jobKey, 0L);
            Log.i("AdRequestCapping", "Next time: " + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(next_time)));
            if (currentTimeMillis > next_time) {
                Log.i("AdRequestCapping", "[" + job.jobKey + "] Execute Job...");
                // timeUnit holds a java.util.Calendar field code
                int seconds;
                if (job.timeUnit == 5) {
                    seconds = job.interval * 24 * 60 * 60;
                } else if (job.timeUnit == 10) {
                    seconds = job.interval * 60 * 60;
                } else if (job.timeUnit == 12) {
                    // Example: ad_cache_time 30 gives 1800 seconds, so the next request for this
                    // placement is allowed 1,800,000 ms from now.
                    seconds = job.interval * 60;
                } else if (job.timeUnit == 13) {
                    seconds = job.interval;
                } else {
                    // Only the four Calendar codes above are accepted; this method always passes
                    // 12.
                    throw new RuntimeException("Invalid Schedule Timer, only: Calendar.SECOND/MINUTE/HOUR/DAY_OF_MONTH");
                }
                // The next time is written before the job runs, so a load that fails still uses up
                // the capped window.
                job.editor.putLong(job.jobKey, System.currentTimeMillis() + seconds * 1000).apply();
                job.executeJob();
            } else {
                // A capped request notifies completionListener and the ad listener instead of
                // loading.
                AppUtils.logDebug("[" + this.placementName + "] Skip request ad");
                InterstitialAdManager.CompletionListener completionListener = this.completionListener;
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                if (this.adListener != null) {
                    this.adListener.onAdLoaded();
                }
                Log.e("AdRequestCapping", "[" + job.jobKey + "] Skip Job Execute...");
            }
        }
        return this;
    }

    /**
     * Keeps a loaded ad on its manager and caches the manager under its placement.
     */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdManager manager;
        public final AnalyticsAdListener listener;
        public final AdCacheManager adCache;

        public AdLoadCallback(InterstitialAdManager manager, AnalyticsAdListener listener, AdCacheManager adCache) {
            this.manager = manager;
            this.listener = listener;
            this.adCache = adCache;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Caching the manager rather than the ad lets the cache lookup read the manager's
            // shown flag.
            manager.interstitialAd = ad;
            adCache.cache.put(manager.placementName, manager);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        }
    }
}
