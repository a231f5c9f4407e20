package rar.supper.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityExitAdBinding;

import unnamed.aws;
import unnamed.awv;

public class ExitAdActivity extends awv<ActivityExitAdBinding> {
    @Override
    public final ViewBinding ooooooo() {
        return ActivityExitAdBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void ooooooo(Bundle savedInstanceState) {
        ooooooo_4.nativeAdMediaView.ooooooo(aws.Ooooooo().ooooooo());
        ooooooo_4.btExit.setOnClickListener(this::onExitClick);
    }

    private void onExitClick(View v) {
        // Only the exit button sets RESULT_OK; leaving by back keeps the default RESULT_CANCELED
        // for the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "exit_ad";
    }

}
