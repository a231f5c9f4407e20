/*
 * Relays callbacks from the file picker view to the library fragment, keeping the row selections
 * of its compressed and extracted tabs, and the picker bar's visibility, in step with the picker's
 * own contents.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import rar.supper.view.filepicker.FilePickerView;

public class FilePickerListener implements FilePickerView.Callback {

	public final LibraryFragment owner;

	public FilePickerListener(LibraryFragment ref) {
		owner = ref;
	}

	@Override
	public void onItemAdded(String pathEvt, int size) {
		// deselect
		Fragment compressed = owner.compressedTab;
		// A tab is only updated when it exists, is currently visible and has an adapter; a hidden
		// tab keeps its selection of that path.
		if (compressed != null && compressed.isVisible()
				&& owner.compressedTab.adapter != null) {
			owner.compressedTab.adapter.deselectPath(pathEvt);
		}
		// deselect
		Fragment extracted = owner.extractedTab;
		if (extracted != null && extracted.isVisible()
				&& owner.extractedTab.adapter != null) {
			owner.extractedTab.adapter.deselectPath(pathEvt);
		}
	}

	@Override
	public void onSelectionChanged(boolean isVisible) {
		AppUtils.logDebug(String.valueOf(isVisible));
		// The flag means the selection is empty: the picker bar is hidden then and shown otherwise.
		owner.binding.layoutSmartFilePicker.setVisibility(isVisible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onCleared() {
		// deselect
		if (owner.compressedTab != null && owner.compressedTab.adapter != null) {
			owner.compressedTab.adapter.deselectAll();
		}
		// deselect
		if (owner.extractedTab != null && owner.extractedTab.adapter != null) {
			owner.extractedTab.adapter.deselectAll();
		}
	}

	@Override
	public void onAction(int action) {

	}
}
