/*
 * Callback for a chosen path with its list position, and for entering or leaving selection mode.
 */
package unnamed;

public interface PathSelectionListener {
	void onPathSelected(String path, int position);
	void onModeChanged(boolean selectionMode);
}
