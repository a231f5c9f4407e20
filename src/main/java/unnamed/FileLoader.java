package unnamed;

/**
 * Loads a file list in the background for one type (MediaFileLoader) or several (DbFileLoader)
 * and hands it to the loader's callback; each loader overrides the form it serves.
 */
public interface FileLoader {
    default void loadFiles(int type) {
        loadFiles(new int[]{type});
    }

    default void loadFiles(int... types) {
        for (int type : types) {
            loadFiles(type);
        }
    }
}
