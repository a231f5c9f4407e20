/*
 * Keeps the overlay of the view passed at construction in ooooooo.
 */
package unnamed;

import android.view.View;
import android.view.ViewOverlay;

public class nf implements of {
    public final ViewOverlay ooooooo;

    public nf(View view) {
        this.ooooooo = view.getOverlay();
    }
}
