package unnamed;

/**
 * The delete-in-progress flag; the selection bar's delete result (request 7) clears it.
 */
public enum DeleteTracker {
    INSTANCE;

    public boolean deleting;
}
