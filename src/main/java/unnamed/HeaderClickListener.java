package unnamed;

import android.view.View;

/**
 * Tap on a file row of FileListAdapter3: hands the row position to the adapter's listener.
 */
public class HeaderClickListener extends ClickListener {
    public final FileListAdapter3 adapter;
    public final int position;

    public HeaderClickListener(FileListAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
