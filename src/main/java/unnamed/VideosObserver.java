package unnamed;

/**
 * Hands the loaded videos and their albums to the loader's callback, as ImagesObserver does.
 */
public class VideosObserver extends ImagesObserver {

    public VideosObserver(MediaFileLoader loader) {
        super(loader);
    }
}
