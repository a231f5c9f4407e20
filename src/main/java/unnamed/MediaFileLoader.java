/*
 * Queries the media store or the public Downloads folder for one content category and delivers the
 * resulting list items to an observer made for that category. Each branch of loadFiles builds its
 * list inside an observable that runs on the io scheduler and hands the result to the main thread.
 * Most branches keep an item only when its file exists and is non-empty. Each kept item is marked
 * selected when its path is a key of the shared selection map. Images and videos get a date-headed
 * list plus a folder list grouped by parent path, while the other categories get one flat list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rar.supper.core.ListItem;

public class MediaFileLoader implements FileLoader {

  public final Context context;
  public final ListLoadCallback callback;
  /**
   * Extension-to-type table, read once at construction and passed to getFileType by the files,
   * documents and downloads branches.
   */
  public final Map<String, Integer> extensionTypes;
  public MediaFileLoader(Context context, ListLoadCallback callback) {
    this.context = context;
    this.callback = callback;
    extensionTypes = FileUtils.getTypeMap();
  }

  /**
   * Column list for the files and documents queries; those branches read the path by column index
   * 1, so DATA must stay second.
   */
  public static final String[] PROJECTION = {
          BaseColumns._ID, MediaStore.Files.FileColumns.DATA,
          MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED,
           MediaStore.Files.FileColumns.MIME_TYPE};

  /**
   * Maps the extension of a file name to a type id; -1 for an empty name, 0 when unknown.
   */
  public static int getFileType(String fileName, Map<String, Integer> extensionTypes) {
    if(TextUtils.isEmpty(fileName)){
      return -1;
    }
    // Only the text after the last dot is looked up, lowercased: "Report.PDF" looks up "pdf". A
    // dot at position 0 (as in ".nomedia") or no dot at all gives 0.
    int ext = fileName.lastIndexOf('.');
    if (ext > 0) {
      Integer type = extensionTypes.get(fileName.substring(ext+1).toLowerCase());
      if(type == null) {
        // An extension missing from the table still gets type 19 when the name counts as a default
        // archive or ends in ".rev", which is case-sensitive.
        if(ArchiveUtils.isDefaultArchive(fileName) || fileName.endsWith(".rev")) {
          return 19;
        }
        return 0;
      }
      return type;
    } else {
      return 0;
    }
  }

  /**
   * Groups items by parent path and returns one folder entry per parent that exists, with type 10,
   * the group's first item path as cover and the group size as count. The image and video queries
   * add items newest first, so for them the cover is the folder's newest item; the HashMap gives
   * the folders no set order.
   */
  public final List<ListItem> buildFolders(List<ListItem> items) {
    List<ListItem> folderList = new ArrayList<>();
    Map<String, List<ListItem>> folderMap = new HashMap<>();
    for(ListItem item : items) {
      String parent = item.getParent();
      // A parent seen before gets this item appended; a new parent starts a list holding this
      // item, so no stored list is empty.
      if(folderMap.containsKey(parent)) {
        List<ListItem> mList = folderMap.get(parent);
        if(mList != null) {
          mList.add(item);
        }
        continue;
      }
      List<ListItem> mList = new ArrayList<>();
      mList.add(item);
      folderMap.put(parent, mList);
    }
    for(String path : folderMap.keySet()) {
      FolderItem folder = new FolderItem(path);
      // Parents that are gone from disk are dropped together with their items.
      if(folder.exists()){
        folder.type = 10;
        List<ListItem> mList = folderMap.get(path);
        if(mList == null) continue;
        folder.coverPath = mList.get(0).path;
        folder.itemCount = mList.size();
        folderList.add(folder);
      }
    }
    return folderList;
  }


  /**
   * Starts an asynchronous load for a category code: 1 images, 2 videos, 3 audio, 4 media-store
   * files of type 4, 11 documents, 12 downloads. Any other value does nothing. The result arrives
   * later through the observer built with this loader, not through a return value.
   */
  @Override
  public void loadFiles(int contentType) {
    if(contentType == 1){
      Observable.create((ObservableOnSubscribe<Pair<List<ListItem>,
              List<ListItem>>>) subscriber -> {
        List<ListItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.BUCKET_ID};
        // Rows come sorted by modification date, newest first, and only the DATA column is read
        // from each row.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.
                EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        LinkedHashMap<String, FileItem> selectedFileList =
                SelectionManager.getInstance().getSelectedMap();
        try {
          String path;
          // A null cursor is reported through onError and the lambda returns without calling
          // onNext. An empty cursor gives empty lists.
          if(cursor == null){
            subscriber.onError(new NullPointerException());
            return;
          }
          while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

            // An item is selected exactly when its path is a key of the selection map, so a path
            // stored in another form does not match.
            boolean selected = selectedFileList.containsKey(path);
            ListItem item = new ListItem(path);
            // Directories, missing files and zero-size files are skipped, so a media store row for
            // a deleted file gives no item.
            if (item.exists() && !item.dir && (item.size != 0)) {
              item.isNormalView = false;
              item.type = 1;
              item.selected = selected;
              items.add(item);
            }
          }
          cursor.close();
        } catch (Exception e) {
          // An error ends the stream, so no list follows it.
          if (cursor != null) cursor.close();
          subscriber.onError(e);
          return;
        }
        // The first list is the items with date headers inserted by AppUtils; the second is the
        // folders built from the same items without headers.
        Pair<List<ListItem>, List<ListItem>> pair =
                new Pair<>(AppUtils.insertDateHeaders(items), buildFolders(items));
        subscriber.onNext(pair);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new ImagesObserver(this));
    }
    if(contentType == 2) {
      Observable.create((ObservableOnSubscribe<Pair<List<ListItem>, List<ListItem>>>)
              subscriber -> {
        List<ListItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.BUCKET_ID};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.
                EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC");
        LinkedHashMap<String, FileItem> selectedFileList =
                SelectionManager.getInstance().getSelectedMap();
        try {
          String path;
          // Same null-cursor handling as the image branch: onError and no list.
          if(cursor == null){
            subscriber.onError(new NullPointerException());
            return;
          }
          while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
            // Rows with a duration of 0 or less are dropped at the check below, on top of missing,
            // empty and directory entries.
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
            boolean selected = selectedFileList.containsKey(path);
            ListItem item = new ListItem(path);
            if (item.exists() && !item.dir && (item.size != 0) && duration > 0) {
              item.isNormalView = false;
              item.duration = duration;
              item.type = 2;
              item.selected = selected;
              items.add(item);
            }
          }
          cursor.close();
        } catch (Exception e) {
          // An error ends the stream, so no list follows it.
          if (cursor != null) cursor.close();
          subscriber.onError(e);
          return;
        }
        Pair<List<ListItem>, List<ListItem>> pair =
                new Pair<>(AppUtils.insertDateHeaders(items), buildFolders(items));
        subscriber.onNext(pair);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new VideosObserver(this));
    }
    if(contentType == 3) {
      Observable.create((ObservableOnSubscribe<List<ListItem>>) subscriber -> {
        List<ListItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Audio.AudioColumns.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.
                Audio.Media.EXTERNAL_CONTENT_URI, columns,
                null,
                null, MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC");
        LinkedHashMap<String, FileItem> selectedFileList =
                SelectionManager.getInstance().getSelectedMap();
        // A null cursor gives an empty list.
        while (cursor != null && cursor.moveToNext()) {
          String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
          ListItem item = new ListItem(path);
          // Only the size is checked here, not existence or the directory flag; audio items use
          // the normal view.
          if ((item.size != 0)) {
            boolean selected = selectedFileList.containsKey(path);
            item.type = 3;
            item.isNormalView = true;
            item.selected = selected;
            items.add(item);
          }
        }
        if (cursor != null) cursor.close();
        // Unlike images and videos, audio emits one flat list with no headers or folders.
        subscriber.onNext(items);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new AudioObserver(this));
    }
    if(contentType == 4) {
      Observable.create((ObservableOnSubscribe<List<ListItem>>) subscriber -> {
        List<ListItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(FileUtils.getFilesUri(),
                PROJECTION, null,
                null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // A null or empty cursor skips the scan, and an empty list is emitted.
        if(cursor != null && cursor.getCount() > 0) {
          LinkedHashMap<String, FileItem> selectedFileList =
                  SelectionManager.getInstance().getSelectedMap();
          while (cursor.moveToNext()) {
            // Each row has its own try, so a failing row is logged and skipped and the scan goes
            // on.
            try {
              String path = cursor.getString(1);
              ListItem item = new ListItem(path);
              if ((item.exists() && item.size != 0)) {
                boolean selected = selectedFileList.containsKey(path);
                int fileType = getFileType(item.name, extensionTypes);
                // Only files whose extension maps to type 4 are kept; every other type, including
                // 0 and -1, is dropped.
                if(fileType == 4) {
                  item.type = fileType;
                  item.isNormalView = true;
                  item.selected = selected;
                  items.add(item);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        if(cursor != null) {
          try {
            cursor.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        subscriber.onNext(items);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new FilesObserver(this));
    }
    if(contentType == 11) {
      Observable.create((ObservableOnSubscribe<List<ListItem>>) subscriber -> {
        List<String> addedItems = new ArrayList<>();
        List<ListItem> itemList = new ArrayList<>();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Eight extensions are turned into MIME types through the platform map, and markdown is
        // added by hand as the ninth, so nine placeholders meet nine arguments.
        String[] ext = {"pdf", "docx", "doc", "pptx", "ppt", "xls", "xlsx", "txt"};
        String[] mimeType = new String[9];
        for (int i=0; i < 8; i++) {
          String mimeTypes = mimeTypeMap.getMimeTypeFromExtension(ext[i]);
          mimeType[i] = mimeTypes;
        }
        mimeType[8] = "text/markdown";
        StringBuilder query = new StringBuilder();
        // Builds "mime_type=? OR mime_type=? ..." with one placeholder for each entry of mimeType.
        for (int i = 0; i < mimeType.length; i++) {
          query.append(i == 0 ? "mime_type=?" : (" OR mime_type=?"));
        }
        String order =  MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        Cursor cursor = context.getContentResolver().query(FileUtils.getFilesUri(),
                PROJECTION, query.toString(),
                mimeType, order);
        LinkedHashMap<String, FileItem> selectedFileList =
                SelectionManager.getInstance().getSelectedMap();
        if(cursor != null && cursor.getCount() > 0) {
          while (cursor.moveToNext()) {
            try {
              String path = cursor.getString(1);
              ListItem item = new ListItem(path);
              // addedItems holds the paths already taken, so a path returned by several rows is
              // listed once; the list lookup is linear, so each check grows with the result.
              if((!addedItems.contains(path) ) &&
                      (item.exists() && item.size != 0)) {
                addedItems.add(path);
                boolean selected = selectedFileList.containsKey(path);
                int fileType = getFileType(item.name, extensionTypes);
                // Type 0 (unknown extension) and -1 (empty name) are dropped; names with a mapped
                // extension, default archives and ".rev" names stay.
                if(fileType > 0) {
                  item.type = fileType;
                  item.isNormalView = true;
                  item.selected = selected;
                  itemList.add(item);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        if(cursor != null) {
          try {
            cursor.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        subscriber.onNext(itemList);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new DocumentsObserver(this));
    }
    if(contentType == 12){
      Observable.create((ObservableOnSubscribe<List<ListItem>>) subscriber -> {
        // Reads the public Downloads folder directly through File instead of the media store.
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A missing folder, a folder length of 0, a null listing or an empty listing all end in
        // onError instead of an empty list.
        if(!downloadDir.exists() || downloadDir.length() == 0){
          NullPointerException exception = new NullPointerException();
          subscriber.onError(exception);
          return;
        }
        File[] files = downloadDir.listFiles();
        if(files == null || files.length == 0) {
          NullPointerException exception = new NullPointerException();
          subscriber.onError(exception);
          return;
        }
        List<ListItem> fileList = new ArrayList<>();
        LinkedHashMap<String, FileItem> selectedFileList = SelectionManager.
                getInstance().getSelectedMap();
        // Only regular, non-empty files at the top level are listed; subfolders are not entered.
        for (File f : files) {
          if (f.exists() && f.length() != 0) {
            if (f.isFile()) {
              ListItem item = new ListItem(f.getPath());
              // The type comes straight from getFileType, so unknown extensions stay as type 0
              // here.
              item.type = getFileType(item.name, extensionTypes);
              item.isNormalView = true;
              item.selected = selectedFileList.containsKey(item.path);
              fileList.add(item);
            }
          }
        }
        // Sorts with FileItem's comparator in mode 3, since File.listFiles gives no guaranteed
        // order.
        Collections.sort(fileList, new FileItem.SortComparator(3));
        subscriber.onNext(fileList);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
              subscribe(new DownloadsObserver(this));
    }
  }
}
