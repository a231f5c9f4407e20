package com.petprojects.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the maker's subscription screen (not served here): there is nothing to buy, so it
 * closes at once and its caller resumes.
 */
public class SubActivity extends Activity {

    public static void start(Activity activity) {
        start(activity, false);
    }

    /** rewardAdsEnabled would offer a rewarded ad in place of buying; there is no ad here. */
    public static void start(Activity activity, boolean rewardAdsEnabled) {
        activity.startActivity(new Intent(activity, SubActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
