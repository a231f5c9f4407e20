package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of FilePickerFragment's list. The list needs no handling beyond the
 * RecyclerView's own, so every callback keeps the default.
 */
public class RecentScrollListener extends RecyclerView.OnScrollListener {
    public final FilePickerFragment fragment;

    public RecentScrollListener(FilePickerFragment fragment) {
        this.fragment = fragment;
    }
}
