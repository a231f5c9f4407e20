package unnamed;

import java.util.LinkedHashMap;

/**
 * The app-wide selection, shared by every list and the picker bar: the selected paths in the order
 * they were picked, used as an ordered set (the values are mostly null).
 */
public class SelectionManager {
    public static SelectionManager instance;

    public LinkedHashMap<String, FileItem> selectedMap = new LinkedHashMap<>();
    /** Set by no caller; MainActivity clears it with the singleton. */
    public Object listener;

    public static synchronized SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    public LinkedHashMap<String, FileItem> getSelectedMap() {
        return selectedMap;
    }

    public void clearSelection() {
        selectedMap.clear();
    }
}
