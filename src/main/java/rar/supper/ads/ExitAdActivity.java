/*
 * Shows the ad already held in the cache on an exit screen. The exit button closes the screen with
 * RESULT_OK, so the activity that started it can tell the user chose to exit.
 */
package rar.supper.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityExitAdBinding;

import unnamed.AdCacheManager;
import unnamed.BaseActivity3;

public class ExitAdActivity extends BaseActivity3<ActivityExitAdBinding> {
    @Override
    public final ViewBinding createBinding() {
        return ActivityExitAdBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // This screen does not start a load; it shows only what the cache holds when the screen is
        // created.
        binding.nativeAdMediaView.setNativeAd(AdCacheManager.getInstance().nativeAd);
        binding.btExit.setOnClickListener(this::onExitClick);
    }

    private void onExitClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "exit_ad";
    }

}
