package unnamed;

import android.view.View;
import android.view.ViewOverlay;

import androidx.transition.ViewOverlayImpl;

public class nf implements ViewOverlayImpl {
    public final ViewOverlay ooooooo;

    /**
     * The view must be non-null, because its overlay is read at construction.
     */
    public nf(View view) {
        this.ooooooo = view.getOverlay();
    }
}
