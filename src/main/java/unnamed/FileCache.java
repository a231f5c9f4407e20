package unnamed;

import java.io.File;

/**
 * Stores files by cache key. A Writer supplies the content for put.
 */
public interface FileCache {
    interface Factory {
    }

    File getFile(CacheKey key);

    void put(CacheKey key, Writer writer);

    interface Writer {
    }
}
