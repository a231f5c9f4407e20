/*
 * Static helpers shared by the file screens: a table from lower-case extension to a numeric type
 * id and the icon for each id, the icon of an APK file, content URIs and ACTION_VIEW intents for
 * opening a file or the store listing, the default storage folders, soft-keyboard handling, and a
 * background update that moves history rows to a renamed path. The extension table is filled once
 * in the static block, and getTypeMap returns that same map, not a copy, so a change made through
 * it is seen by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rar.supper.core.ListItem;
import rar.supper.database.AppDatabase;

/**
 * All members are static, and TYPES is the only state the class holds.
 */
public class FileUtils {

    /**
     * Type ids by lower-case extension: 1 image, 2 video, 3 audio, 4 apk, 5 pdf, 6 word, 7 excel,
     * 8 powerpoint, 9 text, 13 zip, 14 rar (the ids that history entries use). Folders are 10 (a
     * media folder) and 30; other archives get 19 from MediaFileLoader.getFileType.
     */
    private static final HashMap<String, Integer> TYPES = new HashMap<>();

    static {
        // Each extension is listed once across these calls; a repeated extension would keep only
        // the id of the later call.
        putTypes(1, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
        putTypes(2, "mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv");
        putTypes(3, "mp3", "wav", "flac", "aac", "ogg", "m4a", "wma", "amr");
        putTypes(4, "apk");
        putTypes(5, "pdf");
        putTypes(6, "doc", "docx");
        putTypes(7, "xls", "xlsx");
        putTypes(8, "ppt", "pptx");
        putTypes(9, "txt", "md");
        putTypes(13, "zip");
        putTypes(14, "rar");
    }

    /**
     * Keys are stored exactly as given, all in lower case here, so a lookup with an upper-case
     * extension finds nothing unless the caller lower-cases it first.
     */
    private static void putTypes(int type, String... extensions) {
        for (String extension : extensions) {
            TYPES.put(extension, type);
        }
    }

    public static HashMap<String, Integer> getTypeMap() {
        return TYPES;
    }

    /**
     * Several ids share an icon: 5 to 9 the document icon, the folder ids 10 and 30 the folder
     * icon, and the archive ids 13, 14 and 19 the archive icon. Any other id, such as the date
     * header's -1, gets the unknown-file icon.
     */
    public static int getFileIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.vector_file_image;
            case 2:
                return R.drawable.vector_file_video;
            case 3:
                return R.drawable.all_vector_header_music;
            case 4:
                return R.drawable.vector_file_apk;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return R.drawable.all_vector_ic_header_docs;
            case 10:
            case 30:
                return R.drawable.vector_folder;
            case 13:
            case 14:
            case 19:
                return R.drawable.vector_file_archive;
            default:
                return R.drawable.vector_file_unknow;
        }
    }

    // The icon of an APK file that is not installed, or null when it can't be read.
    public static Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The archive is not installed, so loadIcon reads the APK's resources from these source
        // paths, which must point at the file itself.
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return info.applicationInfo.loadIcon(pm);
    }

    /**
     * The dimension is converted to whole pixels for the current display density.
     */
    public static int getDimenPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * The MediaStore table of every file on the external volume, not only media files.
     */
    public static Uri getFilesUri() {
        return MediaStore.Files.getContentUri("external");
    }

    // A content URI that other apps may read, through the app's FileProvider.
    public static Uri getShareUri(Context context, String path) {
        // The authority is the package name plus ".provider", so it must match the provider the
        // app declares; a path outside the provider's configured roots makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    public static void openFile(Context context, ListItem item) {
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(ArchiveUtils.extension(item.path).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getShareUri(context, item.path), mime == null ? "*/*" : mime);
        // The read grant lets the receiving app open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    // Moves the history entries of a renamed file to its new path.
    public static Completable rename(Activity activity, String oldPath, String newPath) {
        // The update runs on the io scheduler and completion is delivered on the main thread;
        // nothing runs until the caller subscribes.
        return Completable.fromAction(() -> AppDatabase.getInstance(activity).queryDB().updateEntity(oldPath, newPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isInvalidFileName(String name) {
        for (char c : name.toCharArray()) {
            // True when the name contains any of the nine characters \ / : * ? " < > |; an empty
            // name counts as valid, and a null name throws NullPointerException.
            if ("\\/:*?\"<>|".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static String getDefaultDir() {
        // The root of primary shared storage, as an absolute path.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getDefaultExtractDir() {
        // The public Download folder, also the fallback when no extract folder is set.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    // The extract folder chosen in Settings, else Download.
    public static String getDefaultExtractPath() {
        return AppUtils.getSharedPref().getString("prefs_def_extr_folder", getDefaultExtractDir());
    }

    // Ends in "/": relative archive names are appended to it.
    public static String getDefaultArchiveDir() {
        return getDefaultExtractDir() + "/";
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is closed explicitly; being a toggle, a call
        // while the keyboard is already shown hides it instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so it must be attached to a window; flag 0 hides
        // the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context) {
        // A context that is not an Activity, such as the application context, leaves the keyboard
        // as it is.
        if (context instanceof Activity) {
            hideKeyboard(((Activity) context).getWindow().getDecorView());
        }
    }

    // The search key of a search field closes the keyboard; the list is already filtered as typed.
    public static boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(view);
            return true;
        }
        // Any other action returns false, so the field's default handling still runs.
        return false;
    }

    public static void openStore(Activity activity) {
        try {
            // The store app is tried first through its own scheme; if no app can handle it,
            // startActivity throws ActivityNotFoundException and the web page of the same listing
            // opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl(activity))));
        }
    }

    // The policy's own address is not in the app: its store page, which links the policy, stands in.
    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl(activity))));
    }

    private static String getStoreUrl(Context context) {
        // Built from the running package name, so each build opens its own listing.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void showVersion(Activity activity) {
        try {
            // The toast prefixes the installed versionName with "v", so 2.1 shows as v2.1.
            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            AppUtils.showToast(activity, String.format("v%s", version));
        } catch (PackageManager.NameNotFoundException e) {
            // Only the checked NameNotFoundException is caught; it is logged and no toast appears.
            e.printStackTrace();
        }
    }
}
