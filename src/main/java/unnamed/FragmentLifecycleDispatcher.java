/*
 * Forwards fragment lifecycle events through a chain of dispatchers, one per FragmentManager. Each
 * dispatch method first climbs to the manager of the Fragment held in oOooOoo and repeats the same
 * event there with onlyRecursive true, then walks its own callbacks list. A direct call with
 * onlyRecursive false reaches every record, while forwarded calls reach only records whose
 * recursive flag is set. Because the climb comes before the local loop, the outermost ancestor's
 * records are reached first, and each level repeats the pattern until a manager with no parent
 * fragment is found.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {

    /**
     * The manager whose oOooOoo field starts each climb up the chain.
     */
    public final FragmentManager fragmentManager;

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so records added or removed during a dispatch
     * do not disturb the loop.
     */
    public final CopyOnWriteArrayList<CallbackRecord> callbacks = new CopyOnWriteArrayList<>();

    public FragmentLifecycleDispatcher(@NonNull FragmentManager fragmentManager) {
        // The manager stays fixed for the dispatcher's lifetime, and callbacks starts empty.
        this.fragmentManager = fragmentManager;
    }

    /**
     * Fragment f is passed up unchanged, and the climb stops at a manager whose oOooOoo is null.
     * The parent manager's OOOOooo is used without a check, so it must be set whenever oOooOoo is.
     */
    public void dispatchOnFragmentPreAttached(@NonNull Fragment f, boolean onlyRecursive) {

        Fragment parent = fragmentManager.oOooOoo;

        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            // Example: for managers M0 inside M1 inside M2, where M2 has no parent fragment,
            // calling on M0 with false checks M2's recursive records, then M1's recursive records,
            // then all of M0's records.
            parentDispatcher.dispatchOnFragmentPreAttached(f, true);
        }

        for (CallbackRecord record: callbacks) {
            // With onlyRecursive false this holds for every record; with true, it holds only for
            // recursive ones.
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }

    }

    /**
     * Uses the same climb-then-loop order as the pre-attach dispatch.
     */
    public void dispatchOnFragmentAttached(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentAttached(f, true);
        }

        // A record whose recursive flag is false is reached only when the event starts at this
        // manager.
        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    public void dispatchOnFragmentPreCreated(@NonNull Fragment f, boolean onlyRecursive) {
        // Reading this Context goes through oOoOooo, so that field must be non-null or the call
        // throws before any dispatch happens.
        Context context = fragmentManager.oOoOooo.oOooooo;
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentPreCreated(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }

    }

    /**
     * savedInstanceState has no NonNull mark and is passed unchanged to each ancestor dispatcher.
     */
    public void dispatchOnFragmentCreated(@NonNull Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentCreated(f, savedInstanceState, true);
        }

        for (CallbackRecord record: callbacks) {
            // Reached records are visited in the order they sit in the list.
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Forwards the same Bundle up the chain, as the create dispatch does.
     */
    public void dispatchOnFragmentActivityCreated(@NonNull Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentActivityCreated(f, savedInstanceState, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * The view v and savedInstanceState both go up the chain unchanged, along with the fragment.
     */
    public void dispatchOnFragmentViewCreated(@NonNull Fragment f, @NonNull View v, Bundle savedInstanceState,
                                              boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentViewCreated(f, v, savedInstanceState, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * The start, pause, stop, destroy and detach dispatches carry no extra data; each forwards to
     * the same-named method on the ancestor.
     */
    public void dispatchOnFragmentStarted(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentStarted(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Unlike start and pause, the resume dispatch also takes a Bundle and passes it up the chain.
     */
    public void dispatchOnFragmentResumed(@NonNull Fragment f, Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentResumed(f, savedInstanceState, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Pause forwards as dispatchOnFragmentPaused on each ancestor, which then reaches only its
     * recursive records.
     */
    public void dispatchOnFragmentPaused(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentPaused(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Stop mirrors pause: ancestors first, each called with onlyRecursive true.
     */
    public void dispatchOnFragmentStopped(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentStopped(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * outState is handed up the chain as the same reference and is never replaced.
     */
    public void dispatchOnFragmentSaveInstanceState(@NonNull Fragment f, @NonNull Bundle outState,
                                                     boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentSaveInstanceState(f, outState, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    public void dispatchOnFragmentViewDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        // As in the pre-create dispatch, oOoOooo is read first and must be non-null.
        Context context = fragmentManager.oOoOooo.oOooooo;
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentViewDestroyed(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Destroy follows the same order, so an ancestor's recursive records are reached before this
     * manager's records.
     */
    public void dispatchOnFragmentDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentDestroyed(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    /**
     * Detach uses the same ancestor-first order, with onlyRecursive true on every forwarded call.
     */
    public void dispatchOnFragmentDetached(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = fragmentManager.oOooOoo;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            FragmentLifecycleDispatcher parentDispatcher = parentFragmentManager.OOOOooo;
            parentDispatcher.dispatchOnFragmentDetached(f, true);
        }

        for (CallbackRecord record: callbacks) {
            if (!onlyRecursive || record.recursive) {
                throw null;
            }
        }
    }

    // Only the recursive flag is kept; any record a dispatch reaches throws a NullPointerException
    public static final class CallbackRecord {

        /**
         * Decides whether this record is also reached by dispatches forwarded from descendant
         * managers.
         */
        public boolean recursive;

    }

}
