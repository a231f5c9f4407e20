package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Stand-in for the Spotlight library (not served by any registry here): follows the fade-in of
 * the spotlight; when it has ended, the first target opens.
 */
public class SpotlightStartListener extends AnimatorListenerAdapter {
    public final Spotlight spotlight;

    public SpotlightStartListener(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        spotlight.listener.onStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        spotlight.spotlightView.show(spotlight.targets[0]);
        spotlight.targets[0].listener.onStarted();
    }
}
