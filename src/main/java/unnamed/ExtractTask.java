/*
 * Holds a growable set of Disposable objects and disposes them all together, only once. Adds,
 * deletions and the one-time dispose all take the instance lock, while the volatile disposed flag
 * is read first so that calls made after disposal return without locking. Once dispose has run,
 * the set is dropped: add disposes any new item at once and returns false, and delete and remove
 * return false.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

public final class ExtractTask implements Disposable, DisposableContainer {
    /**
     * Created lazily on the first successful add and set back to null by dispose, so null means
     * either that nothing was added yet or that the container is already disposed.
     */
    public OpenAddressSet<Disposable> disposables;

    /**
     * Volatile so the unlocked fast-path checks see a dispose done on another thread; it only ever
     * goes from false to true, and only under the lock.
     */
    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock because dispose may have set the flag between the
                // first read and acquiring the lock.
                if (!disposed) {
                    OpenAddressSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenAddressSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // This is outside the lock!
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenAddressSet<Disposable> set;
        List<Throwable> errors = null;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;

            // The set is detached inside the lock but its items are disposed outside it, so their
            // dispose calls run without this instance's lock held, and later add or delete calls
            // see null.
            set = disposables;
            disposables = null;
        }
        if (set == null) {
            return;
        }

        // Walks the raw hash table, where empty slots hold null and fail the instanceof test. A
        // failure in one item does not stop the rest: fatal errors are rethrown at once by
        // rethrowFatal, and the others are collected.
        for (Object o : set.table) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    AppUtils.rethrowFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        // A single error is rethrown through wrapOrThrow; two or more, for example failures from
        // three items, are thrown together as one CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Disposes the item only when it was actually in the set; if it was absent or the
        // container is already disposed, the item is left untouched and false is returned.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        // After disposal the set is gone, so nothing can be deleted; delete itself never disposes
        // the item.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenAddressSet<Disposable> set = disposables;
            if (set != null) {
                Object[] table = set.table;
                int mask = set.mask;
                // linear probing from the hashed slot until the entry or an empty slot is found
                int pos = OpenAddressSet.mix(disposable.hashCode()) & mask;
                Object current = table[pos];
                boolean removed = false;
                if (current != null) {
                    if (current.equals(disposable)) {
                        set.removeEntry(pos, table, mask);
                        removed = true;
                    } else {
                        while (true) {
                            // The mask wraps the index around the table, so with a mask of 15,
                            // slot 15 moves on to slot 0; the loop ends at the first null slot,
                            // which marks the end of the probe chain.
                            pos = (pos + 1) & mask;
                            current = table[pos];
                            if (current == null) {
                                break;
                            }
                            if (current.equals(disposable)) {
                                set.removeEntry(pos, table, mask);
                                removed = true;
                                break;
                            }
                        }
                    }
                }
                if (removed) {
                    return true;
                }
            }
            return false;
        }
    }
}
