package unnamed;

/**
 * Hands the loaded APK files to the loader's callback, as AudioObserver does.
 */
public class FilesObserver extends AudioObserver {

    public FilesObserver(MediaFileLoader loader) {
        super(loader);
    }
}
