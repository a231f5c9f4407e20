/*
 * Abstract helper for fragment transitions. Subclasses supply the operations on opaque transition
 * objects, while the concrete methods here work only on views. addTransitioningViews and
 * findNamedViews walk a hierarchy to collect targets and named views. captureTransitionNames and
 * setNameOverrides strip or swap transition names before a transition, and setNameOverrides
 * restores them on the container's next pre-draw. captureTransitionValues computes a view's screen
 * bounds, and addDescendants with containsViewUpTo gathers named views level by level without
 * repeating earlier entries.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for transition helpers: walks view hierarchies and keeps transition names in order,
 * leaving the transition operations themselves to subclasses.
 */
@SuppressLint("UnknownNullness")
public abstract class SharedElementTransitionImpl {

    public abstract boolean isSupported(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapWithTransitionSet(Object transition);

    public abstract void addTargets(Object transition, View view, ArrayList<View> views);

    public abstract void setTarget(Object transition, View view);

    public abstract void setTargets(Object transition, View view, ArrayList<View> targets);

    public abstract void addTarget(Object transition, View view);

    public abstract void removeTargets(Object transition, ArrayList<View> views);

    public abstract void replaceViewTargets(Object transition, ArrayList<View> oldViews, ArrayList<View> newViews);

    public abstract void removeTarget(Object transition, View target);

    public abstract void setEpicenterRect(Object result, Rect epicenter);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldViews, ArrayList<View> newViews);

    public abstract Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3);

    public abstract Object mergeTransitionsInSequence(
            Object exitTransition, Object sharedElementTransition, Object enterTransition);

    public abstract void setTargetsForTransitions(Object transition1, Object transition2, ArrayList<View> views2,
                                                  Object transition3, ArrayList<View> views3,
                                                  Object transition4, ArrayList<View> views4);

    /**
     * Adds the visible leaf views and transition groups at or under <code>view</code> to <code>views</code>.
     */
    public void addTransitioningViews(ArrayList<View> views, View view) {
        // An invisible view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // A transition group is added as a single target and its children are not visited.
            if (viewGroup.isTransitionGroup()) {
                views.add(viewGroup);
            } else {
                int count = viewGroup.getChildCount();
                // Children are visited depth-first in index order, which sets the order of views.
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    addTransitioningViews(views, child);
                }
            }
        } else {
            views.add(view);
        }
    }

    /**
     * Puts every visible view at or under <code>view</code> that has a transition name into
     * <code>namedViews</code>, keyed by that name.
     */
    public void findNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String transitionName = ViewCompat.getTransitionName(view);
        if (transitionName != null) {
            // A later view with the same name replaces the earlier one, so for duplicate names the
            // last view in depth-first order wins.
            namedViews.put(transitionName, view);
        }
        // Children are searched even when the parent itself has a name.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                findNamedViews(namedViews, child);
            }
        }
    }

    /**
     * Returns the transition names of <code>views</code> in order and clears each view's name.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int numSharedElements = views.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = views.get(i);
            String transitionName = ViewCompat.getTransitionName(view);
            // Null names are kept as null entries so that index i still matches views.get(i).
            names.add(transitionName);
            view.setTransitionName(null);
        }
        return names;
    }

    /**
     * Moves each named out view's transition name to the in shared element whose entry in
     * <code>inNames</code> matches the name's override. Before the next draw of
     * <code>container</code> the in shared elements get their <code>inNames</code> back and the
     * out views their original names.
     */
    public void setNameOverrides(View container, ArrayList<View> outViews, ArrayList<View> inSharedElements,
                          ArrayList<String> inNames, Map<String, String> nameOverrides) {
        // The count comes from inSharedElements, so outViews and inNames must hold at least that
        // many entries.
        int numSharedElements = inSharedElements.size();
        final ArrayList<String> preOverrideNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View view = outViews.get(i);
            String name = ViewCompat.getTransitionName(view);
            preOverrideNames.add(name);
            // An unnamed out view is left alone, but its null is still recorded so the restore at
            // index i lines up.
            if (name != null) {
                view.setTransitionName(null);
                // nameOverrides must map every name found here to a non-null value, or the equals
                // call below throws NullPointerException.
                String inName = nameOverrides.get(name);
                for (int j = 0; j < numSharedElements; j++) {
                    // Example: an out view named "a", overrides {"a"→"b"} and inNames ["x","b"]
                    // make the in element at index 1 take the name "a".
                    if (inName.equals(inNames.get(j))) {
                        inSharedElements.get(j).setTransitionName(name);
                        // Only the first matching in element receives the name.
                        break;
                    }
                }
            }
        }

        // The swapped names last only until the container's next pre-draw, when this one-shot
        // listener puts them back and removes itself.
        OneShotPreDrawListener.add(container, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    ViewCompat.setTransitionName(inSharedElements.get(i), inNames.get(i));
                    // Also restores nulls, so out views that had no name end up without one again.
                    outViews.get(i).setTransitionName(preOverrideNames.get(i));
                }
            }
        });
    }

    /**
     * Writes the on-screen bounds of <code>view</code> into <code>toRect</code>; does nothing if
     * the view is not laid out.
     */
    public void captureTransitionValues(View view, Rect toRect) {
        if (!ViewCompat.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        // Starts from the view's own size in its local coordinates.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        // Applies the view's transform before moving the rect into the parent's space.
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // Climbs until the parent is no longer a View, which is where the root view is reached.
        while (parent instanceof View) {
            View parentView = (View) parent;

            // A scrolled parent shifts its children the opposite way, so the scroll is subtracted.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());

            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] screenLocation = new int[2];
        view.getRootView().getLocationOnScreen(screenLocation);
        // The rect so far is relative to the root view, so adding the root's screen position makes
        // it screen-based. Example: a 100x50 view at left 10 and top 20, in an unscrolled and
        // untransformed root at screen (0, 80), gives (10, 100, 110, 150).
        bounds.offset(screenLocation[0], screenLocation[1]);
        // Each edge is rounded to the nearest integer pixel.
        toRect.set(Math.round(bounds.left), Math.round(bounds.top),
                Math.round(bounds.right), Math.round(bounds.bottom));
    }

    /**
     * Runs <code>runnable</code> right away.
     */
    public void runOnPreDraw(Fragment inFragment,
                      Object sharedElementTransition,
                      CancellationSignal cancellationSignal, Runnable runnable) {
        // Runs synchronously on the calling thread before this method returns.
        runnable.run();
    }


    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends <code>view</code> if it has a transition name, then the named children of every
     * view appended after the original end of <code>views</code>. Views already among the
     * original entries are skipped.
     */
    public static void addDescendants(List<View> views, View view) {
        // Only entries before start count as already present; views appended during this call are
        // not checked against each other.
        int start = views.size();
        // A view already in the list is skipped together with its whole subtree.
        if (containsViewUpTo(views, view, start)) {
            return;
        }
        if (ViewCompat.getTransitionName(view) != null) {
            views.add(view);
        }
        // views.size() is read again on every pass, so children appended inside the loop are
        // visited too, which walks named views level by level.
        for (int i = start; i < views.size(); i++) {
            view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View child = viewGroup.getChildAt(j);
                    // An unnamed child is not added, so its children are never reached even when
                    // they are named. Example: a named root R with an unnamed child U that holds a
                    // named N adds only R.
                    if (!containsViewUpTo(views, child, start) && child.getTransitionName() != null) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity (==) over the first max entries only, so max must not exceed
     * views.size().
     */
    public static boolean containsViewUpTo(List<View> views, View v, int max) {
        for (int i = 0; i < max; i++) {
            if (views.get(i) == v) {
                return true;
            }
        }
        return false;
    }
}
