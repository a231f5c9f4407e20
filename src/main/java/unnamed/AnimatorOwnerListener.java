/*
 * Animator listener holding an AnimationHost; when an animation starts it reads the host's
 * animationState, and its other callbacks keep the adapter defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorOwnerListener extends AnimatorListenerAdapter {
   public final AnimationHost owner;

   public AnimatorOwnerListener(AnimationHost owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onAnimationStart(Animator animation) {
      AnimationState state = this.owner.animationState;
   }
}
