/*
 * Wraps a platform pointer icon as a plain Object; on API levels below 24, which lack PointerIcon,
 * getSystemIcon returns a wrapper holding null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconCompat {
	public Object icon;

	public PointerIconCompat(Object pointerIcon) {
		icon = pointerIcon;
	}

	public static PointerIconCompat getSystemIcon(Context context, int type) {
		if (Build.VERSION.SDK_INT >= 24) {
			return new PointerIconCompat(PointerIcon.getSystemIcon(context, type));
		}
		return new PointerIconCompat(null);
	}
}
