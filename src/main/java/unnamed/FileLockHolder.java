package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a lock file location, its in-process lock and an optional file channel.
 */
public class FileLockHolder {
    // In-process locks keyed by absolute lock file path
    public static final Map<String, Lock> LOCKS_BY_KEY = new HashMap<>();

  public final File lockFile;
  public FileChannel channel;
  public final boolean processLock;
  public final Lock lock;

  /**
   * @param prefix        name of the lock file, without the ".lck" extension
   * @param locksLocation folder that holds the lock file
   * @param processLock   whether the lock is meant to span processes
   */
  public FileLockHolder(String prefix, File locksLocation, boolean processLock) {
    // Example: prefix "db" gives "db.lck" inside locksLocation.
    lockFile = new File(locksLocation, StringUtils.concat(prefix, ".lck"));
    // Holders for the same absolute path share one lock, so they exclude each other within this
    // process.
    lock = lockFor(lockFile.getAbsolutePath());
    this.processLock = processLock;
  }

  /**
   * Errors closing the channel are ignored so the lock is still released. ReentrantLock.unlock
   * throws if the calling thread does not hold it.
   */
  public void release() {
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
        // ignore
      }
    }
    lock.unlock();
  }

    public static Lock lockFor(String path){
        // HashMap is not thread-safe, so lookups and inserts are serialized on the map.
        synchronized (LOCKS_BY_KEY) {
            Lock lock = LOCKS_BY_KEY.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS_BY_KEY.put(path, lock);
            }
            return lock;
        }
    }
}
