/*
 * Routes view alpha and bounds calls to a ViewTransitionStrategy chosen once by API level, and
 * exposes alpha as a Property for animation code along with factory methods for overlay helpers.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewCompatUtils {
	public static ViewTransitionStrategy implementation;
	static {
		// Levels are checked from newest down: 29 and up, 23 to 28, exactly 22, then all older
		// levels.
		if (Build.VERSION.SDK_INT >= 29) {
			implementation = new ViewTransitionAdapter();
		}
		else if (Build.VERSION.SDK_INT >= 23) {
			implementation = new ViewTransitionApi23();
		}
		else if (Build.VERSION.SDK_INT >= 22) {
			implementation = new ViewTransitionApi22();
		}
		else {
			implementation = new ViewTransitionLegacy();
		}
	}

	/**
	 * Animation code can read and write alpha under the name translationAlpha, and both directions
	 * go through the chosen strategy.
	 */
	public static final Property<View, Float> translationAlphaProperty =
			new Property<View, Float>(Float.class, "translationAlpha") {
				@Override
				public Float get(@NonNull View object) {
					return getTranslationAlpha(object);
				}

				@Override
				public void set(@NonNull View object, @NonNull Float value) {
					implementation.setAlpha(object, value);
				}
			};

	static {
		new Property<View, Rect>(Rect.class, "clipBounds") {
			@Override
			public Rect get(@NonNull View object) {
				return ViewUtils.getClipBounds(object);
			}

			@Override
			public void set(View object, Rect value) {
				ViewUtils.setClipBounds(object, value);
			}
		};
	}

	public static float getTranslationAlpha(@NonNull View view) {
		return implementation.getAlpha(view);
	}
	public static ViewOverlayCompat createOverlay(View view) {
		return new ViewOverlayCompatImpl(view);
	}
	public static TransitionHelper createTransitionHelper(View view) {
		return new ViewOverlayWrapper(view);
	}
	public static void setLeftTopRightBottom(@NonNull View v, int left, int top, int right, int bottom) {
		// All four edges are set in one strategy call.
		implementation.setBounds(v, left, top, right, bottom);
	}

}
