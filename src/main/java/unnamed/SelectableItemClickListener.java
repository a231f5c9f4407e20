/*
 * Toggles one file item's selection on click, records the change in the shared selection map and
 * redraws the item's row.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashMap;

public class SelectableItemClickListener extends ClickListener {

	public final FileListAdapter adapter;
	public final FileItem item;
	public final int position;

	public SelectableItemClickListener(FileListAdapter adapter, FileItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		item.selected = !item.selected;
		LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
		if (item.selected) {
			// Only the path key matters here: the map value is left null, and insertion order
			// follows the order in which paths were selected.
			selectedMap.put(item.path, null);
		} else {
			selectedMap.remove(item.path);
		}

		adapter.bindItemWithSelection(item, position, item.selected);
		adapter.notifyItemChanged(position);
	}
}
