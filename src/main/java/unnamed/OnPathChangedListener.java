/*
 * Callback for a new path, with a flag telling whether the change is forced.
 */
package unnamed;

public interface OnPathChangedListener {
        void onPathChanged(String path, boolean forcePathChange);
    }
