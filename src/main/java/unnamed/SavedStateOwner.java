package unnamed;

public interface SavedStateOwner extends LifecycleOwner {
    /**
     * A lifecycle owner that also exposes a saved state registry.
     */
    SavedStateRegistry getSavedStateRegistry();
}
