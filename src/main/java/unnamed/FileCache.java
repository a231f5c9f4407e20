/*
 * Looks up cached files by Glide key and stores entries through a writer.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface FileCache {
    interface Factory {
    }

    File getFile(Key key);

    void put(Key key, Writer writer);

    interface Writer {
    }
}
