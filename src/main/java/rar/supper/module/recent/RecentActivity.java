/*
 * Shows recently used files as a list of rows with a search filter, multi-selection through the
 * picker view and a native ad placed by a wrapping adapter. initViews builds the adapter, the ad
 * view and the presenter, then starts loadRecentFiles(0). The RecentMediaView callbacks
 * onFilesLoaded and onLoadFailed fill the adapter or show the empty view, and onFilesLoaded may
 * also request an ad. Selection lives in the SelectionManager singleton, which updateSelectAll and
 * onResume read. File update events from EventBus either reload the list or refresh selection
 * marks, and search text narrows the rows through the adapter's filter.
 */
package rar.supper.module.recent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.elnodex.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;
import rar.supper.view.filepicker.FilePickerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityRecentBinding;
import unnamed.AdConfigManager;
import unnamed.AppUtils;
import unnamed.BaseActivity3;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.FileItem;
import unnamed.FileListAdapter3;
import unnamed.FilePickerActions;
import unnamed.FileUpdateEvent;
import unnamed.FileUtils;
import unnamed.ItemSpaceDecoration;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListener;
import unnamed.RecentAdAdapter;
import unnamed.RecentMediaPresenter;
import unnamed.RecentPickerListener;
import unnamed.RecentMediaLoader;
import unnamed.RecentMediaView;
import unnamed.RecyclerTouchListener;
import unnamed.SelectionManager;
import org.greenrobot.eventbus.Subscribe;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewToolbarBinding;
import androidx.viewbinding.ViewBinding;

public class RecentActivity extends BaseActivity3<ActivityRecentBinding>
        implements RecentMediaView, TextWatcher, FileListAdapter3.SelectionListener {

    public final Handler handler = new Handler();
    /**
     * Typed as the loader interface; the event handler casts it to RecentMediaPresenter to call
     * loadRecentFiles.
     */
    public RecentMediaLoader presenter;
    public FileListAdapter3 adapter;
    public boolean searchMode;
    public ItemSpaceDecoration itemDecoration;
    public int decorationHeight;
    /**
     * Holder of the current native ad request, replaced on each new ad load and destroyed in
     * onDestroy.
     */
    public NativeAdHolder nativeAd;
    public NativeAdView adView;
    public boolean pendingLoad;
    public boolean adShown;
    /**
     * Gathers the disposables passed to onSubscribed; created on first use and disposed in
     * onDestroy.
     */
    public CompositeDisposable adHelper;

    @Override
    public ViewBinding createBinding() {
        // Views are checked in a fixed order and the first missing ID is named in the thrown
        // exception. The toolbar include must also be present before the whole layout is bound.
        View view = getLayoutInflater().inflate(R.layout.activity_recent, null, false);
        ProgressBar animLoading = view.findViewById(R.id.anim_loading);
        String missingId;
        if (animLoading != null) {
            ConstraintLayout clToolbar = view.findViewById(R.id.cl_toolbar);
            if (clToolbar != null) {
                LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
                if (llEmpty != null) {
                    FilePickerView pickerManage = view.findViewById(R.id.picker_manage);
                    if (pickerManage != null) {
                        RecyclerView rvDetailBrowser = view.findViewById(R.id.rv_detail_browser);
                        if (rvDetailBrowser != null) {
                            View toolbarView = view.findViewById(R.id.toolbar);
                            if (toolbarView != null) {
                                ViewToolbarBinding toolbar = ViewToolbarBinding.bind(toolbarView);
                                return ActivityRecentBinding.bind(view);
                            }
                            missingId = "toolbar";
                        } else {
                            missingId = "rvDetailBrowser";
                        }
                    } else {
                        missingId = "pickerManage";
                    }
                } else {
                    missingId = "llEmpty";
                }
            } else {
                missingId = "clToolbar";
            }
        } else {
            missingId = "animLoading";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //region Init
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.toolbar.tvTitle.setText(R.string.recent_title);
        binding.toolbar.edSearch.addTextChangedListener(this);
        binding.toolbar.edSearch.setOnEditorActionListener(FileUtils::onEditorAction);
        adapter = new FileListAdapter3(this);
        // The adapter reports item clicks and selection changes back to this activity through
        // listener.
        adapter.listener = this;

        // create native ad view
        adView = new NativeAdView(this, NativeAdView.ooooooo.MEDIA_VIEW);
        int adMargin = getResources().getDimensionPixelSize(R.dimen.px14);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the ad spans the list width;
        // px14 gives equal padding on all four sides.
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        adView.setPadding(adMargin, adMargin, adMargin, adMargin);

        binding.rvDetailBrowser.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDetailBrowser.addOnItemTouchListener(new RecyclerTouchListener(this));

        // use ad adapter wrapper
        RecentAdAdapter adAdapter = new RecentAdAdapter(adapter);
        // The list adapter is wrapped so the RecyclerView also gets the ad view; the wrapper holds
        // adView, which onNativeAdFailed hides.
        adAdapter.adView = adView;
        adAdapter.adapter.notifyDataSetChanged();
        binding.rvDetailBrowser.setAdapter(adAdapter);

        binding.pickerManage.setCallback(new RecentPickerListener(this));
        binding.pickerManage.updateSelectedCount();
        // This activity is passed as both constructor arguments; it implements RecentMediaView,
        // whose onFilesLoaded and onLoadFailed show the load outcome.
        RecentMediaPresenter mPresenter = new RecentMediaPresenter(this, this);
        presenter = mPresenter;

        mPresenter.loadRecentFiles(0);
    }
    //endregion

    //region Events
    public void onClickBack(View view) {
        onBackPressed();
    }

    public void onClickSearch(View v) {
        try {
            // Each call flips search mode and swaps the title and search icon with the search
            // field. Unlike onBackPressed, turning search off here keeps the typed text and the
            // current filter.
            searchMode = !searchMode;
            binding.toolbar.ivSearch.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            binding.toolbar.tvTitle.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            binding.toolbar.edSearch.setVisibility(searchMode ? View.VISIBLE : View.GONE);
            if (searchMode) {
                binding.toolbar.edSearch.requestFocus();
                AppCompatEditText input = binding.toolbar.edSearch;
                // The keyboard is requested only when entering search, after the field has taken
                // focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position counts the date header rows too, so it indexes the adapter's rows.
        List<Object> items = adapter.rows;
        ListItem item = null;
        try {
            if (items != null && !items.isEmpty()) {
                // If the row at this position is not a ListItem, the cast throws, the exception is
                // printed and null is passed on to openItem.
                item = (ListItem) items.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FilePickerActions.openItem(this, item);
    }

    @Override
    public void onItemMenuClick(int position) {
        // Both selection callbacks only refresh the select-all state and the toolbar.
        updateSelectAll();
    }

    @Override
    public void onGroupSelectChanged(int position, boolean isSelected) {
        updateSelectAll();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode. Clearing the text fires onTextChanged, which resets the
        // filter to "", and only a later press leaves the screen.
        if (searchMode) {
            binding.toolbar.ivSearch.setVisibility(View.VISIBLE);
            binding.toolbar.tvTitle.setVisibility(View.VISIBLE);
            binding.toolbar.edSearch.setText("");
            binding.toolbar.edSearch.setVisibility(View.GONE);
            searchMode = false;
            FileUtils.hideKeyboard(binding.toolbar.edSearch);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "recent";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(final FileUpdateEvent event) {
        if (event == null) return;
        if (binding != null) {
            binding.pickerManage.updateSelectedCount();
        }
        String oldPath = event.oldPath;
        // A reload runs when both paths are non-empty or the type is 2; any other update only
        // refreshes the adapter's selection marks.
        if ((!TextUtils.isEmpty(event.newPath) && !TextUtils.isEmpty(oldPath))
                || event.type == 2) {
            ((RecentMediaPresenter) presenter).loadRecentFiles(0);
        } else {
            adapter.refreshSelection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LinkedHashMap<String, FileItem> selection = SelectionManager.getInstance().selectedMap;
        // When the shared selection is null or empty, the adapter's per-group selection map is
        // replaced by an empty one so no group stays marked.
        if (selection == null || selection.isEmpty()) {
            if (adapter != null) {
                adapter.selectedByGroup = new HashMap<>();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (binding != null) {
            // Every result is passed on to the picker view; for request code 1010 the selected
            // count and the selection marks are refreshed as well.
            binding.pickerManage.onActivityResult(requestCode, resultCode, data, "");
        }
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
    public void onDestroy() {
        // Subscriptions are disposed and the ad released before super.onDestroy runs.
        if (adHelper != null) {
            adHelper.dispose();
        }
        // clean up ad
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        System.gc();
        super.onDestroy();
    }
    //endregion

    //region Helpers
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text == null || text.length() == 0) {
            adapter.filter("");
            return;
        }
        // Null and empty text both pass "" to the filter; other text is lowercased first, so "Zip"
        // reaches the filter as "zip".
        String filterText = text.toString().toLowerCase();
        adapter.filter(filterText);
    }

    @Override
    public void onSubscribed(Disposable disposable) {
        // Created lazily on the first disposable; onDestroy disposes everything added here.
        if (adHelper == null) {
            adHelper = new CompositeDisposable();
        }
        adHelper.add(disposable);
    }

    @Override
    public void onLoadFailed() {
        // On failure the spinner is hidden and the empty view replaces the list.
        binding.animLoading.setVisibility(View.GONE);
        setEmptyVisible(true);
    }

    public void onNativeAdFailed() {
        AppUtils.logSubModuleInfo();
        // Only the ad view is hidden; the list stays as it is.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onFilesLoaded(List<ListItem> data) {
        // An ad is requested only for a non-empty list, with network available and no ad loaded
        // yet.
        if (!data.isEmpty()) {
            // load ad
            if (AppUtils.isNetworkConnected(this)
                    && !(nativeAd != null && ((NativeAdListener) nativeAd.listener).adLoaded)) {
                // For example, a second load after an ad has loaded skips this block, while a load
                // with no holder yet, or one whose ad has not loaded, builds a new holder.
                AdConfigManager config = new AdConfigManager(this);

                NativeAdHolder holder = new NativeAdHolder();
                holder.placement = "nt_recent";
                holder.adUnitId = config.getAdUnitId("nt_recent", "ca-app-pub-0000000000000000/0000000000");
                holder.tag = "nt_recent";
                holder.listener = new NativeAdListener(this);

                // The old holder is destroyed before it is replaced, so only one ad request is
                // kept.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = holder;
                holder.load(this);
            }
        }

        binding.animLoading.setVisibility(View.GONE);
        // allItems keeps the full result. filteredItems is a fresh copy from which the rows are
        // built, so filtering does not alter allItems.
        adapter.allItems = data;
        ArrayList<ListItem> items = new ArrayList<>();
        adapter.filteredItems = items;
        if (adapter.allItems != null) {
            items.addAll(adapter.allItems);
            adapter.buildRows();
        }
        adapter.notifyDataSetChanged();
        // An empty result shows the empty view instead of the list.
        setEmptyVisible(data.isEmpty());
    }
    //endregion

    /**
     * Update show button SelectAll if all is selected
     */
    public final void updateSelectAll() {
        boolean selectedAll, isSelected;
        // Example: 3 selected with 3 filtered items marks ivSearch as selected; 2 of 3 clears it.
        int selectedSize = SelectionManager.getInstance().getSelectedMap().size();
        isSelected = selectedSize > 0;
        // "All selected" means the selection size equals the number of listed files. With no
        // adapter it is false.
        selectedAll = adapter != null && selectedSize == adapter.filteredItems.size();
        binding.toolbar.ivSearch.setSelected(selectedAll);
        // With nothing selected the toolbar returns to its normal look for the current search
        // mode, and focus goes back to the search field while search is on.
        if (!isSelected) {
            binding.pickerManage.refresh();
            binding.toolbar.tvTitle.setText(R.string.recent_title);
            binding.toolbar.tvTitle.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            binding.toolbar.edSearch.setVisibility(searchMode ? View.VISIBLE : View.GONE);
            binding.toolbar.ivSearch.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            binding.toolbar.ivSearch.setImageResource(R.drawable.all_vector_search);
            binding.toolbar.ivSearch.setSelected(false);
            binding.pickerManage.updateSelectedCount();

            if (searchMode) {
                binding.toolbar.edSearch.requestFocus();
            }
        }
        binding.pickerManage.updateSelectedCount();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setEmptyVisible(boolean show) {
        // The list and the empty view are never shown together.
        binding.llEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rvDetailBrowser.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void refreshItemDecoration() {
        try {
            // All existing decorations are removed first so the bottom spacing is never added
            // twice.
            while (binding.rvDetailBrowser.getItemDecorationCount() > 0) {
                binding.rvDetailBrowser.removeItemDecorationAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (itemDecoration == null) {
                // The spacing is computed once and cached with the decoration. It is the picker
                // height plus 8 once the picker is laid out, or else a quarter of the screen
                // height, e.g. 500 for a 2000-pixel screen. Since itemDecoration is kept, later
                // calls reuse the first height.
                if (decorationHeight == 0 && binding.pickerManage.getHeight() > 0) {
                    decorationHeight = binding.pickerManage.getHeight() + 8;
                }
                if (decorationHeight == 0) {
                    decorationHeight = AppUtils.getScreenHeight(this) / 4;
                }
                itemDecoration = new ItemSpaceDecoration(0, 0, decorationHeight);
            }
            binding.rvDetailBrowser.addItemDecoration(itemDecoration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
