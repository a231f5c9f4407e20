/*
 * Keeps the system media index in step with files the app creates or removes. scanMedia asks
 * MediaScannerConnection to scan existing files, and for an empty directory it scans a temporary
 * placeholder file. Paths that no longer exist, and the placeholders after their scan, are queued
 * through deleteMedia. The singleton's shared namesToDelete queue is drained in batches by a
 * background DeleteThread, which removes matching rows from the external MediaStore files table by
 * their DATA path. threadBusy records whether a drainer is running, so that deleteMedia starts a
 * new one only when none is active.
 */
package rar.supper.core.receiver;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rar.supper.RarApp;
import rar.supper.core.ExFile;

import unnamed.StringUtils;

public enum ScanMedia {
    INSTANCE;

    /**
     * Absolute paths whose MediaStore rows should be removed; every read and write synchronizes on
     * this list.
     */
    public final List<String> namesToDelete = new ArrayList<>();
    public DeleteThread deleteThread;
    public AtomicBoolean threadBusy = new AtomicBoolean();

    public static class DeleteThread implements Runnable {
        @Override
        public void run() {
            ScanMedia self = ScanMedia.INSTANCE;
            self.threadBusy.compareAndSet(false, true);
            while (true) {
                ArrayList<String> names;
                // Each pass copies and empties the queue under the lock, then deletes outside it
                // so deleteMedia can keep adding paths meanwhile.
                synchronized (self.namesToDelete) {
                    try {
                        boolean toDeleteEmpty = self.namesToDelete.isEmpty();
                        if (toDeleteEmpty) {
                            // Busy is cleared while still holding the lock, so a path added after
                            // this check is seen by deleteMedia as needing a new thread.
                            self.threadBusy.compareAndSet(true, false);
                            break;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        continue;
                    }
                    try {
                        names = new ArrayList<>(self.namesToDelete);
                        self.namesToDelete.clear();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        continue;
                    }
                }
                // One delete per path with the path bound as the DATA=? argument; if the batch
                // fails it is logged and those paths are not retried.
                Uri tableUri = MediaStore.Files.getContentUri("external");
                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                for (String s : names) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(tableUri);
                    builder.withSelection(MediaStore.Files.FileColumns.DATA + "=?", new String[]{s});
                    ops.add(builder.build());
                }
                try {
                    ContentResolver cr = RarApp.instance.getContentResolver();
                    cr.applyBatch(MediaStore.AUTHORITY, ops);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void deleteMedia(ArrayList<String> media) {
        ScanMedia self = ScanMedia.INSTANCE;
        synchronized (self.namesToDelete) {
            self.namesToDelete.addAll(media);
        }
        // compareAndSet(false, false) succeeds exactly when threadBusy is false, so a thread
        // starts when none exists yet or the previous one has exited.
        if (self.deleteThread == null || self.threadBusy.compareAndSet(false, false)) {
            self.deleteThread = new DeleteThread();
            Thread t = new Thread(self.deleteThread);
            t.start();
        }
    }

    public static void scanMedia(final String[] fullfn) {
        if (fullfn.length == 0)
            return;

        final ArrayList<String> delete_list = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        final ArrayList<String> temps = new ArrayList<>();

        for (String s : fullfn) {
            ExFile f = new ExFile(s);
            // Missing paths are not scanned; their stale index rows are queued for removal
            // instead.
            if (!f.exists()) {
                delete_list.add(f.getAbsolutePath());
                continue;
            }
            if (f.isDirectory()) {
                // A non-empty directory is not scanned itself, and one whose listing returns null
                // is skipped.
                String[] content = f.list();
                if (content != null) {
                    if (content.length == 0) {
                        // an empty directory is scanned through a temporary placeholder file
                        File tmp = new File(f, StringUtils.newBuilder(".rartemp").append(System.currentTimeMillis()).toString());
                        try {
                            // If creation fails the path is still scanned and later removed from
                            // the index.
                            tmp.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        files.add(tmp.getAbsolutePath());
                        temps.add(tmp.getAbsolutePath());
                    }
                }
            } else
                files.add(f.getAbsolutePath());
        }
        Context ctx = RarApp.instance;
        // Counts the outstanding scan callbacks: with three paths, the count goes 3, 2, 1, 0, and
        // only the callback that reaches 0 deletes the placeholders and their index rows.
        final AtomicInteger pending = new AtomicInteger(files.size());
        if (files.size() != 0)
            MediaScannerConnection.scanFile(ctx, files.toArray(new String[0]), null, (path, uri) -> {
                if (pending.decrementAndGet() == 0 && !temps.isEmpty()) {
                    for (String tmp : temps) {
                        (new File(tmp)).delete();

                    }
                    deleteMedia(temps);
                }
            });

        // Removals for missing paths are queued at once and do not wait for the scan.
        if (delete_list.size() != 0) {
            deleteMedia(delete_list);
        }

    }

}
