package unnamed;

/**
 * Loads the files changed in the last seven days, at most max of them (0 for all).
 */
public interface RecentMediaLoader {
    void loadRecentFiles(int max);
}
