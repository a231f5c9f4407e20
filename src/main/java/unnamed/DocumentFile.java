/*
 * Abstract base for an entry in a file tree that can list its children, say whether it is a
 * directory, give its name and tell whether it exists. fromTreeUri builds the root entry for a
 * document tree URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFile {

    /**
     * The parent argument is not stored here.
     */
    public DocumentFile(DocumentFile parent) {
    }

    public abstract DocumentFile[] listFiles();

    public abstract boolean isDirectory();

    public abstract String getName();

    public abstract boolean exists();

    public static DocumentFile fromTreeUri(Context content,
                                           Uri treeUri) {
        // Turns the tree URI into the document URI of the tree's root document, then wraps it in a
        // FileEntryWithSize whose parent is null.
        return new FileEntryWithSize(null, content, DocumentsContract.buildDocumentUriUsingTree(
                treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
    }
}
