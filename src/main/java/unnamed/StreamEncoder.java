/*
 * Glide encoder that copies an InputStream into a file through a 64 KiB buffer borrowed from the
 * shared array pool. It returns true only when every byte was written and the file was closed
 * without error.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamEncoder implements Encoder {
    private static final String TAG = "StreamEncoder";
    public final ArrayPool arrayPool;

    public StreamEncoder(ArrayPool byteArrayPool) {
        this.arrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // The data must be an InputStream or the cast throws. The caller keeps ownership of it: it
        // is read to the end but not closed here.
        InputStream inputStream = (InputStream) data;
        // The buffer comes from the pool and goes back in finally, so it is returned on both
        // success and failure.
        byte[] bArr = this.arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing inside try makes a close error count as failure. The second close in finally
            // then has no further effect on an already closed FileOutputStream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // The error is logged only if Log.isLoggable allows this tag at that level; either way
            // the method returns false.
            if (Log.isLoggable(TAG, 3)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            this.arrayPool.put(bArr);
        }
        return success;
    }
}
