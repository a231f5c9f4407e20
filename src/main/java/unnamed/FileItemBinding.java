/*
 * Builds and holds typed references to the views of one file-list row layout. inflate creates the
 * layout root without attaching it, adds it to the parent if asked, then looks up each required
 * child by resource ID in a fixed order. The first child not found makes it throw a
 * NullPointerException naming that view; otherwise it returns a binding holding the root and ten
 * children. All fields are final and set once by the constructor, so a binding keeps pointing at
 * the same views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import rar.supper.view.roundedview.RoundedImageView;

public final class FileItemBinding implements ViewBinding {
    /**
     * The inflated layout root; inflate casts it to LinearLayout and getRoot returns it.
     */
    public final LinearLayout rootView;
    public final AppCompatImageView removeButton;
    public final ConstraintLayout itemContainer;
    public final CircularProgressIndicator downloadProgress;
    public final LinearLayout itemGroup;
    public final AppCompatImageView selectStageImage;
    public final RoundedImageView thumbImage;
    public final ConstraintLayout controlsLayout;
    public final LinearLayout infoLayout;
    public final AppCompatTextView fileInfoText;
    public final AppCompatTextView titleText;
    /**
     * Only stores the references and does no null checks, so callers other than inflate must pass
     * views that already exist.
     */
    public FileItemBinding(LinearLayout rootView,
                           AppCompatImageView removeButton,
                           ConstraintLayout itemContainer,
                           CircularProgressIndicator downloadProgress,
                           LinearLayout itemGroup,
                           AppCompatImageView selectStageImage,
                           RoundedImageView thumbImage,
                           ConstraintLayout controlsLayout,
                           LinearLayout infoLayout,
                           AppCompatTextView fileInfoText,
                           AppCompatTextView titleText) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.itemContainer = itemContainer;
        this.downloadProgress = downloadProgress;
        this.itemGroup = itemGroup;
        this.selectStageImage = selectStageImage;
        this.thumbImage = thumbImage;
        this.controlsLayout = controlsLayout;
        this.infoLayout = infoLayout;
        this.fileInfoText = fileInfoText;
        this.titleText = titleText;
    }
    @Override
    public View getRoot() {
        return rootView;
    }
    public static FileItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with false lets the parent's layout parameters apply without attaching,
        // and makes inflate return the layout root itself rather than the parent, which the cast
        // in the return below relies on.
        View root = inflater.inflate(R.layout.item_file_list, parent, false);
        // Attaching is done by hand here, so parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Set to a view's name just before that view is looked up, so when a lookup fails and
        // breaks out, it still names the view that was missing.
        String missingName;
        // Any break leaves this labeled block and skips the return inside it, landing on the throw
        // after it.
        missingId: {
            missingName = "btRemove";
            final AppCompatImageView removeButton = root.findViewById(R.id.bt_remove);
            if (removeButton == null) {
                break missingId;
            }
            missingName = "clItemFile";
            final ConstraintLayout itemContainer = root.findViewById(R.id.cl_item_file);
            if (itemContainer == null) {
                break missingId;
            }
            missingName = "cpbDownloading";
            final CircularProgressIndicator downloadProgress = root.findViewById(R.id.cpb_downloading);
            if (downloadProgress == null) {
                break missingId;
            }
            missingName = "itemViewGroup";
            final LinearLayout itemGroup = root.findViewById(R.id.item_view_group);
            if (itemGroup == null) {
                break missingId;
            }
            missingName = "ivSelectStage";
            final AppCompatImageView selectStageImage = root.findViewById(R.id.iv_select_stage);
            if (selectStageImage == null) {
                break missingId;
            }
            missingName = "ivThumb";
            final RoundedImageView thumbImage = root.findViewById(R.id.iv_thumb);
            if (thumbImage == null) {
                break missingId;
            }
            missingName = "layoutControls";
            final ConstraintLayout controlsLayout = root.findViewById(R.id.layout_controls);
            if (controlsLayout == null) {
                break missingId;
            }
            missingName = "layoutInfo";
            final LinearLayout infoLayout = root.findViewById(R.id.layout_info);
            if (infoLayout == null) {
                break missingId;
            }
            missingName = "tvFileInfo";
            final AppCompatTextView fileInfoText = root.findViewById(R.id.tv_file_info);
            if (fileInfoText == null) {
                break missingId;
            }
            missingName = "tvTitle";
            final AppCompatTextView titleText = root.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; throws ClassCastException if the layout
            // root is not a LinearLayout.
            return new FileItemBinding((LinearLayout) root, removeButton, itemContainer, downloadProgress, itemGroup, selectStageImage, thumbImage, controlsLayout, infoLayout, fileInfoText, titleText);
        }
        // If, for example, the lookup for tv_file_info returns null, missingName is "tvFileInfo"
        // and the message reads "Missing required view with ID: tvFileInfo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
