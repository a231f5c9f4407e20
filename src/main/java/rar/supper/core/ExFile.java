/*
 * ExFile extends File so that paths on storage reachable only through the Storage Access Framework
 * go through DocumentsContract calls on persisted tree grants, while other paths use ordinary File
 * calls. Each overridden operation first calls isWritable on the path; a false answer sends it to
 * pathToUri, which maps the path into one of the granted trees from getScopedList and builds a
 * document Uri. uriToPath does the reverse mapping when trees are listed. Static caches shared by
 * all calls hold the scoped list, the last parent folder for each isWritable outcome, and probed
 * tree roots. requireElevation, elevate and the onActivityResult handlers ask for a missing grant,
 * persist it and resume the action.
 */
package rar.supper.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rar.supper.RarApp;
import rar.supper.dialog.ExFileInfoDialog;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.fileadvanced.NewFolderDialog;
import rar.supper.module.fileadvanced.RenameDialog;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.filebrowser.SelectFileActivity;

import unnamed.StringUtils;
import unnamed.ArchiveUtils;

public class ExFile extends File {
    /**
     * Maps a tree Uri to the card root path found by the marker-file probe in uriToPath. A stored
     * null means the probe ran and found nothing, so it is not repeated. The map is created lazily
     * on first use.
     */
    public static Map<Uri, String> rootPathsCache;

    /**
     * Pairs a persisted, writable tree Uri with the filesystem path that uriToPath derives from
     * it.
     */
    public static class ScopedDirItem {
        public String dir;
        public Uri uri;
    }

    /**
     * Time of the last rebuild of cachedScopedList, used by getScopedList for its five-second
     * reuse window.
     */
    public static long lastScopedListTime;
    public static ArrayList<ScopedDirItem> cachedScopedList;

    /**
     * Keeps only the read and write bits of the result flags, because takePersistableUriPermission
     * accepts only those. A failure is logged and not rethrown. The scoped list cache is cleared
     * in either case, so the next lookup re-reads the grants.
     */
    @SuppressLint("WrongConstant")
    public static void saveUriPermission(Uri uri, int flags) {
        if (uri != null) {
            try {
                RarApp.instance.getContentResolver().takePersistableUriPermission(uri, (flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) | (flags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cachedScopedList = null;
        }
    }

    /**
     * Chooses the granted directory with the lowest score. The score is the path length, plus 100
     * unless the card is the first one and the path contains that card's root. For example,
     * "/storage/emulated/0/Download" (28 characters) scores 28 against first card root
     * "/storage/emulated/0" and 128 against any other card, so 28 is kept. Returns null when there
     * are no grants or no cards.
     */
    public static String getScopedStartDir() {
        ArrayList<ScopedDirItem> scopedPaths = getScopedList();
        String bestPath = null;
        // Starting bound: a candidate must score under 10000 to be picked.
        int maxScore = 10000;
        List<ExternalCard.CardInfo> cards = ExternalCard.listExternalCards();
        for (ScopedDirItem item : scopedPaths) {
            for (int i = 0; i < cards.size(); i++) {
                try {
                    ExternalCard.CardInfo ci = cards.get(i);
                    int score = item.dir.length();
                    if (i != 0 || !item.dir.contains(ci.rootPath))
                        score += 100;
                    if (score < maxScore) {
                        maxScore = score;
                        bestPath = item.dir;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bestPath;
    }

    /**
     * Builds the list of granted trees from the persisted Uri permissions and reuses it for five
     * seconds. Only write grants are kept. A tree whose root no longer exists is dropped, unless
     * its document id starts with "primary:".
     */
    public static ArrayList<ScopedDirItem> getScopedList() {
        long curTime = System.currentTimeMillis();
        if (cachedScopedList != null && curTime - lastScopedListTime < 5000)
            return cachedScopedList;

        // The timestamp is set before the rebuild, so the five-second window counts from the start
        // of this scan.
        lastScopedListTime = curTime;
        ArrayList<ScopedDirItem> result = new ArrayList<>();
        List<UriPermission> permissions = RarApp.instance.getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : permissions) {
            if (!permission.isWritePermission())
                continue;
            ScopedDirItem item = new ScopedDirItem();
            item.uri = permission.getUri();
            DocumentFile docFile = DocumentFile.fromTreeUri(RarApp.instance, item.uri);
            if (!docFile.exists() && !DocumentsContract.getTreeDocumentId(item.uri).startsWith("primary:"))
                continue;
            item.dir = uriToPath(item.uri);
            result.add(item);
        }
        cachedScopedList = result;
        return result;
    }

    public static String lastExtCardPath;
    public static String lastNonExtCardPath;

    /**
     * Returns ExternalCard.isExternalCardPath(path), with the answer cached by parent folder.
     * lastNonExtCardPath holds the last parent that gave true and lastExtCardPath the last parent
     * that gave false. Later paths in either remembered folder skip the card check. Each field
     * holds only one folder, so alternating between folders recomputes the answer.
     */
    public static boolean isWritable(String path) {
        String parentPath = ArchiveUtils.parentPath(path);
        if (lastExtCardPath != null && lastExtCardPath.equals(parentPath))
            return false;
        if (lastNonExtCardPath != null && lastNonExtCardPath.equals(parentPath))
            return true;
        boolean result = ExternalCard.isExternalCardPath(path);
        if (result) {
            lastNonExtCardPath = parentPath;
        } else {
            lastExtCardPath = parentPath;
        }
        return result;
    }

    /**
     * Turns a tree Uri into a filesystem path. The tree document id is split at colons: the first
     * part names the volume and the second is the path inside it. For example,
     * "primary:Download/Rar" becomes the external storage directory plus "/Download/Rar". A
     * trailing "primary:" yields just that directory, because split drops trailing empty parts.
     * Any text after a second colon is ignored.
     */
    public static String uriToPath(Uri uri) {
        String uriDocumentId = DocumentsContract.getTreeDocumentId(uri);

        String[] parts = uriDocumentId.split(":");

        // This happens only when the id has nothing but colons, for example ":".
        if (parts.length == 0) {
            return "";
        }
        String fileRelativePath = parts.length < 2 ? "" : parts[1];
        String root;

        if (parts[0].equals("primary")) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // A volume other than primary is matched to the first card whose root path contains
            // the volume name.
            List<ExternalCard.CardInfo> cards = ExternalCard.listExternalCards();

            root = "";
            for (ExternalCard.CardInfo ci : cards) {
                if (ci.rootPath != null && ci.rootPath.contains(parts[0])) {
                    root = ci.rootPath;
                    break;
                }
            }
            if (root.isEmpty()) {
                // When no root contains the volume name, the answer cached for this Uri is used,
                // including a cached null from a failed probe.
                if (rootPathsCache == null)
                    rootPathsCache = new HashMap<>();
                root = rootPathsCache.get(uri);
                if (!rootPathsCache.containsKey(uri)) {
                    root = null;
                    List<ExternalCard.CardInfo> allCards = ExternalCard.listExternalCards();
                    // The probe uses the first card's path below its root as the relative location
                    // where a marker file is expected in every card.
                    ExternalCard.CardInfo baseCard = allCards.size() == 0 ? null : allCards.get(0);
                    if (baseCard != null && baseCard.rootPath != null && baseCard.path != null) {
                        String slashBasePath = ArchiveUtils.withTrailingSlash(baseCard.rootPath);
                        if (slashBasePath.length() < baseCard.path.length()) {
                            String basePathPart = baseCard.path.substring(slashBasePath.length());
                            // create file with card info in place
                            for (ExternalCard.CardInfo ci : allCards) {
                                if (ci.rootPath != null && ci.path != null) try {
                                    // Writes a marker named "path." plus the card root with
                                    // slashes turned into underscores. For example, root
                                    // "/storage/CARD" gives "path._storage_CARD". Creation
                                    // failures are skipped.
                                    new File(ArchiveUtils.withTrailingSlash(ci.path) + "path." + ci.rootPath.replace('/', '_')).createNewFile();
                                } catch (IOException e) {
                                    continue;
                                }
                            }
                            // Builds the marker's document id under the tree. A "/" is added only
                            // when the id has text after its colon, so a volume root id like
                            // "CARD:" is not followed by a slash.
                            String uriBasePart = uriDocumentId + (uriDocumentId.indexOf(':') + 1 != uriDocumentId.length() ? "/" : "") + ArchiveUtils.withTrailingSlash(basePathPart) +
                                    "path.";
                            // the card whose marker file is visible through the tree uri is its root
                            for (ExternalCard.CardInfo ci : allCards) {
                                if (ci.rootPath != null && ci.path != null) {
                                    Uri fileUri = DocumentsContract.buildDocumentUriUsingTree(uri, uriBasePart + ci.rootPath.replace('/', '_'));
                                    DocumentFile docFile = DocumentFile.fromTreeUri(RarApp.instance, fileUri);
                                    if (docFile.exists()) {
                                        root = ci.rootPath;
                                        rootPathsCache.put(uri, root);
                                        break;
                                    }
                                }
                            }
                            if (root == null) {
                                // Caches the failed probe so this Uri does not trigger another
                                // round of marker files.
                                rootPathsCache.put(uri, null);
                            }
                        }
                    }
                }
                if (root == null)
                    root = "";
            }
            // Last fallback: with two or more cards, an unresolved volume is mapped to the second
            // card.
            if (root.isEmpty() && cards.size() > 1) {
                root = cards.get(1).rootPath;
            }
        }

        // The separator is added only when there is a relative part, so a volume root maps to the
        // bare root path.
        if (!fileRelativePath.isEmpty())
            root = ArchiveUtils.withTrailingSlash(root);

        return StringUtils.concat(root, fileRelativePath);
    }

    /**
     * Rewritten by isScoped on every call.
     */
    public static ScopedMode scopedMode = ScopedMode.SCOPED_UNKNOWN;

    public enum ScopedMode {
        SCOPED_UNKNOWN,
        SCOPED_ENABLED,
        SCOPED_DISABLED
    }

    // Scoped access is always switched off here
    public static boolean isScoped() {
        // The field is overwritten on each call, so a value set elsewhere does not change this
        // check.
        scopedMode = ScopedMode.SCOPED_DISABLED;
        return scopedMode == ScopedMode.SCOPED_ENABLED;
    }

    public ExFile(String path) {
        super(path);
    }

    public ExFile(File dir, String name) {
        super(dir, name);
    }

    @Override
    public ExFile[] listFiles() {
        if (isScoped()) {
            String dir = getAbsolutePath();
            DocumentFile[] docList = listFiles(dir);
            ExFile[] result = new ExFile[docList.length];
            for (int i = 0; i < docList.length; i++) {
                try {
                    result[i] = new ExFile(ArchiveUtils.withTrailingSlash(dir) + docList[i].getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        } else {
            // File.listFiles returns null for an unreadable or non-directory path. That null is
            // passed through instead of being turned into an empty array.
            File[] files = super.listFiles();
            if (files == null)
                return null;
            ExFile[] result = new ExFile[files.length];
            for (int i = 0; i < files.length; i++) {
                try {
                    // Each entry is rewrapped as ExFile so that later calls on it go through the
                    // overridden methods.
                    result[i] = new ExFile(files[i].getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    @Override
    public boolean isDirectory() {
        // For paths where isWritable is false, the answer comes from the document provider. The
        // document is trusted only when its display name matches the last path segment. When
        // pathToUri gives no Uri or the names differ, File.isDirectory decides.
        String apiPath = getAbsolutePath();
        boolean isWritable = isWritable(apiPath);
        DocumentFile docFile = null;
        if (!isWritable) {
            Uri uri = pathToUri(apiPath);
            if (uri != null) {
                docFile = DocumentFile.fromTreeUri(RarApp.instance, uri);
                String docName = docFile.getName();
                if (docName != null && !docName.equals(ArchiveUtils.fileName(apiPath))) {
                    docFile = null;
                }
            }
        }
        return docFile == null ? super.isDirectory() : docFile.isDirectory();
    }

    @Override
    public boolean mkdir() {
        // An existing folder counts as success, which also keeps createDocument from being called
        // on a name that is already taken.
        if (exists()) {
            return true;
        }
        String apiPath = getAbsolutePath();
        String apiParent = ArchiveUtils.parentPath(apiPath);
        boolean isWritable = isWritable(apiPath);

        if (!isWritable) {
            Uri uRoot = pathToUri(apiParent);
            if (uRoot != null) {
                try {
                    // Creates the folder as a directory-type document in the parent's mapped Uri.
                    // Exceptions are logged, and success is judged by a fresh exists() check
                    // instead.
                    DocumentsContract.createDocument(RarApp.instance.getContentResolver(), uRoot, DocumentsContract.Document.MIME_TYPE_DIR, ArchiveUtils.fileName(apiPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return exists();
            }
        }
        // Also reached when isWritable is false but the parent maps to no granted tree.
        return super.mkdir();
    }

    @Override
    public boolean exists() {
        String apiPath = getAbsolutePath();
        boolean isWritable = isWritable(apiPath);

        if (!isWritable) {
            Uri uri = pathToUri(apiPath);
            if (uri != null) {
                Cursor cursor = null;
                try {
                    // Asks the provider for the document id column. Any returned row means the
                    // document exists, and any exception counts as absent. The cursor is closed in
                    // every case.
                    cursor = RarApp.instance.getContentResolver().query(uri,
                            new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                    return cursor != null && cursor.getCount() > 0;
                } catch (Exception e) {
                    return false;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return super.exists();
    }

    @Override
    public boolean delete() {
        String apiPath = getAbsolutePath();
        boolean isWritable = isWritable(apiPath);

        if (!isWritable) {
            Uri uri = pathToUri(apiPath);
            if (uri != null) {
                boolean result = false;
                try {
                    // The provider's boolean result is returned, and any exception from the call
                    // is treated as false.
                    result = DocumentsContract.deleteDocument(RarApp.instance.getContentResolver(), uri);
                } catch (Exception ignored) {
                }
                return result;
            }
        }
        return super.delete();
    }

    @Override
    public boolean renameTo(File f) {
        String apiPath = getAbsolutePath();
        boolean isWritable = isWritable(apiPath);

        // The document path is used only when neither source nor destination gives true from
        // isWritable. Otherwise File.renameTo runs.
        if (!isWritable && !isWritable(f.getAbsolutePath())) {
            ContentResolver contentResolver = RarApp.instance.getContentResolver();
            Uri uri = pathToUri(apiPath);
            if (uri != null) {
                String apiDstPath = f.getAbsolutePath();
                String apiDstDir = ArchiveUtils.parentPath(apiDstPath);
                try {
                    String parentPath = ArchiveUtils.parentPath(apiPath);
                    // Same parent folder: a plain rename to the destination's name.
                    if (parentPath.equals(apiDstDir)) {
                        DocumentsContract.renameDocument(contentResolver, uri, f.getName());
                    } else if (Build.VERSION.SDK_INT >= 24) {
                        Uri uRoot = pathToUri(parentPath);
                        Uri uRootDst = pathToUri(apiDstDir);
                        if (uRoot != null && uRootDst != null) {
                            // Different parent on API 24 and later: the document is moved between
                            // the two mapped parents. If either parent has no Uri, nothing is
                            // moved.
                            DocumentsContract.moveDocument(contentResolver, uri, uRoot, uRootDst);
                        }
                    } else {
                        return false;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Success is judged by whether the destination path now exists, not by the rename
                // or move call's return value.
                return new ExFile(apiDstPath).exists();
            }
        }
        return super.renameTo(f);
    }

    /**
     * Returns the child names of a granted directory, or an empty array when the path has no Uri
     * or listing fails.
     */
    public static String[] readDir(String path) {
        List<String> result = new ArrayList<>();
        try {
            DocumentFile[] files = ExFile.listFiles(path);
            for (DocumentFile file : files) {
                result.add(file.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (String[]) result.toArray(new String[0]);
    }

    /**
     * Opens a document through the provider and returns its raw file descriptor. detachFd hands
     * ownership of the descriptor to the caller, who must close it. Returns -1 when isWritable is
     * true for the path, when it maps to no granted tree, or when opening fails.
     */
    public static int openExFile(String path, boolean asReadWrite) {
        int ret = -1;
        String apiPath = new File(path).getAbsolutePath();
        boolean isWritable = isWritable(apiPath);

        if (!isWritable) {
            Uri uri = pathToUri(apiPath);
            if (uri != null) {
                try {
                    ParcelFileDescriptor pfd = RarApp.instance.getContentResolver().openFileDescriptor(uri, asReadWrite ? "rw" : "r");
                    if (pfd != null) {
                        ret = pfd.detachFd();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return ret;
    }

    /**
     * Returns null instead of throwing when the stream cannot be opened; the exception is only
     * logged.
     */
    public static InputStream getInputStream(File file) {
        InputStream result = null;
        try {
            if (!ExFile.isScoped()) {
                return new FileInputStream(file);
            } else {
                Uri uri = pathToUri(file.getAbsolutePath());
                if (uri != null)
                    result = RarApp.instance.getContentResolver().openInputStream(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * For paths where isWritable is false and the parent maps to a granted tree, a document is
     * created and its stream is returned. In every other case a FileOutputStream is returned,
     * which may throw FileNotFoundException.
     */
    public static OutputStream getOutputStream(File file) throws FileNotFoundException {
        String apiPath = file.getAbsolutePath();
        String apiParent = ArchiveUtils.parentPath(apiPath);
        boolean isWritable = isWritable(apiPath);

        if (!isWritable) {
            Uri uRoot = pathToUri(apiParent);
            if (uRoot != null) {
                ExFile dstFile = new ExFile(apiPath);
                // The existing document is removed first, so the new document can be created under
                // the same name.
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                OutputStream stream = null;
                ContentResolver contentResolver = RarApp.instance.getContentResolver();
                String fileName = ArchiveUtils.fileName(apiPath);
                String mimeType = "application/octet-stream";
                String ext = ArchiveUtils.extension(fileName);
                // The MIME type comes from the lower-cased extension, so "Photo.JPG" is looked up
                // as "jpg". Unknown extensions keep application/octet-stream.
                String extLowered = ext.toLowerCase(Locale.US);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String newMimeType = mime.getMimeTypeFromExtension(extLowered);
                if (newMimeType != null)
                    mimeType = newMimeType;
                try {
                    Uri newFileUri = DocumentsContract.createDocument(contentResolver, uRoot, mimeType, fileName);
                    if (newFileUri != null)
                        stream = contentResolver.openOutputStream(newFileUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the document could not be created or opened, the code falls back to direct
                // file output.
                return stream == null ? new FileOutputStream(file) : stream;
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * Maps a filesystem path to a document Uri in the first granted tree that contains it. Both
     * sides get a trailing slash before the prefix test, so "/a/bc" is not taken as inside "/a/b".
     * Returns null when no tree matches.
     */
    public static Uri pathToUri(String path) {
        String currentBasePath = null;
        Uri uriBase = null;
        List<ScopedDirItem> scopedList = getScopedList();

        for (ScopedDirItem scopedPath : scopedList) {
            if (!scopedPath.dir.isEmpty() && ArchiveUtils.withTrailingSlash(path).startsWith(ArchiveUtils.withTrailingSlash(scopedPath.dir))) {
                currentBasePath = scopedPath.dir;
                uriBase = scopedPath.uri;
                break;
            }
        }

        if (currentBasePath != null && uriBase != null) {
            String documentId = DocumentsContract.getTreeDocumentId(uriBase);
            // The tree's own folder maps to its root document. This comparison ignores case, but
            // the prefix test above does not.
            if (currentBasePath.equalsIgnoreCase(path))
                return DocumentsContract.buildDocumentUriUsingTree(uriBase, documentId);

            currentBasePath = ArchiveUtils.withTrailingSlash(currentBasePath);
            // Appends the path below the tree folder to the tree's document id. For example, with
            // id "primary:Download" and folder "/storage/emulated/0/Download", the path
            // ".../Download/x/a.rar" gives "primary:Download/x/a.rar". With id "primary:", no
            // slash is added.
            return DocumentsContract.buildDocumentUriUsingTree(uriBase,
                    StringUtils.newBuilder(documentId.indexOf(':') != documentId.length() - 1 ?
                            StringUtils.concat(documentId, "/") : documentId).append(path.substring(currentBasePath.length())).toString());
        } else
            return null;
    }

    /**
     * Lists the children of a granted directory. Unmapped paths, exceptions and a null listing all
     * return an empty array, never null.
     */
    public static DocumentFile[] listFiles(String dir) {
        Uri uri = pathToUri(dir);

        if (uri == null) {
            return new DocumentFile[0];
        }

        DocumentFile[] result = null;
        try {
            DocumentFile documentFile = DocumentFile.fromTreeUri(RarApp.instance, uri);
            result = documentFile.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? new DocumentFile[0] : result;
    }

    /**
     * Set to true just before a grant request is launched and cleared by the result handlers or
     * when the launch fails.
     */
    public static boolean elevateInProcess = false;

    public static String requireElevation(final String sdPath) {
        return requireElevation(new String[]{sdPath});
    }

    /**
     * Returns null when a granted tree's folder is a plain string prefix of the first path.
     * Otherwise it returns the first path for which isWritable is false, or null if every path
     * gives true. Empty or null input returns null.
     */
    public static String requireElevation(final String[] sdPaths) {
        if (sdPaths == null || sdPaths.length <= 0) return null;
        String rootPath = sdPaths[0];

        List<ScopedDirItem> scopedPaths = getScopedList();

        Uri uri = null;
        for (ScopedDirItem item : scopedPaths) {
            try {
                if (!rootPath.startsWith(item.dir))
                    continue;
                uri = item.uri;
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uri != null) return null;
        for (String path : sdPaths) {
            if (isWritable(path))
                continue;
            return path;
        }
        return null;

    }

    /**
     * Starts a grant request for the volume that holds sdPath. On API 29 and later this opens the
     * document tree picker after a short hint; on API 24 to 28 it asks for the whole volume.
     * Nothing happens when no StorageVolume is found. Below API 24, an info screen opens with code
     * 39 and carries the real request code in "resint", which the code 39 handlers pass to
     * openDocTree.
     */
    public static void elevate(String sdPath, Activity callerActivity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 24) {
            StorageManager sm = callerActivity.getSystemService(StorageManager.class);
            if (sm != null) {
                StorageVolume sv = sm.getStorageVolume(new File(sdPath));
                if (sv != null) {
                    Intent intent = null;
                    if (Build.VERSION.SDK_INT >= 29) {
                        Toast.makeText(callerActivity, R.string.file_access_card_info, Toast.LENGTH_SHORT).show();
                        intent = sv.createOpenDocumentTreeIntent();
                    } else
                        intent = sv.createAccessIntent(null);
                    if (intent != null)
                        try {
                            elevateInProcess = true;
                            callerActivity.startActivityForResult(intent, requestCode);
                            return;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(callerActivity, "SDCARD ERR01/ELEVATE API24+", Toast.LENGTH_LONG).show();
                            elevateInProcess = false;
                        }


                }
            }
        } else {
            try {
                elevateInProcess = true;
                Intent intent = new Intent(callerActivity, ExFileInfoDialog.class);
                intent.putExtra("resint", requestCode);
                callerActivity.startActivityForResult(intent, 39);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(callerActivity, "SDCARD ERR02/ELEVATE API23-", Toast.LENGTH_LONG).show();
                elevateInProcess = false;
            }
        }

    }

    /**
     * Handles only request 33. The grant is saved and the activity finished on success. Any result
     * for 33 returns true, and other codes return false.
     */
    public static boolean onActivityResult(SelectFileActivity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 33: {
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    saveUriPermission(data.getData(), data.getFlags());
                    activity.finish();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system tree picker restricted to local storage. Launch failures are only logged.
     */
    public static void openDocTree(Activity act, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            act.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 34 saves the granted tree and resumes processing, or finishes the activity when nothing
     * was granted. Code 39 is the info screen's reply: on success it opens the tree picker with
     * the forwarded request code, otherwise it clears the flag and finishes.
     */
    public static boolean onActivityResult(BackgroundCommand activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 34: {
                elevateInProcess = false;
                boolean started = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        saveUriPermission(uri, data.getFlags());
                        activity.startProcessing();
                        started = true;
                    }
                }
                if (!started)
                    activity.finish();
                return true;
            }
            case 39: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    openDocTree(activity, data.getIntExtra("resint", 0));
                } else {
                    elevateInProcess = false;
                    activity.finish();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Codes 31, 32 and 33 save the granted tree, then resume new-folder, rename or browsing for
     * the given path; browsing opens the picked tree's folder. If the picker for 33 is cancelled,
     * browsing moves to the best remaining granted folder. When none exists or it equals path, a
     * hint is shown and the activity finishes.
     */
    public static boolean onActivityResultByPath(Activity activity, int requestCode, int resultCode, Intent data, String path) {
        switch (requestCode) {
            case 31:
            case 32:
            case 33: {
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // saveUriPermission ignores a null Uri itself, so saving before the null check
                    // below is harmless.
                    saveUriPermission(data.getData(), data.getFlags());
                    Uri uri = data.getData();
                    if (uri != null) {
                        if (requestCode == 31) {
                            NewFolderDialog.startNewFolder(activity, path);
                        }
                        if (requestCode == 32) {
                            RenameDialog.startRenamePath(activity, path);
                        }
                        if (requestCode == 33) {
                            Intent intent = new Intent(activity, FileBrowserActivity.class);
                            intent.putExtra("compress_files_found", uriToPath(uri));
                            activity.startActivity(intent);
                        }
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED && requestCode == 33) {
                    String nextDir = getScopedStartDir();
                    if (nextDir == null || nextDir.equals(path)) {
                        Toast.makeText(activity, R.string.file_access_card_info, Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, FileBrowserActivity.class);
                        intent.putExtra("compress_files_found", nextDir);
                        activity.startActivity(intent);
                    }
                }
                return true;
            }

            // Code 39 is the info screen's reply: on success the tree picker opens with the
            // request code forwarded in "resint"; a cancel only clears the flag.
            case 39: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    openDocTree(activity, data.getIntExtra("resint", 0));
                } else {
                    elevateInProcess = false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same flow as onActivityResultByPath, applied to the browser's current folder. A granted tree
     * for code 33 becomes the current folder and the listing is reloaded. A cancelled code 33
     * moves to getScopedStartDir, or finishes when that gives null or the folder already shown.
     */
    public static boolean onActivityResult(FileBrowserActivity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 31:
            case 32:
            case 33: {
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    saveUriPermission(data.getData(), data.getFlags());

                    Uri uri = data.getData();
                    if (uri != null) {
                        if (requestCode == 31) {
                            NewFolderDialog.startNewFolder(activity, activity.fileBrowser.currentDir);
                        }
                        if (requestCode == 32) {
                            RenameDialog.startRenameItem(activity, activity.fileBrowser);
                        }
                        if (requestCode == 33) {
                            activity.fileBrowser.currentDir = uriToPath(uri);
                            activity.fileBrowser.dataLoader.navigateTo(activity.fileBrowser.currentDir);
                            activity.fileBrowser.loadArchiveEntries(null, false);
                        }
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED && requestCode == 33) {
                    String nextDir = getScopedStartDir();
                    if (nextDir == null || nextDir.equals(activity.fileBrowser.currentDir)) {
                        Toast.makeText(activity, R.string.file_access_card_info, Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else {
                        activity.fileBrowser.currentDir = nextDir;
                        activity.fileBrowser.dataLoader.navigateTo(activity.fileBrowser.currentDir);
                        activity.fileBrowser.loadArchiveEntries(null, false);
                    }
                }
                return true;
            }

            case 39: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    openDocTree(activity, data.getIntExtra("resint", 0));
                } else {
                    elevateInProcess = false;
                }
                return true;
            }
        }
        return false;
    }
}
