package unnamed;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.module.filebrowser.SelectFileActivity;

/**
 * The picker's storage popup: position 0 is internal storage, 1 the SD card, which the popup
 * offers only when a card is found.
 */
public class StorageSelectListener implements ConfigAdapter.ItemActionListener {

	public final SelectFileActivity.SelectFileBrowser host;

	public StorageSelectListener(SelectFileActivity.SelectFileBrowser host) {
		this.host = host;
	}

	@Override
	public void onItemClicked(String path, int position) {
		SelectFileActivity activity = (SelectFileActivity) host.activity;
		activity.sdCardRoot = position == 1;
		activity.accountTypeIcon.setImageResource(activity.sdCardRoot
				? R.drawable.all_vector_folder_root_sd : R.drawable.all_vector_folder_root);
		host.currentDir = activity.sdCardRoot ? host.sdCardRootPath : host.internalRootPath;
		host.onReloadRequired();
		host.storageMenu.dismiss();
	}

	@Override
	public void onItemDeleted(String item, int position) {
	}
}
