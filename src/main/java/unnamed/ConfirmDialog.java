/*
 * Builds a confirmation dialog from an inflated layout binding and forwards taps on its two
 * buttons to a ConfirmListener. Every fluent setter writes into the binding that createView
 * assigns, so calling a setter before createView throws a NullPointerException. onDialogShown
 * focuses the text field and opens the keyboard when that field is visible, and it hides the
 * negative button and the message if they have no text. Both dismiss paths cast the context to
 * Activity to hide the keyboard, so any other context only logs the failed cast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.LayoutCustomizeDialogBinding;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    public LayoutCustomizeDialogBinding binding;
    public ConfirmListener listener;
    public final Context context;
    /**
     * Returned by isInteractive; nothing in this class sets it, so it stays false unless a caller
     * assigns it.
     */
    public boolean interactive;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDialogShown() {
        if (binding.edtText.getVisibility() == View.VISIBLE) {
            FileUtils.showKeyboard(this.context);
            binding.edtText.requestFocus();
        }
        // The empty checks run after showing, so they see what the setters wrote; if
        // setNegativeText was never called, only the positive button remains.
        if (TextUtils.isEmpty(binding.tvNegativeButton.getText())) {
            binding.tvNegativeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(binding.tvMessage.getText())) {
            binding.tvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreated() {

    }

    public ConfirmDialog setTitle(int resources) {
        binding.tvTitle.setText(resources);
        return this;
    }

    public ConfirmDialog setPositiveText(int resources) {
        binding.tvPositiveButton.setText(resources);
        return this;
    }

    public ConfirmDialog setNegativeText(int resources) {
        binding.tvNegativeButton.setText(resources);
        return this;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View viewId) {
        int id = viewId.getId();
        // Taps on the title and the message also arrive here but match neither id and are ignored.
        // With a null listener, neither button does anything.
        if (id == R.id.tv_negative_button) {
            if (this.listener != null)
                this.listener.onCancel();
        } else if (id == R.id.tv_positive_button) {
            if (this.listener != null)
                this.listener.onAccept();
        }
    }

    public void dismissDialog() {
        try {
            Activity activity = (Activity) this.context;
            // The keyboard work is posted to the UI thread, so these methods may be called from
            // another thread. In that case the posted block can run after the dialog is already
            // gone.
            activity.runOnUiThread(() -> {
                if (binding.edtText.getVisibility() == View.VISIBLE) {
                    binding.edtText.clearFocus();
                    FileUtils.hideKeyboard(this.context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismisses the dialog field directly rather than through the base dismiss, and does
        // nothing when no dialog was built.
        if (alertDialog != null) alertDialog.dismiss();
    }

    public ConfirmDialog setMessage(int resources) {
        binding.tvMessage.setText(resources);
        return this;
    }

    @Override
    public void dismiss() {
        try {
            Activity activity = (Activity) this.context;
            activity.runOnUiThread(() -> {
                if (binding.edtText.getVisibility() == View.VISIBLE) {
                    binding.edtText.clearFocus();
                    FileUtils.hideKeyboard(this.context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public View createView() {
        try {
            var inflater = LayoutInflater.from(dialogContext);
            binding = LayoutCustomizeDialogBinding.inflate(inflater);
            binding.tvMessage.setOnClickListener(this);
            binding.tvTitle.setOnClickListener(this);
            binding.tvNegativeButton.setOnClickListener(this);
            binding.tvPositiveButton.setOnClickListener(this);
            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the error is only logged and no view is returned. The binding may
            // then stay null, so later setters would throw.
            return null;
        }
    }

    public interface ConfirmListener {
        void onAccept();

        void onCancel();
    }
}
