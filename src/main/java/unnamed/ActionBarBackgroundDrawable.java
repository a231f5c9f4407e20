/*
 * Paints an action bar container's background by delegating to drawables held in the container's
 * fields, choosing which ones from container.ooOoooo. draw and getOutline make the same choice, so
 * the outline follows the painted base layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        // When ooOoooo is set, only oOOoooo is painted. Otherwise OoOoooo is painted first and
        // OOOoooo over it, the latter only while OooOooo holds. Null drawables are skipped.
        if (container.ooOoooo) {
            if (container.oOOoooo != null) {
                container.oOOoooo.draw(canvas);
            }
        } else {
            if (container.OoOoooo != null) {
                container.OoOoooo.draw(canvas);
            }
            if (container.OOOoooo != null && container.OooOooo) {
                container.OOOoooo.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        // Uses the same base drawable as draw. OOOoooo never contributes, and a null choice leaves
        // the outline untouched.
        if (container.ooOoooo) {
            if (container.oOOoooo != null) {
                container.oOOoooo.getOutline(outline);
            }
        } else if (container.OoOoooo != null) {
            container.OoOoooo.getOutline(outline);
        }
    }
}
