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
        // When mIsSplit is set, only mSplitBackground is drawn. Otherwise mBackground is drawn
        // first, then mStackedBackground over it when mIsStacked is set. Null drawables are skipped.
        if (container.mIsSplit) {
            if (container.mSplitBackground != null) {
                container.mSplitBackground.draw(canvas);
            }
        } else {
            if (container.mBackground != null) {
                container.mBackground.draw(canvas);
            }
            if (container.mStackedBackground != null && container.mIsStacked) {
                container.mStackedBackground.draw(canvas);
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
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline follows the first drawable drawn and stays empty when that drawable is null.
        if (container.mIsSplit) {
            if (container.mSplitBackground != null) {
                container.mSplitBackground.getOutline(outline);
            }
        } else if (container.mBackground != null) {
            container.mBackground.getOutline(outline);
        }
    }
}
