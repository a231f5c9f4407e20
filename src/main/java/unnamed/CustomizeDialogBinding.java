/*
 * Inflates the custom dialog layout and keeps direct references to its root LinearLayout, edit
 * field, body container, and the title, message and two button text views. inflate looks up each
 * child by ID in a fixed order and builds the binding only if every lookup succeeds. The first
 * missing view ends the search and is named in a NullPointerException, so a constructed binding
 * from inflate never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public final class CustomizeDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatEditText edtText;
    public final RelativeLayout llBody;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvNegativeButton;
    public final AppCompatTextView tvPositiveButton;
    public final AppCompatTextView tvTitle;

    /**
     * Performs no checks; only inflate verifies that each view exists before calling this.
     */
    public CustomizeDialogBinding(LinearLayout root,
                                  AppCompatEditText edtText,
                                  RelativeLayout llBody,
                                  AppCompatTextView tvMessage,
                                  AppCompatTextView tvNegativeButton,
                                  AppCompatTextView tvPositiveButton,
                                  AppCompatTextView tvTitle)
    {
        this.root = root;
        this.edtText = edtText;
        this.llBody = llBody;
        this.tvMessage = tvMessage;
        this.tvNegativeButton = tvNegativeButton;
        this.tvPositiveButton = tvPositiveButton;
        this.tvTitle = tvTitle;
    }

    @Override public View getRoot() {
        return root;
    }

    /**
     * Inflating with a null parent and attachToRoot false returns a detached tree, and no parent
     * layout params are applied to the root.
     */
    public static CustomizeDialogBinding inflate(LayoutInflater inflater) {
        // Holds the field name of the first view that was not found; later views are never looked
        // up once one fails.
        String missingId;
        View view = inflater.inflate(R.layout.layout_customize_dialog, null, false);
        AppCompatEditText edtText = view.findViewById(R.id.edt_text);
        if (edtText != null) {
            RelativeLayout llBody = view.findViewById(R.id.ll_body);
            if (llBody != null) {
                AppCompatTextView tvMessage = view.findViewById(R.id.tv_message);
                if (tvMessage != null) {
                    AppCompatTextView tvNegativeButton = view.findViewById(R.id.tv_negative_button);
                    if (tvNegativeButton != null) {
                        AppCompatTextView tvPositiveButton = view.findViewById(R.id.tv_positive_button);
                        if (tvPositiveButton != null) {
                            AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                // The cast requires the layout's top element to be a LinearLayout;
                                // any other root type throws ClassCastException here.
                                return new CustomizeDialogBinding((LinearLayout) view, edtText, llBody, tvMessage, tvNegativeButton, tvPositiveButton, tvTitle);
                            } else {
                                missingId = "tvTitle";
                            }
                        } else {
                            missingId = "tvPositiveButton";
                        }
                    } else {
                        missingId = "tvNegativeButton";
                    }
                } else {
                    missingId = "tvMessage";
                }
            } else {
                missingId = "llBody";
            }
        } else {
            missingId = "edtText";
        }
        // Reached only after a failed lookup; e.g. if tv_message is absent while edt_text and
        // ll_body exist, the message ends with "tvMessage".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
