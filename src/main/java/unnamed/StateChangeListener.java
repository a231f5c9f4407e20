package unnamed;

public interface StateChangeListener {
    /**
     * Lifecycle event from owner, with a flag and store passed through by the caller.
     */
    void onStateChanged(LifecycleOwner owner, Lifecycle.Event event, boolean fromCache, ra viewModelStore);
}
