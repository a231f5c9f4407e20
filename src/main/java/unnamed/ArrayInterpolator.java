/*
 * Maps an animation fraction onto evenly spaced samples in values. It picks the segment around the
 * input and passes that segment's end samples and in-segment weight to StringUtils.interpolate.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // This is the segment index, capped so position + 1 stays in range. With 5 values, an
        // input of 0.6 gives floor(2.4) = 2 and then a weight of (0.6 - 0.5) / 0.25 = 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        //noinspection UnnecessaryLocalVariable
        float value = StringUtils.interpolate(values[position + 1], values[position], weight, values[position]);

        return value;
    }
}
