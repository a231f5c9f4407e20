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
            LibraryFragment.getAdBinding(owner).adView.setNativeAd(nativeAd);
            owner.adLoaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdFailedToLoad(String message) {
        try {
            LibraryFragment.getBinding(owner).adView.setVisibility(View.GONE);
            owner.adLoaded = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdClicked() {
    }
}
