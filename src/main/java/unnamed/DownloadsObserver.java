package unnamed;

/**
 * Hands the loaded download files to the loader's callback, as AudioObserver does.
 */
public class DownloadsObserver extends AudioObserver {

    public DownloadsObserver(MediaFileLoader loader) {
        super(loader);
    }
}
