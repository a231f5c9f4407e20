/*
 * Finds the device's mounted storage volumes from the app's external files directories and backs a
 * dialog that explains the second volume. listExternalCards fills a static list that is reused for
 * five seconds, and every lookup helper here reads from it. Each entry keeps its app directory,
 * the storage root before "/Android/", whether it came first, and whether its volume is described
 * as USB. getExternalCardPath always takes the second entry, and the activity shows that path as
 * HTML text. It closes with RESULT_OK, carrying the path as "foldername" when the home-folder
 * button is used.
 */
package rar.supper.module.fileadvanced;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;

import rar.supper.RarApp;
import rar.supper.core.ExFile;

import unnamed.BaseActivity;
import unnamed.StringUtils;
import unnamed.AppUtils;

public class ExternalCard extends BaseActivity {
    /**
     * One mounted app directory: path is that directory, primary marks the first one returned by
     * the system, and usb comes from the volume description.
     */
    public static class CardInfo {
        public boolean primary;
        public boolean usb;
        public String path;
        // storage root, the part of path before "/Android/"
        public String rootPath;
    }

    /**
     * Shared by all static lookups and handed back as the same instance. Stays null until the
     * first scan.
     */
    public static ArrayList<CardInfo> cachedCards = null;
    /**
     * Time in milliseconds when cachedCards was last rebuilt; a rebuild less than 5000 ms ago is
     * reused.
     */
    public static long lastScanTime = 0;

    public static boolean isExternalCardSupported() {
        return true;
    }

    /**
     * A path such as /storage/ABCD-1234/Android/data/pkg/files gives the rootPath
     * /storage/ABCD-1234. Entries keep the system's order, so index 0 is the primary volume.
     */
    public static ArrayList<CardInfo> listExternalCards() {
        final long now = System.currentTimeMillis();
        // reuse the last scan for five seconds
        if (cachedCards != null && now - lastScanTime < 5000)
            return cachedCards;

        lastScanTime = now;
        // The list is replaced before scanning, so an early return below still caches an empty
        // list for five seconds.
        cachedCards = new ArrayList<>();
        File[] dirs = null;
        try {
            // A NullPointerException here leaves dirs null, and the result is the empty list.
            dirs = RarApp.instance.getExternalFilesDirs(null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (dirs == null)
            return cachedCards;
        for (int i = 0; i < dirs.length; ++i) {
            try {
                File dir = dirs[i];
                // Null entries stand for volumes that are not available right now and are skipped.
                if (dir == null) continue;

                String state = Environment.getExternalStorageState(dir);
                // Mounted, read-only and shared volumes are listed; any other state drops the
                // entry.
                if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)
                        || state.equals(Environment.MEDIA_SHARED)) {
                    CardInfo ci = new CardInfo();
                    String path = dir.getAbsolutePath();
                    ci.path = path;
                    ci.usb = false;
                    // StorageManager.getStorageVolume(File) needs API 24, so older devices always
                    // get usb false. Any exception in this chain is caught below and drops only
                    // this entry.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ci.usb = RarApp.instance
                                .getSystemService(StorageManager.class)
                                .getStorageVolume(new File(ci.path))
                                .getDescription(RarApp.instance).toUpperCase().contains("USB");
                    }
                    // The index is taken from dirs, not from cachedCards, so a skipped first entry
                    // leaves no card marked primary.
                    ci.primary = i == 0;
                    int p = path.indexOf("/Android/");
                    // Directories without "/Android/" get no root and are not listed.
                    if (p != -1) {
                        ci.rootPath = path.substring(0, p);
                        cachedCards.add(ci);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedCards;
    }

    /**
     * Returns false under scoped storage. Otherwise it returns true for any path under the primary
     * root, or for a path inside the matching card's app directory.
     */
    public static boolean isExternalCardPath(String path) {
        if (ExFile.isScoped())
            return false;
        CardInfo ci = findCardFor(path);
        if (ci != null && ci.primary)
            return true;

        ci = findCardFor(path);
        return ci != null && ci.path != null && path.startsWith(ci.path);
    }

    /**
     * Returns null when fewer than two volumes are listed. full picks the app directory; false
     * picks the storage root.
     */
    public static String getExternalCardPath(boolean full) {
        ArrayList<CardInfo> list = listExternalCards();
        if (list.size() < 2)
            return null;
        return full ? list.get(1).path : list.get(1).rootPath;
    }

    /**
     * Returns the first card in scan order whose root is a prefix of path. Returns null for a null
     * path or when nothing matches.
     */
    public static CardInfo findCardFor(String path) {
        for (CardInfo ci : listExternalCards()) {
            if (path != null && path.startsWith(ci.rootPath)) {
                return ci;
            }
        }
        return null;
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "external_card";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void btnok_clicked(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void btnhomefolder_clicked(View view) {
        Intent i = new Intent();
        // Hands the second volume's app directory back to the caller.
        String path = getExternalCardPath(true);
        i.putExtra("foldername", path);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_external_card);

        String path = getExternalCardPath(true);
        // With no second volume there is nothing to explain, so the activity closes at once.
        if (path == null) {
            finish();
            return;
        }
        // The message is built from four string resources, with the path inserted as a bold
        // paragraph, and is then rendered as HTML.
        StringBuilder sb = StringUtils.newBuilder(String.format(AppUtils.getStringById(R.string.extcard_ro_info1), StringUtils.concat("<p>&emsp;<b>", path, "</b></p>")), " ");
        sb.append(AppUtils.getStringById(R.string.extcard_ro_info3));
        String s1;
        s1 = sb.toString();
        sb = StringUtils.newBuilder(s1, "<br><br>");
        sb.append(AppUtils.getStringById(R.string.extcard_ro_info4));
        sb.append(" ");
        sb.append(AppUtils.getStringById(R.string.extcard_ro_info5));
        s1 = sb.toString();
        ((TextView) findViewById(R.id.extcard_info)).setText(AppUtils.fromHtmlCompat(s1));

        // Tapping the dialog's outer layout acts like Back.
        findViewById(R.id.cl_dialog_sd_card).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }
}
