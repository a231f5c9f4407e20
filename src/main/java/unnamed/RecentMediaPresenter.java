/*
 * Queries the media store on an IO thread for files modified in the last seven days, newest first,
 * and turns them into list items for the view. A row is skipped when its path repeats, its file is
 * missing or empty, it is a directory, or its name has no known type in the shared type map. Each
 * kept item is flagged selected when its path is in the selection manager's map. The list is
 * delivered to the view on the main thread, as are the subscription handle and any failure.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rar.supper.core.ListItem;

public class RecentMediaPresenter implements RecentMediaLoader {
    public final RecentMediaView view;
    public final Context context;
    /**
     * Lookup passed to MediaFileLoader.getFileType to give each file name a type code, filled once
     * at construction.
     */
    public final Map<String, Integer> typeMap;

    public RecentMediaPresenter(Context context, RecentMediaView view) {
        this.context = context;
        this.view = view;
        typeMap = FileUtils.getTypeMap();
    }

    /**
     * max caps the number of items returned, and zero or negative means no cap; e.g. max 20 stops
     * the loop once 20 items are kept, even if the cursor has more rows.
     */
    @Override
    public final void loadRecentFiles(final int max) {
        Single.create(emitter -> {
            final ArrayList<String> distances = new ArrayList<>();
            final ArrayList<ListItem> filesLibInfos = new ArrayList<>();

            // files modified within the last seven days
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -7);
            // DATE_MODIFIED is compared in seconds, so the millisecond time is divided by 1000
            // before it is bound to the ? placeholder.
            long timestamp = cal.getTimeInMillis() / 1000;
            String selection = MediaStore.Files.FileColumns.DATE_MODIFIED + ">?";

            String s = "" + timestamp;
            String sc = MediaStore.Files.FileColumns.DATE_MODIFIED;
            String[] select = new String[]{s};

            String sdOrder = sc + " DESC";
            Cursor cursor = context.getContentResolver().query(
                    FileUtils.getFilesUri(),
                    MediaFileLoader.PROJECTION,
                    selection,
                    select,
                    sdOrder);

            LinkedHashMap<String, FileItem> mSelected = SelectionManager.getInstance().getSelectedMap();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()
                        && (max <= 0 || filesLibInfos.size() < max)) {
                    try {
                        // Column 1 of MediaFileLoader.PROJECTION is read as the file path.
                        String filePath = cursor.getString(1);

                        ListItem item = new ListItem(filePath);
                        // distances holds the paths already kept, so a path that appears in
                        // several rows is added only once.
                        if (distances.contains(filePath) || !item.exists() || item.size == 0) {
                            continue;
                        }

                        int type = MediaFileLoader.getFileType(item.name, typeMap);
                        // Zero or below means the name has no known file type.
                        if (type <= 0 || item.dir) {
                            continue;
                        }

                        item.type = type;
                        item.isNormalView = true;
                        item.selected = mSelected.containsKey(filePath);

                        distances.add(filePath);
                        filesLibInfos.add(item);
                    } catch (Exception e) {
                        // A row that throws is logged and skipped, so one bad row does not end the
                        // whole load.
                        e.printStackTrace();
                    }
                }
            }

            // Closed after the loop, so the cursor is released whether or not it returned rows.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ((SingleEmitter) emitter).onSuccess(filesLibInfos);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onError(Throwable error) {
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (view != null) {
                            view.onSubscribed(d);
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        List media = (List) result;
                        if (view != null) {
                            view.onFilesLoaded(media);
                        }
                    }
                });
    }
}
