package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Spotlight library (not served by any registry here): puts spotlightView over
 * the container; SpotlightStartListener opens the first target once the caller's fade-in ends,
 * and finish() fades it out and removes it.
 */
public class Spotlight {
    public final SpotlightOverlayView spotlightView;
    public final AnimationHost[] targets;
    public final long duration;
    public final TimeInterpolator interpolator;
    public final ViewGroup container;
    public final OnSpotlightStateListener listener;

    public Spotlight(SpotlightOverlayView spotlightView, AnimationHost[] targets, long duration,
                     TimeInterpolator interpolator, ViewGroup container, OnSpotlightStateListener listener) {
        this.spotlightView = spotlightView;
        this.targets = targets;
        this.duration = duration;
        this.interpolator = interpolator;
        this.container = container;
        this.listener = listener;
        container.addView(spotlightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void finish() {
        spotlightView.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction(() -> {
            container.removeView(spotlightView);
            targets[0].listener.onEnded();
            listener.onEnded();
        });
    }

    /**
     * Unlike the library's Builder, which offers setters such as setTargets and a build() method,
     * this stub's Builder only holds public fields and has no build(), so it makes no Spotlight
     * itself.
     */
    public static class Builder {
        public final Activity activity;
        public AnimationHost[] targets;
        public int backgroundColor;
        public long duration;
        public TimeInterpolator interpolator;
        public ViewGroup container;
        public OnSpotlightStateListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }
}
