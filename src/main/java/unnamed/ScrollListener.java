/*
 * Keeps the owning activity's suppressAutoScroll flag in step with how the RecyclerView is being
 * scrolled. Any drag or settle sets it and reaching idle clears it, so the flag is true only while
 * the list is in motion.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import rar.supper.module.filebrowser.SelectFileActivity;

public class ScrollListener extends RecyclerView.OnScrollListener
{
    public final SelectFileActivity.SelectFileBrowser owner;
    public ScrollListener(SelectFileActivity.SelectFileBrowser owner)
    {

        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast assumes the browser's activity field holds a SelectFileActivity; any other
        // activity type throws ClassCastException here.
        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            ((SelectFileActivity) this.owner.activity).suppressAutoScroll = false;
        }
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
        {
            ((SelectFileActivity) this.owner.activity).suppressAutoScroll = true;
        }

    }

}
