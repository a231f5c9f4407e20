package unnamed;

/**
 * Hands the loaded document files to the loader's callback, as AudioObserver does.
 */
public class DocumentsObserver extends AudioObserver {

    public DocumentsObserver(MediaFileLoader loader) {
        super(loader);
    }
}
