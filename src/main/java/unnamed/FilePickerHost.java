package unnamed;

/**
 * The activity that holds a FilePickerFragment and loads its files again when asked.
 */
public interface FilePickerHost {
    void reloadFiles();
}
