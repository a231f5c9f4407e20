package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.transition.ViewUtilsApi23;

/**
 * These View methods are public only from API 29, so use this adapter only on such devices.
 * Transition alpha and visibility are separate from the view's own values.
 */
public class ViewTransitionAdapter extends ViewUtilsApi23 {
  @Override public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    view.setLeftTopRightBottom(left, top, right, bottom);
  }

  @Override public void transformMatrixToLocal(View view, Matrix matrix) {
    view.transformMatrixToLocal(matrix);
  }

  @Override public void transformMatrixToGlobal(View view, Matrix matrix) {
    view.transformMatrixToGlobal(matrix);
  }

  @Override public void setTransitionVisibility(View view, int visibility) {
    view.setTransitionVisibility(visibility);
  }

  @Override public void setTransitionAlpha(View view, float alpha) {
    view.setTransitionAlpha(alpha);
  }

  @Override public float getTransitionAlpha(View view) {
    return view.getTransitionAlpha();
  }
}
