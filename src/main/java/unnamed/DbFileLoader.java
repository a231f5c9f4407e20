/*
 * Loads file entries for the given ids from the database history rows, prunes stale rows, and
 * hands the sorted result to a callback. The query, pruning and sorting run on RxJava's io
 * scheduler. The callback is invoked on the Android main thread. On both success and error, the
 * callback method used depends on whether more than one id was passed.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rar.supper.database.AppDatabase;

public class DbFileLoader implements FileLoader {

    public final ListActionCallbacks callback;
    public final AppDatabase database;

    public DbFileLoader(Context context, ListActionCallbacks cg) {
        this.callback = cg;
        this.database = AppDatabase.getInstance(context);
    }

    @Override
    public final void loadFiles(final int... ids) {
        // The query and file-existence checks sit inside Single.create, so they run only after
        // subscription and on the io thread chosen below.
        Single.create(emitter -> {
            List<FileItem> result = new ArrayList<>();
            List<HistoryEntry> deleted = new ArrayList<>();
            List<HistoryEntry> histories = database.queryDB().getEntyties(ids);
            if (histories != null && !histories.isEmpty()) {
                for (HistoryEntry history : histories) {
                    final FileItem fileItem = history.getFileItem();
                    if (fileItem != null) {
                        // A history row whose file no longer exists on disk is queued for deletion
                        // instead of being returned.
                        if (!new File(fileItem.path).exists()) {
                            deleted.add(history);
                            continue;
                        }
                        // Rows with subcribeType 30 are kept only when their item is a directory;
                        // any other item under that type is pruned.
                        if (history.subcribeType == 30 && !fileItem.dir) {
                            deleted.add(history);
                            continue;
                        }
                        // Each returned item takes its type from the history row that produced it.
                        fileItem.type = history.subcribeType;
                        result.add(fileItem);
                    } else {
                        deleted.add(history);
                    }
                }
                // Rows collected as stale are removed in one call before the result is emitted;
                // the call runs even when the list is empty.
                database.queryDB().delete(deleted);
                Collections.sort(result, new FileItem.SortComparator(3));
                ((SingleEmitter) emitter).onSuccess(result);
            } else {
                ((SingleEmitter) emitter).onSuccess(Collections.emptyList());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null)
                            callback.onError(d);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        List fileItems = (List) result;
                        if (callback != null) {
                            // More than one id goes to onSelectionChanged; one id, or none, goes
                            // to onItemsLoaded. For example, loadFiles(4, 7) calls
                            // onSelectionChanged and loadFiles(4) calls onItemsLoaded.
                            if (ids.length > 1)
                                callback.onSelectionChanged(fileItems);
                            else
                                callback.onItemsLoaded(fileItems);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After printing the trace, failures use the same id-count split:
                        // onClearSelection for several ids, onRefresh otherwise.
                        e.printStackTrace();
                        if (callback != null) {
                            if (ids.length > 1)
                                callback.onClearSelection();
                            else
                                callback.onRefresh();
                        }
                    }
                });
    }
}
