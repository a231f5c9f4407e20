/*
 * Runs a transition on a view group at its next draw. beginDelayedTransition captures start
 * values, pauses transitions already running on that root and registers a TransitionStarter; on
 * pre-draw the starter captures end values, plays the transition and resumes the paused ones.
 * pendingSceneRoots holds roots waiting for that draw, and a per-thread map tracks the transitions
 * running on each root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionManagerUtils {
    public static Transition defaultTransition = new PagerTabs();

    /**
     * The map is held weakly, so once nothing else references it (the end listeners added in
     * onPreDraw do) it can be collected, and getRunningTransitions then builds a new empty one.
     */
    public static ThreadLocal<WeakReference<m0<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal<WeakReference<m0<ViewGroup, ArrayList<Transition>>>>();

    public static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();

    public static m0<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<m0<ViewGroup, ArrayList<Transition>>> weakReference =
                runningTransitions.get();
        m0<ViewGroup, ArrayList<Transition>> tansitions;
        if (weakReference != null) {
            tansitions = weakReference.get();
            if (tansitions != null) {
                return tansitions;
            }
        }
        tansitions = new m0<ViewGroup, ArrayList<Transition>>();
        weakReference =  new WeakReference<>(tansitions);
        runningTransitions.set(weakReference);
        return tansitions;
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot,
                                              Transition transition) {
        // A root already waiting for its draw, or one for which f6.OoOOOoo returns false, is
        // ignored, so a second call before the next frame adds no transition.
        if (pendingSceneRoots.contains(sceneRoot) || !f6.OoOOOoo(sceneRoot)) {
            return;
        }
        pendingSceneRoots.add(sceneRoot);
        if (transition == null) {
            transition = defaultTransition;
        }
        // Work is done on a clone, so the passed or default instance is not the one that is
        // captured and played.
        transition = transition.clone();
        ArrayList<Transition> runningTransitions = getRunningTransitions().getOrDefault(sceneRoot, null);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            // Running transitions on this root are paused while start values are captured, and are
            // resumed in onPreDraw or on detachment.
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }
        SceneRootTag currScene = (SceneRootTag) sceneRoot.getTag(TransitionIds.transition_current_scene);
        // A root that already carries a current-scene tag makes this throw a NullPointerException.
        if (currScene != null) {
            throw new NullPointerException();
        }
        sceneRoot.setTag(TransitionIds.transition_current_scene, null);

        if (transition != null) {
            TransitionStarter starter = new TransitionStarter(transition, sceneRoot);
            // The starter listens for both the next pre-draw and detachment, and whichever comes
            // first unregisters both.
            sceneRoot.addOnAttachStateChangeListener(starter);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
        }
    }

    public static class TransitionStarter
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public Transition transition;

        public ViewGroup sceneRoot;

        public TransitionStarter(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public boolean onPreDraw() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // Only a root still pending goes on; returning true lets the frame draw either way.
            if (!pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final m0<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getRunningTransitions();
            ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // A copy of the transitions running before this one is kept, so exactly those, and
                // not the new one, are resumed below.
                previousRunningTransitions = new ArrayList<>(
                        currentTransitions);
            }
            currentTransitions.add(transition);
            transition.addListener(new TransitionAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // The finished transition is removed from the root's list and the listener
                    // removes itself, so the list is empty once all have ended.
                    ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });
            transition.captureValues(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.playTransition(sceneRoot);

            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // On detachment before the draw, the pending entry is dropped, paused transitions are
            // resumed and the start values captured in beginDelayedTransition are cleared, so
            // nothing is played.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            pendingSceneRoots.remove(sceneRoot);
            final ArrayList<Transition> runningTransitions =
                    getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.clearValues(true);
        }
    }
}
