/*
 * Gives empty bodies for the start, cancel, pause and resume callbacks, so a subclass only needs
 * to implement onTransitionEnd, which this abstract class leaves unimplemented.
 */
package unnamed;

import androidx.transition.Transition;

/**
 * A null implementation of {@link Transition.TransitionListener} to use for extension
 */
public abstract class TransitionAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
