/*
 * Mutable holder for a single IconCompat, null until assigned.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

public class IconHolder {
    public IconCompat icon;
}
