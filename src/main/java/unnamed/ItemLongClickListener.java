package unnamed;

import android.view.View;

/**
 * A tap on a file row: hands the row's item to the adapter's bindItem (the item click).
 */
public class ItemLongClickListener extends ClickListener {

	public final FileListAdapter adapter;
	public final FileItem item;
	public final int position;

	public ItemLongClickListener(FileListAdapter adapter, FileItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.bindItem(item, position);
	}
}
