package com.takusemba.spotlight;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the Spotlight library (not served by any registry here): the circle cut around a
 * target, which grows to radius over duration.
 */
public class CircleShape {
    public final float radius;
    public final long duration;
    public final TimeInterpolator interpolator;

    public CircleShape(float radius, long duration, TimeInterpolator interpolator) {
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
