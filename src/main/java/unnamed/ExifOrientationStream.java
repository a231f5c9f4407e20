/*
 * Wraps an input stream and inserts a fixed header table plus one orientation byte after the first
 * two bytes of the wrapped stream. Those two bytes, and everything after the inserted run, come
 * from the wrapped stream unchanged. A counter of the bytes handed out so far decides, on each
 * read, whether to serve wrapped bytes, table bytes or the orientation byte. The wrapped stream is
 * not advanced while inserted bytes are served.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public static final byte[] exifHeader = new byte[] {
            (byte) 0xFF, (byte) 0xE1, // segment id
            0x00, 0x1C, // segment length
            0x45, 0x78, 0x69, 0x66, 0x00, 0x00, // Exif\0\0
            0x4D, 0x4D, // M\M
            0x00, 0x00, 0x00, 0x00, 0x00, 0x08, // end endian values (no offset specified)
            0x00, 0x01, // 1 entry
            0x01, 0X12, // tag id
            0x00, 0x02, // type
            0x00, 0x00, 0x00, 0x01, // 1 component
            0x00 // orientation (high byte)
    };

    public static final int exifHeaderLength = exifHeader.length;
    /**
     * With the 29-byte table, the inserted run covers output positions 2 to 30 and the orientation
     * byte sits at 31; the +2 accounts for the two leading bytes from the wrapped stream.
     */
    public static final int orientationIndex = exifHeaderLength + 2;
    public final byte orientation;
    /**
     * Counts the bytes handed out so far, inserted ones included; it never decreases.
     */
    public int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Accepts -1 through 8, and the value is stored as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(StringUtils.concat("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public boolean markSupported() {
        // The counter only moves forward and cannot be restored, so rewinding is refused.
        return false;
    }

    @Override
    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read() throws IOException {
        int val;
        if (position >= 2 && position <= orientationIndex) {
            // Table bytes are masked with 0xFF so values above 127 come out positive, as read()
            // must return 0 to 255.
            val = position == orientationIndex ? orientation : exifHeader[position - 2] & 0xFF;
        } else {
            val = super.read();
        }
        if (val != -1) {
            ++position;
        }
        return val;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        if (position > orientationIndex) {
            read = super.read(buffer, offset, length);
        } else if (position == orientationIndex) {
            buffer[offset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Reads no more than the bytes still needed to reach position 2, so wrapped bytes and
            // inserted bytes never mix in one call.
            read = super.read(buffer, offset, 2 - position);
        } else {
            // 2 <= position < orientationIndex: serve bytes from the header.
            read = Math.min(orientationIndex - position, length);
            // Example: at position 2 with length 100, all 29 table bytes are copied and position
            // becomes 31; the next call returns only the orientation byte.
            System.arraycopy(exifHeader, position - 2, buffer, offset, read);
        }
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0L) {
            // The counter advances by however many bytes the wrapped stream reports skipped.
            position = (int) (position + skipped);
        }
        return skipped;
    }
}
