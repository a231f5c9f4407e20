/*
 * Keeps the ad view of whichever screen created the listener and reports the load state through
 * `adLoaded`.
 */
package unnamed;

import android.view.View;

import com.elnodex.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import rar.supper.module.filebrowser.filter.FilterFileActivity;
import rar.supper.module.main.MainActivity;
import rar.supper.module.recent.RecentActivity;

/**
 * Puts a loaded native ad into the owner's ad view and sets adLoaded. On failure it hides the ad
 * view.
 */
public class NativeAdListener extends NativeAdHolder.AdLoadCallback {
    public final NativeAdView adView;
    public boolean adLoaded;

    /**
     * Each constructor takes the ad view from its owner, so the callbacks work the same for every
     * screen.
     */
    public NativeAdListener(LibraryFragment fragment) {
        adView = fragment.binding.nativeAdMediaView;
    }

    public NativeAdListener(MainActivity activity) {
        adView = activity.binding.nativeAdMediaView;
    }

    public NativeAdListener(FilterFileActivity activity) {
        adView = activity.binding.nativeAdMediaView;
    }

    public NativeAdListener(RecentActivity activity) {
        adView = activity.adView;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        try {
            // Any exception while showing the ad is swallowed, leaving `adLoaded` unchanged.
            adView.setNativeAd(nativeAd);
            adLoaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdFailed(String message) {
        try {
            // Failure hides the view completely, so it takes no layout space.
            adView.setVisibility(View.GONE);
            adLoaded = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked() {
    }
}
