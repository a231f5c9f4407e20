/*
 * A dialog-styled activity that asks for a star rating and acts on it. The static launchers start
 * it, launchIfNotRated only while the shared preference "rate" is false. initViews makes the
 * outside area close it. It also wires the rate button to save "rate" as true and log the star
 * count, then open the store for four stars or more or show a thanks toast for lower ratings.
 * createBinding inflates the layout and checks its views before binding.
 */
package rar.supper.module.rate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.willy.ratingbar.ScaleRatingBar;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.BaseDialogActivity;
import unnamed.FileUtils;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.DialogRateBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog app rating
 */
public class RateAppDialog extends BaseDialogActivity<DialogRateBinding> {

    /**
     * Launch the dialog
     */
    public static void launch(Context context) {
        // Starts the dialog with no extras and without reading the saved rating flag, unlike
        // launchIfNotRated.
        Intent intent = new Intent(context, RateAppDialog.class);
        context.startActivity(intent);
    }

    /**
     * Show rate dialog if user has not rated
     */
    public static void launchIfNotRated(Activity activity) {
        // A finishing activity is skipped so the dialog is not started from a screen that is
        // closing.
        if (activity.isFinishing()) {
            return;
        }
        // The flag defaults to false, so with no saved value the dialog is shown. It becomes true
        // only in the rate button handler.
        boolean hasRated = AppState.instance.prefs.getBoolean("rate", false);
        if (!hasRated) {
            Intent intent = new Intent(activity, RateAppDialog.class);
            activity.startActivity(intent);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Returning false leaves the touch unconsumed, so the click listener set below still
        // receives it.
        binding.outside.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finish();
            }
            return false;
        });

        binding.outside.setOnClickListener(v -> finish());

        binding.rateDesc.setText(AppUtils.fromHtmlCompat(getString(R.string.rate_desc)));

        binding.btRate.setOnClickListener(v -> {
            // The flag is saved before the zero-star check, so even a press with no stars stops
            // launchIfNotRated from showing the dialog again.
            AppState.instance.prefs.edit().putBoolean("rate", true).apply();
            float numStars = binding.rbStar.getRating();
            Bundle bundle = new Bundle();
            bundle.putString("stars", String.valueOf(numStars));
            Analytics.getInstance().logEvent("CLICK_RATE_BUTTON", bundle);
            // With zero stars the event is still logged, but the dialog stays open for the user to
            // pick a rating.
            if (numStars == 0) return;

            // The rating is a float: 4.0 or 4.5 opens the store, while 3.5 or lower goes to the
            // thanks toast.
            if (numStars >= 4) {
                FileUtils.openStore(RateAppDialog.this);
            } else {
                Toast.makeText(RateAppDialog.this, R.string.rate_thanks, Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "rate_dialog";
    }

    @Override
    public ViewBinding createBinding() {
        // Each view is looked up in a fixed order and the first one missing is named in the
        // NullPointerException. The binding is created only when all of them are found.
        View view = getLayoutInflater().inflate(R.layout.dialog_rate, null, false);
        AppCompatTextView btRate = view.findViewById(R.id.bt_rate);
        String missingId;
        if (btRate != null) {
            View centerGuide = view.findViewById(R.id.center_guide);
            if (centerGuide != null) {
                AppCompatImageView ivTop = view.findViewById(R.id.iv_top);
                if (ivTop != null) {
                    View outside = view.findViewById(R.id.outside);
                    if (outside != null) {
                        TextView rateDesc = view.findViewById(R.id.rate_desc);
                        if (rateDesc != null) {
                            ScaleRatingBar rbStar = view.findViewById(R.id.rb_star);
                            if (rbStar != null) {
                                FrameLayout root = view.findViewById(R.id.root);
                                if (root != null) {
                                    TextView textView = view.findViewById(R.id.textView);
                                    if (textView != null) {
                                        return DialogRateBinding.bind(view);
                                    }
                                    missingId = "textView";
                                } else {
                                    missingId = "root";
                                }
                            } else {
                                missingId = "rbStar";
                            }
                        } else {
                            missingId = "rateDesc";
                        }
                    } else {
                        missingId = "outside";
                    }
                } else {
                    missingId = "ivTop";
                }
            } else {
                missingId = "centerGuide";
            }
        } else {
            missingId = "btRate";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
