/*
 * Wraps a stream so that after mark(n) at most n more bytes can be read or skipped, and reset
 * lifts that cap again. limit holds the remaining allowance, or UNSET when no cap applies. Each
 * read or skip first asks bytesAllowed how much may go through, then lowers limit by what the
 * underlying stream actually delivered.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BoundedInputStream extends FilterInputStream {
    private static final int UNSET = Integer.MIN_VALUE;
    public int limit;

    public BoundedInputStream(InputStream inputStream) {
        super(inputStream);
        this.limit = UNSET;
    }

    /**
     * Returns -1 once the allowance is used up; otherwise it returns the request cut down to the
     * allowance. For example, limit 5 and a request of 8 give 5, limit then drops to 0, and the
     * next call gives -1.
     */
    public final long bytesAllowed(long j) {
        int i = this.limit;
        if (i == 0) {
            return -1L;
        }
        return (i == UNSET || j <= ((long) i)) ? j : i;
    }

    public final void updateLimit(long j) {
        int i = this.limit;
        // A count of -1 means end of stream, so nothing is subtracted.
        if (i != UNSET && j != -1) {
            this.limit = (int) (i - j);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        int i = this.limit;
        return i == UNSET ? super.available() : Math.min(i, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int i) {
        super.mark(i);
        this.limit = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (bytesAllowed(1L) == -1) {
            return -1;
        }
        int read = super.read();
        updateLimit(1L);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = UNSET;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long j) throws IOException {
        long bytesAllowed = bytesAllowed(j);
        if (bytesAllowed == -1) {
            return 0L;
        }
        long skip = super.skip(bytesAllowed);
        updateLimit(skip);
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        int bytesAllowed = (int) bytesAllowed(i2);
        if (bytesAllowed == -1) {
            return -1;
        }
        int read = super.read(bArr, i, bytesAllowed);
        updateLimit(read);
        return read;
    }
}
