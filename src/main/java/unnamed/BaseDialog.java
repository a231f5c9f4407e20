package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog whose view is built at construction, so callers can fill it before show().
 * isInteractive() tells whether back and outside taps close it.
 */
public abstract class BaseDialog {
    public final Context dialogContext;
    public final View view;
    public AlertDialog alertDialog;

    public BaseDialog(Context context) {
        this.dialogContext = context;
        this.view = createView();
    }

    public abstract View createView();

    public abstract void onCreated();

    public abstract void onDialogShown();

    public abstract boolean isInteractive();

    public void show() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(dialogContext).setView(view).create();
            alertDialog.setOnShowListener(dialog -> onDialogShown());
            onCreated();
        }
        alertDialog.setCancelable(isInteractive());
        alertDialog.show();
    }

    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
