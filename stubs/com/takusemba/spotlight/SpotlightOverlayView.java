package com.takusemba.spotlight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Spotlight library (not served by any registry here): covers its container in
 * the background colour, leaves a circle open at the shown target and holds that target's
 * overlay. It takes the touches meant for the screen below.
 */
public class SpotlightOverlayView extends FrameLayout {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    AnimationHost target;
    float radius;

    public SpotlightOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int backgroundColor) {
        super(context, attrs, defStyleAttr);
        paint.setColor(backgroundColor);
        setWillNotDraw(false);
        setClickable(true);
    }

    // Opens the target's circle and shows its overlay.
    void show(AnimationHost target) {
        this.target = target;
        removeAllViews();
        addView(target.overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ValueAnimator grow = ValueAnimator.ofFloat(0f, target.shape.radius);
        grow.setDuration(target.shape.duration);
        grow.setInterpolator(target.shape.interpolator);
        grow.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        grow.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null) path.addCircle(target.anchor.x, target.anchor.y, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
