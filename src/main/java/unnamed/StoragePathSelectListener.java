package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public class StoragePathSelectListener implements ConfigAdapter.ItemActionListener {

	public final ArchiveBrowserPresenter host;

	public StoragePathSelectListener(ArchiveBrowserPresenter host) {
		this.host = host;
	}

	@Override
	public void onItemClicked(String path, int position) {
		// if position=1 contains none of external path
		if (TextUtils.isEmpty(host.sdCardDir) && position == 1) {
			// Position 1 is the SD card entry. With no SD card directory, only a toast is shown
			// and the mode and directory stay unchanged.
			Activity activity = host.activity;
			AppUtils.showToast((Context) activity, activity.getString(R.string.sd_card_desc));
			// hide storage popup
			host.storagePopup.dismiss();
			return;
		}

		// check sd card mode
		host.onSdCard = position == 1;
		// onSdCard is assigned first, since the directory chosen below depends on it.
		host.updateRootIcon();
		// change current file path
		host.currentDir = host.onSdCard ? host.sdCardDir : host.defaultStartDir;
		// reload path
		host.onReloadRequired();
		host.storagePopup.dismiss();
	}

	@Override
	public void onItemDeleted(String item, int position) {
		// do nothing
	}
}
