/*
 * Static helpers that use the application instance for system services: a notification sound, the
 * clipboard, a CPU core count, available memory, text direction and path checks. They also keep a
 * capped most-recent-first list of strings in default shared preferences, stored as a JSON array
 * string and written through prefStringsAppend.
 */
package rar.supper.core.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

import rar.supper.RarApp;

public class SystemF {

    public static void alarm() {
        // The sound plays only if the user turned on the "prefs_sound" preference, which is off by
        // default. Playback errors are ignored.
        if (getSharedPref().getBoolean("prefs_sound", false)) {
            try {
                RingtoneManager.getRingtone(RarApp.instance, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyToClipboard(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) RarApp.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                //获取标题，从0到10，10最大
                String temp = text.substring(0, Math.min(10, text.length()));
                // A null text throws at the substring call; the catch swallows it, so the
                // clipboard is left unchanged.
                clipboard.setPrimaryClip(ClipData.newPlainText(temp, text));
            }
        } catch (Exception exceptione) {
            exceptione.printStackTrace();
        }
    }

    /**
     * @return The number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     */
    public static int getCpuNumber() {
        int cores = 0;

        try {
            File dir = new File("/sys/devices/system/cpu");
            File[] files = dir.listFiles();
            int length = (files != null) ? files.length : 0;
            for (int i = 0; i < length; i++) {
                try {
                    // Counts only entries such as cpu0 or cpu12. Other entries in the same
                    // directory, such as cpufreq, do not match.
                    if (files[i].getName().matches("cpu[0-9]+"))
                        cores++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

        // Takes the larger of the sysfs count and the runtime count, with a floor of 1. For
        // example, 8 cpuN entries and 6 available processors give 8. If the directory cannot be
        // read, the runtime count is used.
        return Math.max(cores, Runtime.getRuntime().availableProcessors()) > 0 ? Math.max(cores, Runtime.getRuntime().availableProcessors()) : 1;
    }

    public static long getFreeMem() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) Objects.requireNonNull(RarApp.instance.getSystemService(Context.ACTIVITY_SERVICE));
        am.getMemoryInfo(mi);
        // Memory above the low-memory threshold. For example, 500 MB available with a 200 MB
        // threshold gives 300 MB.
        long mem = mi.availMem - mi.threshold;
        // never report less than 64 MB
        if (mem < 67108864L) {
            mem = 67108864L;

        }

        return mem;
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(RarApp.instance);
    }

    public static boolean isPathWritable(String canonicalPathToCheck) {
        return new File(canonicalPathToCheck).canWrite();
    }

    public static boolean isRTL() {
        // Tests only the first character of the locale's display name; any direction other than
        // left-to-right, including neutral, counts as RTL.
        return Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) != Character.DIRECTIONALITY_LEFT_TO_RIGHT;
    }

    public static boolean isSymlink(File file) {
        try {
            String absolutePath = file.getAbsolutePath();
            String canonicalPath = file.getCanonicalPath();
            // Any path whose canonical form differs is reported as a link, including one that
            // differs only by "." or ".." segments.
            return !absolutePath.equals(canonicalPath);
        } catch (IOException e) {
            // If we are unable to read file, assume it's not a sym link.
            return false;
        }
    }

    /**
     * Keeps the list free of duplicates and newest first. Appending "b" to [a, b, c] with
     * maxNumber 2 gives [b, a, c] and then saves [b, a].
     */
    public static void prefStringsAppend(String prefName, String string, int maxNumber) {
        SharedPreferences prefs = SystemF.getSharedPref();
        ArrayList<String> list = prefStringsRead(prefs, prefName);

        // Add the new value to a top of the list
        list.remove(string);
        list.add(0, string);

        List<String> limited = list;
        if (list.size() > maxNumber) {
            limited = list.subList(0, maxNumber);
        }

        SharedPreferences.Editor editor = prefs.edit();
        prefStringsSave(editor, prefName, limited);
        editor.apply();
    }

    public static ArrayList<String> prefStringsRead(SharedPreferences prefs, String prefName) {
        ArrayList<String> list = new ArrayList<>();

        try {
            // A missing key reads as an empty list. A stored value that is not valid JSON also
            // yields an empty list, after the stack trace is printed.
            String array = prefs.getString(prefName, "[]");
            JSONArray jarray = new JSONArray(array);
            for (int i = 0; i < jarray.length(); i++)
                list.add(jarray.getString(i));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Only fills the editor; the caller must apply or commit it.
     */
    public static void prefStringsSave(SharedPreferences.Editor editor, String prefName, List<String> list) {
        JSONArray jarray = new JSONArray(list);
        editor.putString(prefName, jarray.toString());
    }

}
