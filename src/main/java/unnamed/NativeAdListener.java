package unnamed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded native ad into the owner's view and sets adLoaded. On failure it hides the ad
 * view.
 */
public class NativeAdListener extends NativeAdHolder.AdLoadCallback {
    public final LibraryFragment owner;

    public NativeAdListener(LibraryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd) {
        // Any failure is ignored, and adLoaded then keeps its old value.
        try {
            owner.binding.nativeAdMediaView.setNativeAd(nativeAd);
            owner.adLoaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdFailedToLoad(String message) {
        try {
            owner.binding.nativeAdMediaView.setVisibility(View.GONE);
            owner.adLoaded = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked() {
    }
}
