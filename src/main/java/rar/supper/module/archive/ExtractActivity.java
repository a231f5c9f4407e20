/*
 * Shows a searchable, sortable list of archive files with multi-select and a sort popup. initViews
 * builds the toolbar, popup, adapter and picker bar, then runs ExtractLoader.loadItems on an io
 * thread and passes the result to an ExtractSubscriber on the main thread; showItems and
 * onLoadFinished are the two view callbacks that end the loading state. Search text filters the
 * adapter, and long presses toggle a selection mode backed by the shared SelectionManager map.
 * EventBus file events drop deleted items or apply renames. Disposables passed to onTaskEvent are
 * collected and disposed in onDestroy.
 */
package rar.supper.module.archive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityArchiveBinding;
import unnamed.AdConfigManager;
import unnamed.AppUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseActivity3;
import unnamed.BottomSpacingDecoration;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExtractAdListener;
import unnamed.ExtractFilePickerListener;
import unnamed.ExtractLoader;
import unnamed.ExtractPresenter;
import unnamed.ExtractSubscriber;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ExtractView;
import unnamed.FileItem;
import unnamed.FilePickerActions;
import unnamed.FileUpdateEvent;
import unnamed.FileUtils;
import unnamed.ItemSpaceDecoration;
import unnamed.ListItemView;
import unnamed.NativeAdHolder;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.CustomPopupMenuBinding;
import unnamed.PurchaseManager;
import unnamed.RecyclerTouchListener;
import unnamed.SelectionManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewbinding.ViewBinding;

/**
 * Acts as the ExtractView for its loader, as the TextWatcher for the toolbar search field, and as
 * the click listener for ListItemView rows.
 */
public class ExtractActivity extends BaseActivity3<ActivityArchiveBinding> implements ExtractView, TextWatcher,
		ListItemView.OnItemClickListener {
	public PopupWindow sortPopup;
	/**
	 * Set true by showItems and false by onLoadFinished; onClickSort opens the popup only while it
	 * is true.
	 */
	public boolean hasLoaded;
	/**
	 * Tracks whether the toolbar search field is shown; onBackPressed and exitSelectionMode read
	 * it to restore the toolbar.
	 */
	public boolean searchVisible;
	public boolean selectionMode;
	public boolean adRequested;
	public ListItemView adapter;
	public List<ListItem> items;
	public ExtractPresenter presenter;
	public CompositeDisposable extractTask;
	public NativeAdHolder nativeAd;
	public ItemSpaceDecoration itemDecoration;
	/**
	 * Zero means not yet computed; resetItemDecoration fills it in once and keeps it afterwards.
	 */
	public int decorationSpacing;
	public boolean pendingReload;
	public final Handler handler = new Handler();

	@Override
	public ViewBinding createBinding() {
		return ActivityArchiveBinding.inflate(getLayoutInflater());
	}

	@Override
	public void onLoadFinished() {
		binding.animLoading.setVisibility(View.GONE);
		hasLoaded = false;
		showEmptyState(true);
	}

	public void resetItemDecoration() {
		try {
			// This removes every decoration, including the BottomSpacingDecoration added in
			// initViews, so afterwards only the cached spacing decoration remains.
			while (binding.rvDetailBrowser.getItemDecorationCount() > 0) {
				binding.rvDetailBrowser.removeItemDecorationAt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (itemDecoration == null) {
				// Spacing is the picker bar height plus 8, e.g. 120 gives 128. If the bar is not
				// laid out yet (height 0), a quarter of the screen height is used, e.g. 2000 gives
				// 500. The decoration object is cached, so later calls reuse the first spacing.
				if (decorationSpacing == 0 && binding.pickerManage.getHeight() > 0) {
					decorationSpacing = binding.pickerManage.getHeight() + 8;
				}
				if (decorationSpacing == 0) {
					decorationSpacing = AppUtils.getScreenHeight(this) / 4;
				}
				itemDecoration = new ItemSpaceDecoration(0, 0, decorationSpacing);
			}
			binding.rvDetailBrowser.addItemDecoration(itemDecoration);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void hideProgress() {
		// Despite the method name, this hides the native ad view; no progress view is touched.
		AppUtils.logSubModuleInfo();
		binding.nativeAdMediaView.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (binding != null) {
			// The picker bar handles the result first, with an empty string as its last argument.
			binding.pickerManage.onActivityResult(requestCode, resultCode, data, "");
		}

		// For request code 1010, the selection counter and row checkmarks are also redrawn from
		// the shared selection state.
		if (requestCode == 1010) {
			if (binding != null) {
				binding.pickerManage.updateSelectedCount();
			}
			if (adapter != null) {
				adapter.refreshSelection();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// leave search mode first
		if (searchVisible) {
			binding.clToolbar.ivSearch.setVisibility(View.VISIBLE);
			binding.clToolbar.tvTitle.setVisibility(View.VISIBLE);
			// Clearing the text fires onTextChanged with an empty value, which resets the adapter
			// filter to show all items.
			binding.clToolbar.edSearch.setText("");
			binding.clToolbar.edSearch.setVisibility(View.GONE);
			searchVisible = false;
			FileUtils.hideKeyboard(this);
			return;
		}

		getOnBackPressedDispatcher().onBackPressed();
	}

	public void onClickBack(View view) {
		onBackPressed();
	}

	public void onClickSearch(View view) {
		try {// toggle search mode
			// Closing search this way hides the field but leaves its text as it is, so any active
			// filter stays applied.
			searchVisible = !searchVisible;
			binding.clToolbar.ivSearch.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
			binding.clToolbar.tvTitle.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
			binding.clToolbar.edSearch.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
			if (searchVisible) {
				FileUtils.showKeyboard(this);
				binding.clToolbar.edSearch.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClickSelectAll(View view) {
		if (adapter == null) {
			return;
		}
		// clear the selection when everything is selected, otherwise select all
		var lst = adapter.getSelectedItems();
		// All selected means the selected count reaches the visible count. With 5 visible rows, 5
		// selected triggers deselectAll, while 3 selected triggers selectAll.
		if (!lst.isEmpty() && lst.size() >= adapter.visibleItems.size()) {
			adapter.deselectAll();
			binding.pickerManage.updateSelectedCount();
		} else {
			adapter.selectAll();
			binding.pickerManage.updateSelectedCount();
		}
	}

	public void onClickSort(View view) {
		if (sortPopup != null && hasLoaded) {
			try {
				var xx = new int[2];
				binding.tvSortType.getLocationInWindow(xx);
				int screenHeight = getResources().getDisplayMetrics().heightPixels;
				// open the popup upwards when the anchor is in the lower third of the screen
				if (xx[1] > screenHeight * 2 / 3) {
					// The vertical offset is in pixels. On a 2400 px tall screen, an anchor below
					// y = 1600 shifts the popup 320 px up.
					sortPopup.showAsDropDown(binding.tvSortType, 0, (int) -320);
				} else {
					sortPopup.showAsDropDown(binding.tvSortType, 0, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (extractTask != null) {
			// Cancels any background work registered through onTaskEvent.
			extractTask.dispose();
		}
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Redraws the checkmarks from the shared SelectionManager state when the screen
			// returns.
			adapter.refreshSelection();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty or null query maps to the empty filter. Anything else is lowercased before the
		// adapter matches it.
		if (s == null || s.length() == 0) {
			adapter.filterItems("");
			return;
		}
		var keyword = s.toString().toLowerCase();
		adapter.filterItems(keyword);
	}

	@Override
	public void onItemClick(ListItem item, int position) {
		FilePickerActions.openItem(this, item);
	}

	@Override
	public void onItemLongClick(ListItem item, int position, boolean isSelected) {
		// The row's flag comes from the adapter. The count is read from the shared map before the
		// row is redrawn.
		item.selected = isSelected;
		int selectedCount = SelectionManager.getInstance().getSelectedMap().size();
		if (selectionMode) {
			if (selectedCount == 0) {// nothing selected any more
				// Already in selection mode with nothing left selected: leave the mode without
				// redrawing the row.
				exitSelectionMode();
				return;
			}
		} else {// enter selection mode
			selectionMode = true;
			// Entering selection mode forces the title and search icon back on and hides the
			// search field, but searchVisible keeps its value, so exitSelectionMode can restore
			// the search field.
			binding.clToolbar.tvTitle.setVisibility(View.VISIBLE);
			binding.clToolbar.edSearch.setVisibility(View.GONE);
			binding.clToolbar.ivSearch.setVisibility(View.VISIBLE);
		}
		adapter.notifyItemChanged(position);
		// Read again after the redraw. Zero here resets the picker bar and leaves selection mode.
		selectedCount = SelectionManager.getInstance().getSelectedMap().size();
		if (selectedCount > 0) {
			binding.pickerManage.updateSelectedCount();
		} else {
			binding.pickerManage.refresh();
			exitSelectionMode();
		}
	}

	public final void exitSelectionMode() {
		selectionMode = false;
		binding.clToolbar.tvTitle.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
		binding.clToolbar.edSearch.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
		binding.clToolbar.ivSearch.setVisibility(searchVisible ? View.GONE : View.VISIBLE);
		binding.clToolbar.ivSearch.setImageResource(R.drawable.all_vector_search);
		binding.clToolbar.ivSearch.setSelected(false);

		// Only this screen's paths are removed from the shared map, so selections made elsewhere
		// survive.
		var selectedItems = SelectionManager.getInstance().getSelectedMap();
		if (items != null) {
			for (var item : items) {
				selectedItems.remove(item.path);
			}
		}
		binding.pickerManage.updateSelectedCount();
		adapter.refreshSelection();
		if (searchVisible) {
			binding.clToolbar.edSearch.requestFocus();
		}
	}

	public void sortBy(int sortType) {
		// The popup maps name to 1, size to 2 and time to 3. Any other value leaves the label
		// unchanged but is still handed to the comparator.
		if (sortType == 3) {
			binding.tvSortType.setText(R.string.sort_by_time);
		}
		if (sortType == 1) {
			binding.tvSortType.setText(R.string.sort_by_name);
		}
		if (sortType == 2) {
			binding.tvSortType.setText(R.string.sort_by_size);
		}
		if (adapter == null) {
			return;
		}
		if (adapter.visibleItems != null && !adapter.visibleItems.isEmpty()) {
			// Only visibleItems is sorted, in place. allItems keeps its own order.
			Collections.sort(adapter.visibleItems, new FileItem.SortComparator(sortType));
			// A full refresh is needed because the in-place sort can move any row.
			adapter.notifyDataSetChanged();
		}
		if (sortPopup != null) {
			sortPopup.dismiss();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// nothing
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// nothing
	}

	@Override
	public void showItems(List<ListItem> items) {
		new AdConfigManager(this);
		// The ad is built only when adRequested is false and no local purchase exists. Its
		// callbacks go to ExtractAdListener.
		if (!adRequested && !PurchaseManager.getInstance().isLocallyPurchased()) {
			binding.nativeAdMediaView.setVisibility(View.VISIBLE);
			AdConfigManager adConfig = new AdConfigManager(this);
			NativeAdHolder ad = new NativeAdHolder();
			ad.placement = "nt_extract";
			ad.adUnitId = adConfig.getAdUnitId("nt_extract", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			ad.tag = "nt_extract";
			ad.listener = new ExtractAdListener(this);
			nativeAd = ad;
			ad.load(this);
		}
		// Kept so exitSelectionMode knows which paths belong to this screen.
		this.items = items;
		binding.animLoading.setVisibility(View.GONE);
		hasLoaded = true;
		adapter.setItems(this.items);
		showEmptyState(this.items == null || this.items.isEmpty());
	}

	public void showEmptyState(boolean emptyState) {
		// True shows the empty placeholder and hides both the tool bar and the list; false does
		// the reverse.
		binding.llEmpty.setVisibility(emptyState ? View.VISIBLE : View.GONE);
		binding.clTool.setVisibility(emptyState ? View.GONE : View.VISIBLE);
		binding.rvDetailBrowser.setVisibility(emptyState ? View.GONE : View.VISIBLE);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		if (PurchaseManager.getInstance().isLocallyPurchased()) {
			binding.nativeAdMediaView.setVisibility(View.GONE);
		}
		binding.animLoading.setVisibility(View.VISIBLE);
		// Set to true only by start(); it decides whether the title reads as extract or archive
		// files.
		var isExtractScreen = getIntent().getBooleanExtra("extra_extract_screen", false);
		binding.clToolbar.tvTitle.setText(
				isExtractScreen ? R.string.extract : R.string.home_archive_files);
		binding.clToolbar.edSearch.addTextChangedListener(this);
		binding.clToolbar.edSearch.setOnEditorActionListener(
				FileUtils::onEditorAction
		);

		// sort popup
		var popupBinding = CustomPopupMenuBinding.inflate(getLayoutInflater());
		// Width is a third of the screen plus three times dp20. For example, a 1080 px screen with
		// dp20 at 60 px gives 360 + 180 = 540.
		float screenWidth = AppUtils.getScreenWidth(this) / 3f;
		sortPopup = new PopupWindow(this);
		sortPopup.setContentView(popupBinding.getRoot());
		int padding = (int) getResources().getDimension(R.dimen.dp20);
		sortPopup.setWidth((int) screenWidth + padding * 3);
		sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		sortPopup.setOutsideTouchable(true);
		sortPopup.setFocusable(true);
		sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparrent));
		// These codes must match the cases handled in sortBy.
		popupBinding.tvSortByName.setOnClickListener(v -> sortBy(1));
		popupBinding.tvSortByTime.setOnClickListener(v -> sortBy(3));
		popupBinding.tvSortBySize.setOnClickListener(v -> sortBy(2));

		// init adapter
		adapter = new ListItemView(this);
		adapter.listener = this;
		binding.rvDetailBrowser.setAdapter(adapter);
		// resetItemDecoration later removes this decoration along with all others.
		binding.rvDetailBrowser.addItemDecoration(new BottomSpacingDecoration((int) getResources().getDimension(R.dimen.dp16)));
		binding.rvDetailBrowser.setLayoutManager(new LinearLayoutManager(this));
		binding.rvDetailBrowser.addOnItemTouchListener(new RecyclerTouchListener(this));
		binding.pickerManage.setCallback(new ExtractFilePickerListener(this));
		binding.pickerManage.updateSelectedCount();
		// init presenter and load items in the background
		ExtractLoader loader = new ExtractLoader(this, this);
		presenter = loader;
		Observable.fromCallable(loader::loadItems)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ExtractSubscriber(loader));
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	/**
	 * Delivered on the main thread, so views and adapter lists can be changed directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateFileEvent(FileUpdateEvent event) {
		if (event == null) {
			return;
		}
		// refresh the action view
		if (binding != null) {
			binding.pickerManage.updateSelectedCount();
		}
		// drop items whose files no longer exist
		if (event.type == 2) {
			if (adapter != null) {
				var items = adapter.allItems;
				if (items != null && !items.isEmpty()) {
					// The copy lets the loop read a stable list while allItems is replaced with a
					// new one.
					var allItem = new ArrayList<>(adapter.allItems);
					adapter.allItems = new ArrayList<>();
					for (var item : allItem) {
						var file = new File(item.path);
						if (file.exists()) {
							item.selected = false;
							adapter.allItems.add(item);
						}
					}
					adapter.showAllItems();
				}
			}
			return;
		}
		// update file name
		var oldPath = event.oldPath;
		var newPath = event.newPath;
		// Any other event type is treated as a rename. If either path is missing, only the
		// checkmarks are refreshed.
		if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
			if (adapter != null) {
				adapter.refreshSelection();
			}
			return;
		}
		if (adapter != null) {
			var items = adapter.allItems;
			if (items != null && !items.isEmpty()) {
				// Every item loses its selection, not just the renamed one. The new name is the
				// last segment of newPath, so /a/b/new.zip gives new.zip.
				for (var item : adapter.allItems) {
					var file = new File(newPath);
					if (TextUtils.equals(item.path, oldPath)) {
						item.path = newPath;
						item.name = file.getName();
					}
					item.selected = false;
				}
				adapter.showAllItems();
			}
		}
	}

	@Override
	public void onTaskEvent(Disposable disposable) {
		// Created lazily on the first task, so onDestroy must null-check it.
		if (extractTask == null) {
			extractTask = new CompositeDisposable();
		}
		extractTask.add(disposable);
	}

	@Override
	public String getScreenViewNameForTracking() {
		return "extract";
	}

	/**
	 * Opens this screen with the extract flag set, which switches the toolbar title in initViews.
	 */
	public static void start(Context context) {
		var intent = new Intent(context, ExtractActivity.class);
		intent.putExtra("extra_extract_screen", true);
		context.startActivity(intent);
	}
}
