/*
 * Gives SelectFileActivity its concrete browser, which shows the activity's empty-data view while
 * a directory is loading and hides it once loading ends.
 */
package rar.supper.module.filebrowser;

import android.view.View;

import unnamed.BaseActivity2;

public class SelectFileEmptyBrowser extends SelectFileActivity.SelectFileBrowser {

    public final SelectFileActivity activity;

    public SelectFileEmptyBrowser(SelectFileActivity activity, BaseActivity2 context) {
        // The qualified super call provides the enclosing activity instance that the inner
        // superclass needs.
        activity.super(context);
        this.activity = activity;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        if (this.activity.emptyView != null)
            this.activity.emptyView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
