/*
 * Does each transition view operation by calling the View's own bounds, matrix, visibility and
 * alpha methods directly. The visibility and alpha calls use the transition values rather than the
 * view's regular ones.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionAdapter extends ViewTransitionBase {
  @Override public void setBounds(View view, int left, int top, int right, int bottom) {
    view.setLeftTopRightBottom(left, top, right, bottom);
  }

  @Override public void transformToLocal(View view, Matrix matrix) {
    view.transformMatrixToLocal(matrix);
  }

  @Override public void transformToGlobal(View view, Matrix matrix) {
    view.transformMatrixToGlobal(matrix);
  }

  @Override public void setVisibility(View view, int visibility) {
    view.setTransitionVisibility(visibility);
  }

  @Override public void setAlpha(View view, float alpha) {
    view.setTransitionAlpha(alpha);
  }

  @Override public float getAlpha(View view) {
    return view.getTransitionAlpha();
  }
}
