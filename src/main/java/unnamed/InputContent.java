/*
 * Wraps a content URI, its ClipDescription and a link URI behind one interface. On API 25 and
 * later the values go into a platform InputContentInfo, and its permission request and the object
 * itself are exposed. On older versions the values are kept in plain fields, permission requests
 * do nothing, and the raw content is null.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {
    public final InputContentSource impl;

    public InputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        // InputContentInfo exists only from API 25 on, so older devices must take the field-based
        // path.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentApi25(contentUri, description, linkUri);
        } else {
            impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Lets a caller supply an existing implementation, for example one built around an
     * InputContentInfo it already holds.
     */
    public InputContent(InputContentSource impl) {
        this.impl = impl;
    }

    public interface InputContentSource {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getRawContent();
    }

    public static final class InputContentApi25 implements InputContentSource {
        public final InputContentInfo info;

        /**
         * The argument must be an InputContentInfo, or this cast throws ClassCastException.
         */
        public InputContentApi25(Object impl) {
            info = (InputContentInfo) impl;
        }

        public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @Override
        public Object getRawContent() {
            // Returns the wrapped InputContentInfo itself, the same object on every call.
            return info;
        }
    }

    public static final class LegacyInputContent implements InputContentSource {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // nothing to request before API 25
        }

        @Override
        public Object getRawContent() {
            // There is no platform object on this path, so callers must handle null.
            return null;
        }
    }
}
