/*
 * Defines an Animatable extension whose nested holder adapts the platform Animatable2 callback.
 * Subclasses override the start and end hooks, and the holder builds one platform callback that
 * forwards each start and end event back to those hooks.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public interface AnimatableCompat extends Animatable {
    abstract class AnimationCallbackHolder {
        public Animatable2.AnimationCallback mPlatformCallback;

        /**
         * The callback is created lazily on the first call and then cached in mPlatformCallback.
         * Later calls return the same object, so registering and unregistering with a drawable
         * refer to one instance.
         */
        public Animatable2.AnimationCallback getPlatformCallback() {
            if (mPlatformCallback == null) {
                mPlatformCallback = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        AnimationCallbackHolder.this.onAnimationStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        AnimationCallbackHolder.this.onAnimationEnd(drawable);
                    }
                };
            }
            return mPlatformCallback;
        }

        /**
         * Both hooks are empty by default, so a subclass overrides only the events it cares about.
         */
        public void onAnimationEnd(Drawable drawable) {
        }

        public void onAnimationStart(Drawable drawable) {
        }
    }
}
