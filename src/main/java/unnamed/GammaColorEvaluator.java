/*
 * Animates between two ARGB colors by blending red, green and blue after raising each to the power
 * 2.2, then converting back with the power 1/2.2, while alpha is blended directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator instance = new GammaColorEvaluator();

    @Override
    public Object evaluate(float progress, Object startValue, Object endValue) {

        int startInt = (Integer)startValue;
        float startA = ((startInt >> 24) & 0xff) / 255f;
        // Example: a channel of 128 becomes 128/255 ≈ 0.502, raised to 2.2 ≈ 0.2195.
        float startR = (float)Math.pow(((startInt >> 16) & 0xff) / 255f, 2.2);
        float startG = (float)Math.pow(((startInt >>  8) & 0xff) / 255f, 2.2);
        float startB = (float)Math.pow(((startInt >>  0) & 0xff) / 255f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255f;
        float endR = (float)Math.pow(((endInt >> 16) & 0xff) / 255f, 2.2);
        float endG = (float)Math.pow(((endInt >>  8) & 0xff) / 255f, 2.2);
        float endB = (float)Math.pow(((endInt >>  0) & 0xff) / 255f, 2.2);

        // Each channel is blended through `StringUtils.interpolate` from the start and end values
        // and the animation progress.
        float a = StringUtils.interpolate(endA, startA, progress, startA);
        float r = StringUtils.interpolate(endR, startR, progress, startR);
        float g = StringUtils.interpolate(endG, startG, progress, startG);
        float b = StringUtils.interpolate(endB, startB, progress, startB);

        // Back to the stored scale: 0.2195 to the power 1/2.2 ≈ 0.502, which rounds to 128 again.
        r = (float) Math.pow(r, 1 / 2.2);
        g = (float) Math.pow(g, 1 / 2.2);
        b = (float) Math.pow(b, 1 / 2.2);

        // Repacks the four channels into one int, alpha in the top byte.
        return Math.round(a * 255) << 24 |
                Math.round(r * 255) << 16 |
                Math.round(g * 255) <<  8 |
                Math.round(b * 255);
    }
}
