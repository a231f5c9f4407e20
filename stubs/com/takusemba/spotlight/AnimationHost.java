package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

/**
 * Stand-in for the Spotlight library (not served by any registry here): one target, a circle at
 * anchor (in the container's coordinates) with the overlay view shown over the dimmed screen.
 * effect is not drawn.
 */
public class AnimationHost {
    public final PointF anchor;
    public final CircleShape shape;
    public final Object effect;
    public final View overlay;
    public final OnTargetChangeListener listener;

    public AnimationHost(PointF anchor, CircleShape shape, Object effect, View overlay,
                         OnTargetChangeListener listener) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static class Builder {
        public PointF anchor;
        public CircleShape shape;
        public Object effect;
        public View overlay;
        public OnTargetChangeListener listener;
    }
}
