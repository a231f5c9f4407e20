package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.transition.ViewOverlayApi18;
import androidx.transition.ViewOverlayImpl;
import androidx.transition.ViewUtilsApi21;
import androidx.transition.ViewUtilsApi22;
import androidx.transition.ViewUtilsApi23;
import androidx.transition.ViewUtilsBase;
import androidx.transition.WindowIdApi18;
import androidx.transition.WindowIdImpl;

/**
 * Static view helpers that route alpha and bounds calls through one implementation chosen by API
 * level.
 */
public class ViewCompatUtils {
	public static ViewUtilsBase implementation;
	static {
		// Chosen once, at class initialization. The tiers are API 29 and up, 23 to 28, 22, and
		// older.
		if (Build.VERSION.SDK_INT >= 29) {
			implementation = new ViewTransitionAdapter();
		}
		else if (Build.VERSION.SDK_INT >= 23) {
			implementation = new ViewUtilsApi23();
		}
		else if (Build.VERSION.SDK_INT >= 22) {
			implementation = new ViewUtilsApi22();
		}
		else {
			implementation = new ViewUtilsApi21();
		}
	}

	/**
	 * A property for animators. Both get and set go through the same implementation, so reads
	 * match what was written.
	 */
	public static final Property<View, Float> translationAlphaProperty =
			new Property<View, Float>(Float.class, "translationAlpha") {
				@Override
				public Float get(@NonNull View object) {
					return getTranslationAlpha(object);
				}

				@Override
				public void set(@NonNull View object, @NonNull Float value) {
					implementation.setTransitionAlpha(object, value);
				}
			};

	static {
		new Property<View, Rect>(Rect.class, "clipBounds") {
			@Override
			public Rect get(@NonNull View object) {
				return ViewCompat.getClipBounds(object);
			}

			@Override
			public void set(View object, Rect value) {
				ViewCompat.setClipBounds(object, value);
			}
		};
	}

	public static float getTranslationAlpha(@NonNull View view) {
		return implementation.getTransitionAlpha(view);
	}
	public static ViewOverlayImpl createOverlay(View view) {
		return new ViewOverlayApi18(view);
	}
	public static WindowIdImpl createTransitionHelper(View view) {
		return new WindowIdApi18(view);
	}
	public static void setLeftTopRightBottom(@NonNull View v, int left, int top, int right, int bottom) {
		implementation.setLeftTopRightBottom(v, left, top, right, bottom);
	}

}
