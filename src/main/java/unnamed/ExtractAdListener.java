/*
 * Passes native-ad load results to an ExtractActivity: a loaded ad goes into the binding's
 * nativeAdMediaView and sets adRequested to true, a failure hides that view and sets it to false,
 * and clicks are ignored.
 */
package unnamed;

import android.view.View;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityArchiveBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import rar.supper.module.archive.ExtractActivity;

public class ExtractAdListener extends NativeAdHolder.AdLoadCallback {
    public final ExtractActivity activity;
    public ExtractAdListener(ExtractActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(NativeAd ad) {
        // Any exception from the binding cast or the view update is swallowed, and adRequested
        // then keeps its previous value.
        try{
            ((ActivityArchiveBinding) activity.binding).nativeAdMediaView.setNativeAd(ad);
            activity.adRequested = true;
        } catch(Exception e) {
        }
    }

    @Override
    public void onAdFailed(String reason) {
        try {
            ((ActivityArchiveBinding) activity.binding).nativeAdMediaView.setVisibility(View.GONE);
            // Set only after the view is hidden, so a failed cast or view call leaves the flag
            // unchanged.
            activity.adRequested = false;
        } catch(Exception e) {
        }
    }

    @Override
    public void onAdClicked() {

    }
}
