package unnamed;

/**
 * Posted on EventBus when the shared selection changed, so the picker bars refresh.
 */
public class FilePickerUpdateEvent {
    public final boolean selectionChanged;

    public FilePickerUpdateEvent(boolean selectionChanged) {
        this.selectionChanged = selectionChanged;
    }
}
