/*
 * Path and extension helpers working on '/'-separated strings. isArchive and isDefaultArchive
 * match a file's extension against a shared list of masks, where '#' stands for one digit. The
 * other helpers split on the last '/' or '.'. The list is filled lazily by whichever check runs
 * first: isArchive asks RarCore for its extensions and isDefaultArchive uses the built-in list,
 * and that first choice then stays for both.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

import rar.supper.core.RarCore;

public class ArchiveUtils {

    /**
     * Masks such as r## cover numbered parts like r00 to r99.
     */
    public static final String[] defaultArchiveExts = new String[]{
            "rar", "r##",
            "zip", "zipx", "z##", "jar",
            "7z",
            "gz", "tgz",
            "bz2", "bz", "tbz", "tbz2",
            "xz", "txz",
            "lz", "tlz",
            "tar",
            "iso",
            "lzh", "lha",
            "arj", "a##",
            "z", "taz",
            "001"
    };
    /**
     * Null until the first check, and never reset afterwards.
     */
    public static String[] archiveExts;

    public static boolean isDefaultArchive(String path) {
        if (archiveExts == null) {
            archiveExts = defaultArchiveExts;
        }
        String ext = extension(path).toLowerCase(Locale.US);
        // rev is accepted here even when the mask list does not hold it.
        if (TextUtils.equals(ext, "rev")) {
            return true;
        }
        for (String mask : archiveExts) {
            if (maskMatch(ext, mask))
                return true;
        }
        return false;
    }

    public static boolean isArchive(String path) {
        if (archiveExts == null) {
            try {
                String exts = RarCore.libGetAllArcExt();
                exts = exts.toLowerCase(Locale.US);
                // The library string is split on '|' into masks. If any step throws, the built-in
                // list is used.
                archiveExts = exts.split("\\|");
            } catch (Exception e) {
                e.printStackTrace();
                archiveExts = defaultArchiveExts;
            }
        }
        String ext = extension(path).toLowerCase(Locale.US);
        for (String mask : archiveExts) {
            if (maskMatch(ext, mask))
                return true;
        }
        return false;

    }

    /**
     * Null gives "" and an empty path stays empty rather than becoming "/".
     */
    public static String withTrailingSlash(String path) {
        if (path == null) {
            return "";
        }
        if (!path.isEmpty() && !path.endsWith("/")) {
            return StringUtils.concat(path, "/");
        }

        return path;

    }

    /**
     * With parent a/b, a/b/c is a direct child, but a/b/c/d and a/bc are not. With an empty
     * parent, any non-empty path without '/' qualifies.
     */
    public static boolean isDirectChild(String parent, String path) {
        if (!path.startsWith(parent)) return false;
        int pl = parent.length();
        if (parent.endsWith("/") || parent.isEmpty()) {
            return path.length() > pl && path.indexOf('/', pl) == -1;
        } else {
            return path.length() > pl + 1
                    && path.charAt(pl) == '/'
                    && path.indexOf('/', pl + 1) == -1;
        }
    }

    public static String replaceExtension(String path, String extension) {
        if (path == null)
            return "";

        int dot = path.lastIndexOf(".");
        int slash = path.lastIndexOf("/");
        if (slash == -1)
            slash = 0;
        else
            slash = slash + 1;
        // A dot in a directory name or at the start of the file name is not an extension: .cfg
        // with zip gives .cfg.zip.
        if (dot <= slash)
            dot = -1;

        // A null extension strips the existing one, so dir/a.txt gives dir/a.
        if (extension == null)
            return dot > 0 ? path.substring(0, dot) : path;
        else if (dot < 0)
            return StringUtils.concat(path, ".", extension);
        else
            return path.substring(0, dot + 1) + extension;
    }

    // Appends ".extension" unless the name already ends with it (in any case).
    public static String addExtension(String path, String extension) {
        return extension(path).equalsIgnoreCase(extension) ? path : path + "." + extension;
    }

    public static boolean isAbsolutePath(String path) {
        if (path != null) {
            return path.startsWith("/");
        }
        return false;
    }

    public static String fileName(String path) {
        String result;
        if (path == null)
            return "";

        int slash = path.lastIndexOf("/");
        if (slash == -1)
            result = path;
        else
            result = path.substring(slash + 1);
        return result;
    }

    // '#' in a mask matches any single digit
    private static boolean maskMatch(String str, String mask) {
        // Lengths must match, so r## never matches r1 or r100.
        if (str.length() != mask.length())
            return false;
        boolean result;
        for (result = true; result && str.length() > 0; ) {
            char ch = str.charAt(0);
            char mch = mask.charAt(0);
            result = ((mch == '#' || ch == mch) && (mch != '#' || Character.isDigit(ch)));
            str = str.substring(1);
            mask = mask.substring(1);
        }
        return result;
    }

    /**
     * a/b/c gives a/b, while /x and a path without '/' both give the empty string.
     */
    public static String parentPath(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            int index = path.lastIndexOf("/");
            if (index < 0) {
                return "";
            }
            return path.substring(0, index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";


    }

    /**
     * Only the file-name part is searched, so dir.d/file has no extension and a.tar.gz gives gz.
     */
    public static String extension(String path) {
        String str = fileName(path);

        int dot = str.lastIndexOf(".");
        return (dot == -1) ? "" : str.substring(dot + 1);
    }

}
