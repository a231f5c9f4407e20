package unnamed;

import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import rar.supper.RarApp;

/**
 * Enum singleton: the constructor runs on first use of INSTANCE and reads RarApp.instance, so that
 * must already be set.
 */
public enum IconCache {
    INSTANCE;

    public final HashMap<String, Drawable> iconMap;
    public boolean loaded;
    public long lastUpdate;

    IconCache() {
        // Only iconMap is kept; the other calls are evaluated for their side effects.
        Arrays.asList("jpg", "jpeg", "png", "bmp", "gif");
        new HashSet<>();
        iconMap = new HashMap<>();
        MimeTypeMap.getSingleton();
        RarApp.instance.getPackageManager();
    }
}
