/*
 * Shows one category of files chosen by the "extra_browser_type" intent extra, in one, two or five
 * FileListFragment tabs inside a ViewPager. initViews builds the pages and starts the loader; its
 * callbacks store the results, and each page is filled only once it has both the data (dataLoaded)
 * and a visit (pageLoaded), whichever comes second. The search box filters and the sort popup
 * reorders each page's adapter.displayItems in place. Selection lives in the shared
 * SelectionManager map, and the cart view's count is refreshed after every change. Event-bus
 * FileUpdateEvents rename items, reload, or refresh selection marks.
 */
package rar.supper.module.filebrowser.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;
import rar.supper.view.filepicker.FilePickerView;

import unnamed.AdConfigManager;
import unnamed.AnalyticsAdListener;
import unnamed.AppState;
import unnamed.AppUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseActivity3;
import io.reactivex.disposables.Disposable;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.FileItem;
import unnamed.FileListFragment;
import unnamed.FileLoader;
import unnamed.FileUpdateEvent;
import unnamed.FileUtils;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityFilterFileBinding;
import unnamed.FolderItem;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.InterstitialAdManager;
import unnamed.ItemSubscriber;
import unnamed.ListLoadCallback;
import unnamed.MediaFileLoader;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListener;
import io.reactivex.Observable;
import unnamed.PageChangeListener;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.CustomPopupMenuBinding;
import unnamed.SelectionManager;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewbinding.ViewBinding;

public class FilterFileActivity extends BaseActivity3<ActivityFilterFileBinding> implements ListLoadCallback, TextWatcher, FilePickerView.Callback, FileListFragment.SelectionListener {

    /**
     * Picks the titles, tab layout and ad placement: 1 and 2 get two tabs, 11 gets five document
     * tabs, and any other non-negative value gets one tab. A negative value closes the screen in
     * initViews.
     */
    public int browserType;
    public InterstitialAdManager adLoader;
    public NativeAdHolder interstitialAd;
    /**
     * dataLoaded is set by either loader callback and gates search, sorting and page filling.
     * inAlbumFolder is true while the second tab shows one album's contents. searchMode tracks
     * whether the search field replaces the title.
     */
    public boolean dataLoaded, inAlbumFolder, searchMode;
    public boolean adsRemoved;
    public FileLoader presenter;
    public CompositeDisposable subscriptions;
    /**
     * loadedItems holds everything the loader returned. The four per-format lists are rebuilt only
     * for type 11, in onItemsLoaded.
     */
    public List<ListItem> loadedItems, pptItems, wordItems, pdfItems, excelItems;
    /**
     * first holds every media item and second the album entries. onItemToggled filters first by
     * parent path to open an album, and back navigation restores second.
     */
    public Pair<List<ListItem>, List<ListItem>> albumResult;
    /**
     * Both arrays are indexed by tab position and sized together in initViews. pageLoaded[i]
     * becomes true in onIndexChanged and never goes back to false.
     */
    public FileListFragment[] pages;
    public boolean[] pageLoaded;
    public PopupWindow sortPopup;
    /**
     * Read from preferences in initViews and passed to setGridMode whenever a page receives items.
     */
    public boolean listMode;
    /**
     * Index into pages used by the cart callbacks and by onEmptyStateChanged to pick the current
     * tab.
     */
    public int currentTab;

    @Override
    public ViewBinding createBinding() {
        return ActivityFilterFileBinding.inflate(getLayoutInflater());
    }

    @Override
    public void hideLoading() {
        AppUtils.logSubModuleInfo();
        binding.layoutRootAd.setVisibility(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "file_filter";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The binding null check matters because this callback may arrive before initViews has
        // created the views.
        if (binding != null) binding.cartFile.onActivityResult(requestCode, resultCode, data, "");
    }


    @Override
    public void onBackPressed() {
        // Back is handled in three levels: first it leaves search mode and clears the query (the
        // text change restores the full lists), then it leaves an opened album, and only then it
        // closes the screen.
        if (searchMode) {
            binding.viewToolbar.ivSearch.setVisibility(View.VISIBLE);
            binding.viewToolbar.tvTitle.setVisibility(View.VISIBLE);
            binding.viewToolbar.edSearch.setText("");
            binding.viewToolbar.edSearch.setVisibility(View.GONE);
            searchMode = false;
            FileUtils.hideKeyboard(this);
            return;
        }
        if (inAlbumFolder) {
            inAlbumFolder = false;
            binding.smtToolbar.setVisibility(View.VISIBLE);
            if (browserType == 1) binding.viewToolbar.tvTitle.setText(R.string.photo);
            if (browserType == 2) binding.viewToolbar.tvTitle.setText(R.string.video);
            if (pages == null) return;
            // Tab 1 is the album tab. The album list stored by onPairLoaded replaces the single
            // folder's contents shown there.
            FileListFragment albumPage = pages[1];
            if (albumPage == null) return;
            albumPage.setItems(albumResult.second);
            return;
        }
        // The result is set before finish so the caller receives RESULT_OK. The interstitial is
        // shown only if it already finished loading, so leaving the screen is never delayed.
        setResult(RESULT_OK);
        finish();
        if (adLoader != null && adLoader.isReady()) {
            adLoader.show(this);
        }
    }

    @Override
    public void onAction(int id) {
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    public void onClickSearch(View view) {
        // One tap toggles between title mode and search mode. Entering search mode also opens the
        // keyboard and focuses the field.
        searchMode = !searchMode;
        binding.viewToolbar.ivSearch.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.viewToolbar.tvTitle.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.viewToolbar.edSearch.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        if (searchMode) {
            FileUtils.showKeyboard(this);
            binding.viewToolbar.edSearch.requestFocus();
        }
    }

    public void onClickSort(View view) {
        // Nothing opens before data has loaded, because sorting then has no lists to act on.
        if (sortPopup != null && dataLoaded) {
            int[] location = new int[2];
            binding.tvSortType.getLocationInWindow(location);
            // open upwards when the anchor sits in the lower third of the screen
            if (location[1] > getResources().getDisplayMetrics().heightPixels * 2 / 3) {
                sortPopup.showAsDropDown(binding.tvSortType, 0, -320);
            } else {
                sortPopup.showAsDropDown(binding.tvSortType, 0, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew in initViews, so the manager restores none of the old ones.
        super.onCreate(null);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra yields -1, which takes the finish path before any view is set up.
        Intent intent = getIntent();
        if (intent != null) {
            browserType = intent.getIntExtra("extra_browser_type", -1);
            if (browserType < 0) {
                finish();
                return;
            } else {
                loadedItems = new ArrayList<>();
                presenter = new MediaFileLoader(this, this);
                listMode = AppState.instance.prefs.getBoolean("k_view_mode_browser_file", false);
            }
        }
        // The content view uses this binding, so every view reference below points at what is on
        // screen.
        binding = ActivityFilterFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewToolbar.edSearch.addTextChangedListener(this);
        binding.viewToolbar.edSearch.setOnEditorActionListener((v, actionId, event) -> FileUtils.onEditorAction(v, actionId, event));

        // Only types 1, 2 and 11 set a placement. For the others placeType stays null, and
        // TextUtils.isEmpty below skips the interstitial entirely.
        String placeType = null;// placement
        String adID = null;//ID

        if (browserType == 1) {
            binding.viewToolbar.tvTitle.setText(R.string.browser_tab_photo);
            placeType = "it_photo";
            adID = "YOUR_PHOTO_AD_UNIT_ID";
        }
        if (browserType == 2) {
            binding.viewToolbar.tvTitle.setText(R.string.browser_tab_video);
            placeType = "it_video";
            adID = "YOUR_VIDEO_AD_UNIT_ID";
        }
        if (browserType == 3)
            binding.viewToolbar.tvTitle.setText(R.string.browser_title_audio);
        if (browserType == 4)
            binding.viewToolbar.tvTitle.setText(R.string.browser_title_apk);
        if (browserType == 11) {
            binding.viewToolbar.tvTitle.setText(R.string.browser_title_document);
            placeType = "it_documents";
            adID = "YOUR_DOCUMENTS_AD_UNIT_ID";
        }
        if (browserType == 12)
            binding.viewToolbar.tvTitle.setText(R.string.browser_title_download);

        binding.animLoading.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(placeType)) {
            AdConfigManager util = new AdConfigManager(this);
            // A new interstitial request is made only when none exists or the existing one is not
            // ready yet.
            if (adLoader == null || !adLoader.isReady()) {
                String ads = util.getAdUnitId(placeType, adID);
                adLoader = new InterstitialAdManager(this, ads);
                adLoader.requestTag = placeType;
                adLoader.adListener = new AnalyticsAdListener(this, placeType);
                adLoader.placementName = placeType;
                adLoader.requestAd();
            }
        }

        CustomPopupMenuBinding sortBinding = CustomPopupMenuBinding.inflate(getLayoutInflater());
        // Popup width is a third of the screen plus three dp20 margins: on a 1080-pixel-wide
        // screen where dp20 is 60 pixels, that is 360 + 180 = 540 pixels.
        float width2 = AppUtils.getScreenWidth(this) / 3.0F;
        sortPopup = new PopupWindow(this);
        sortPopup.setContentView(sortBinding.getRoot());
        int padding = (int) getResources().getDimension(R.dimen.dp20);
        sortPopup.setWidth(padding * 3 + (int) width2);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparrent));
        // Sort codes passed to applySort and FileItem.SortComparator: 1 is name, 3 is time, 2 is
        // size.
        sortBinding.tvSortByName.setOnClickListener(v -> applySort(1));
        sortBinding.tvSortByTime.setOnClickListener(v -> applySort(3));
        sortBinding.tvSortBySize.setOnClickListener(v -> applySort(2));

        binding.cartFile.setCallback(this);
        binding.cartFile.updateSelectedCount();

        // Photo and video get two tabs and no sort bar; documents get five tabs; every other type
        // gets one tab with no tab strip. pageLoaded always gets the same length as pages, so the
        // two can be indexed together.
        int pageCount = 1;
        boolean showTab = false;
        boolean canSort = true;
        if (browserType == 1 || browserType == 2) {
            pageCount = 2;
            canSort = false;
            showTab = true;
            pages = new FileListFragment[pageCount];
            pageLoaded = new boolean[]{false, false};
        } else if (browserType == 11) {
            pageCount = 5;
            showTab = true;
            pages = new FileListFragment[pageCount];
            pageLoaded = new boolean[]{false, false, false, false, false};
        } else {
            pages = new FileListFragment[pageCount];
            pageLoaded = new boolean[]{false};
        }
        binding.smtToolbar.setVisibility(showTab ? View.VISIBLE : View.GONE);
        binding.clTool.setVisibility(canSort ? View.VISIBLE : View.GONE);
        if (pages != null && pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                FileListFragment page = new FileListFragment();
                // Each page learns the browser type and its own tab index. Its index is echoed
                // back in onEmptyStateChanged.
                page.viewMode = browserType;
                page.tabIndex = i;
                pages[i] = page;
                pages[i].listener = this;
            }
            binding.vpBrowserContent.addOnPageChangeListener(new PageChangeListener(this));
            // An offscreen limit equal to the tab count keeps every page alive, so the pages array
            // keeps matching live fragments.
            binding.vpBrowserContent.setOffscreenPageLimit(pageCount);
            // getItem hands out these same instances, so the activity can later push items
            // directly into pages[i].
            binding.vpBrowserContent.setAdapter(new FilePagerAdapter(browserType, getSupportFragmentManager()));

            if (showTab) binding.smtToolbar.setViewPager(binding.vpBrowserContent);
        }
        ((MediaFileLoader) presenter).loadFiles(browserType);
    }

    /**
     * Each call destroys the previous native ad holder before making a new one, so only one is
     * held. Both loader callbacks call this method, so every reload replaces the ad.
     */
    public final void loadAds() {
        if (!adsRemoved) {
            binding.layoutRootAd.setVisibility(View.VISIBLE);
            AdConfigManager configManager = new AdConfigManager(this);
            if (interstitialAd != null) interstitialAd.destroy();
            interstitialAd = new NativeAdHolder();
            interstitialAd.placement = "nt_compressdocs";
            interstitialAd.adUnitId = configManager.getAdUnitId("nt_compressdocs", "YOUR_NATIVE_AD_UNIT_ID");
            interstitialAd.tag = "nt_compressdocs";
            interstitialAd.listener = new NativeAdListener(this);
            interstitialAd.load(this);
        }
    }

    @Override
    public void onDestroy() {
        // Releases every loader subscription collected through onSubscribed.
        if (subscriptions != null) subscriptions.dispose();
        if (interstitialAd != null) interstitialAd.destroy();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters every page at once with the same query; pages with no items or no adapter yet
        // are skipped.
        if (pages == null) return;
        if (!dataLoaded) return;
        for (FileListFragment page : pages) {
            if (page == null) continue;
            String keywordStr = s.toString();
            if (page.items == null || page.items.isEmpty()) continue;
            if (page.adapter == null) continue;
            // An empty query points displayItems back at page.items itself rather than a copy, so
            // a later in-place sort in applySort also reorders the page's full list.
            if (TextUtils.isEmpty(keywordStr)) {
                page.adapter.displayItems = page.items;
                page.adapter.notifyDataSetChanged();
                boolean isChecked = page.isAllSelected();
                page.setSelectAllChecked(isChecked);
                page.setEmptyState(false);
            } else {
                List<ListItem> matchedItems = new ArrayList<>();
                for (ListItem item : page.items) {
                    String it = item.name;
                    if (TextUtils.isEmpty(it)) continue;
                    if (TextUtils.isEmpty(keywordStr)) continue;
                    // Matching is a case-insensitive substring test on the name: the query "Doc"
                    // matches "my_doc.pdf". Items with an empty name never match.
                    if (it.toLowerCase().contains(keywordStr.toLowerCase())) {
                        matchedItems.add(item);
                    }
                }
                page.adapter.displayItems = matchedItems;
                page.adapter.notifyDataSetChanged();
                page.setEmptyState(matchedItems.isEmpty());
                // The select-all checkbox is recomputed against the filtered list, since the
                // visible set has changed.
                boolean isChecked = page.isAllSelected();
                page.setSelectAllChecked(isChecked);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void onItemsLoaded(List<ListItem> items) {
        loadedItems = items;
        dataLoaded = true;
        binding.animLoading.setVisibility(View.GONE);
        loadAds();
        if (pages == null) return;
        // For documents, item types 5 to 8 go to the PDF, Word, Excel and PowerPoint lists. Tab 0
        // gets everything, so an item of any other type appears only there.
        if (browserType == 11) {
            pdfItems = new ArrayList<>();
            wordItems = new ArrayList<>();
            excelItems = new ArrayList<>();
            pptItems = new ArrayList<>();
            for (ListItem it : loadedItems) {
                int type = it.type;
                if (type == 5) pdfItems.add(it);
                if (type == 6) wordItems.add(it);
                if (type == 7) excelItems.add(it);
                if (type == 8) pptItems.add(it);
            }
            FileListFragment docPage = pages[0];
            FileListFragment pdfPage = pages[1];
            FileListFragment wordPage = pages[2];
            FileListFragment excelPage = pages[3];
            FileListFragment pttPage = pages[4];
            // Only tabs already visited are filled here. The rest are filled by onIndexChanged
            // when first shown.
            if (docPage != null && pageLoaded[0]) {
                docPage.setItems(loadedItems);
                docPage.setGridMode(listMode);
            }
            if (pdfPage != null && pageLoaded[1]) {
                pdfPage.setItems(pdfItems);
                pdfPage.setGridMode(listMode);
            }
            if (wordPage != null && pageLoaded[2]) {
                wordPage.setItems(wordItems);
                wordPage.setGridMode(listMode);
            }
            if (excelPage != null && pageLoaded[3]) {
                excelPage.setItems(excelItems);
                excelPage.setGridMode(listMode);
            }
            if (pttPage != null && pageLoaded[4]) {
                pttPage.setItems(pptItems);
                pttPage.setGridMode(listMode);
            }
            return;
        }
        FileListFragment page = pages[0];
        if (page != null && pageLoaded[0]) {
            page.setItems(loadedItems);
            page.setGridMode(listMode);
        }
    }

    @Override
    public void onSubscribed(Disposable subscription) {
        // The composite is created lazily, on the first subscription.
        if (subscriptions == null) subscriptions = new CompositeDisposable();
        subscriptions.add(subscription);
    }

    @Override
    public void onIndexChanged(int position) {
        // The visit is recorded even before data arrives, so the loader callback knows to fill
        // this tab.
        pageLoaded[position] = true;
        if (!dataLoaded) return;
        if (browserType == 11) {
            if (position == 0) {
                if (pages[0] != null) {
                    pages[0].setItems(loadedItems);
                    pages[0].setGridMode(listMode);
                }
            }
            if (position == 1) {
                if (pages[1] != null) {
                    pages[1].setItems(pdfItems);
                    pages[1].setGridMode(listMode);
                }
            }
            if (position == 2) {
                if (pages[2] != null) {
                    pages[2].setItems(wordItems);
                    pages[2].setGridMode(listMode);
                }
            }
            if (position == 3) {
                if (pages[3] != null) {
                    pages[3].setItems(excelItems);
                    pages[3].setGridMode(listMode);
                }
            }
            if (position == 4) {
                if (pages[4] != null) {
                    pages[4].setItems(pptItems);
                    pages[4].setGridMode(listMode);
                }
            }
            return;
        }
        // Photo and video tabs take their lists from the stored pair and do not get setGridMode
        // here.
        if (browserType == 1 || browserType == 2) {
            if (position == 0) {
                FileListFragment page = pages[0];
                if (page != null) {
                    page.setItems(albumResult.first);
                }
            }
            if (position == 1) {
                FileListFragment page = pages[1];
                if (page != null) {
                    page.setItems(albumResult.second);
                }
            }
            return;
        }
        // Single-tab types fill page 0. The pageLoaded[0] check passes here only when position is
        // 0.
        FileListFragment page = pages[0];
        if (page != null && pageLoaded[0]) {
            page.setItems(loadedItems);
            page.setGridMode(listMode);
        }
    }

    /**
     * Sets the label, then sorts each page's currently displayed list in place, so a filtered
     * search result stays filtered. Null or empty lists are skipped. Finally the popup is closed.
     */
    public final void applySort(int sortType) {
        if (sortType == 3)
            binding.tvSortType.setText(R.string.sort_by_time);
        if (sortType == 1)
            binding.tvSortType.setText(R.string.sort_by_name);
        if (sortType == 2)
            binding.tvSortType.setText(R.string.sort_by_size);
        if (pages != null) {
            for (FileListFragment it : pages) {
                if (it == null) continue;
                if (it.adapter == null) continue;
                if (it.adapter.displayItems == null) continue;
                if (it.adapter.displayItems.isEmpty()) continue;
                Collections.sort(it.adapter.displayItems, new FileItem.SortComparator(sortType));
                it.adapter.notifyDataSetChanged();
            }
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileUpdateEvent event) {
        // z records whether the rename found a matching item in the current page, so only changed
        // pages are redrawn.
        boolean z;
        if (event == null) {
            return;
        }
        if (binding != null) {
            binding.cartFile.updateSelectedCount();
        }
        String oldPath = event.oldPath;
        String newPath = event.newPath;
        // Three cases: both paths set means a rename; otherwise type 2 triggers a full reload;
        // anything else just refreshes selection marks. The cart count is updated first in every
        // case.
        if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath) && this.pages != null) {
            for (FileListFragment page : this.pages) {
                if (!(page.adapter == null || page.adapter.displayItems == null || page.adapter.displayItems.isEmpty())) {
                    Iterator<ListItem> it = page.adapter.displayItems.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            ListItem item = it.next();
                            // Only the first match per page is changed. For oldPath "/a/x.zip" and
                            // newPath "/a/y.zip" the item becomes "/a/y.zip", named "y.zip" and
                            // unselected.
                            if (TextUtils.equals(item.path, oldPath)) {
                                File file = new File(newPath);
                                z = true;
                                item.selected = false;
                                item.path = newPath;
                                item.name = file.getName();
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    if (z) {
                        page.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (event.type == 2) {
            ((MediaFileLoader) this.presenter).loadFiles(this.browserType);
        } else if (this.pages != null) {
            for (FileListFragment page2 : this.pages) {
                if (page2 != null) {
                    page2.refreshSelection();
                }
            }
        }
    }

    @Override
    public void onPairLoaded(Pair<List<ListItem>, List<ListItem>> pairFolder) {
        // Photo and video results arrive here as a pair. Tab 0 gets the flat list, tab 1 gets the
        // albums, and only tabs already visited are filled now.
        if (pages == null) return;
        loadAds();
        dataLoaded = true;
        binding.animLoading.setVisibility(View.GONE);
        albumResult = pairFolder;
        FileListFragment photoPage = pages[0];
        FileListFragment albumPage = pages[1];
        if (photoPage != null && pageLoaded[0]) photoPage.setItems(pairFolder.first);
        if (albumPage != null && pageLoaded[1]) albumPage.setItems(albumResult.second);
    }

    @Override
    public void onRefresh() {
        // Hides the spinner and shows the empty state on every visited tab. Unvisited tabs are
        // left unchanged.
        binding.animLoading.setVisibility(View.GONE);
        if (pages == null) return;
        for (int i = 0, size = pages.length; i < size; i++) {
            if (pages[i] == null) continue;
            if (pageLoaded[i]) {
                FileListFragment page = pages[i];
                page.setEmptyState(true);
            }
        }
    }

    @Override
    public void onItemToggled(ListItem item) {
        // A path already in the shared selection is removed, whatever its kind. An unselected
        // folder opens instead of being selected, and any other item is added with a null value.
        LinkedHashMap<String, FileItem> selectedItems = SelectionManager.getInstance().getSelectedMap();
        boolean exists = selectedItems.containsKey(item.path);
        if (exists) {
            selectedItems.remove(item.path);
            binding.cartFile.updateSelectedCount();
            return;
        }
        if (item instanceof FolderItem) {
            FolderItem folder = (FolderItem) item;
            if (pages == null) return;
            // Entering a folder hides the tab strip and shows the folder path as the title until
            // back is pressed.
            inAlbumFolder = true;
            binding.smtToolbar.setVisibility(View.GONE);
            binding.viewToolbar.tvTitle.setText(folder.path);
            FileListFragment page = pages[1];
            if (page != null) {
                // collect the album's items off the main thread
                Observable.<List<ListItem>>create(emitter -> {
                    List<ListItem> allItems = albumResult.first;
                    if (allItems == null || allItems.isEmpty()) return;
                    List<ListItem> filtered = new ArrayList<>();
                    for (ListItem it : allItems) {
                        String parent = it.getParent();
                        boolean id = TextUtils.equals(parent, folder.path);
                        if (id) filtered.add(it);
                    }
                    // The filtered items go through AppUtils.insertDateHeaders, and the result
                    // reaches the album page on the main thread through ItemSubscriber.
                    List<ListItem> combined = AppUtils.insertDateHeaders(filtered);
                    emitter.onNext(combined);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ItemSubscriber(this, page));
            }
        } else {
            selectedItems.put(item.path, null);
            binding.cartFile.updateSelectedCount();
        }
    }

    @Override
    public void onItemsSelected(List<String> paths) {
        // The map is created if absent. Its insertion order is kept, and a path that is already
        // present keeps its place when its value is overwritten.
        if (paths == null || paths.isEmpty()) return;
        SelectionManager selectionManager = SelectionManager.getInstance();
        if (selectionManager.selectedMap == null) selectionManager.selectedMap = new LinkedHashMap<>();
        SelectionManager selectionManager1 = selectionManager;
        if (!paths.isEmpty()) for (String it : paths) selectionManager1.selectedMap.put(it, null);
        binding.cartFile.updateSelectedCount();
    }

    @Override
    public void onItemsDeselected(List<String> paths) {
        // Paths not in the map are ignored by remove, so deselecting twice does no harm.
        if (paths == null || paths.isEmpty()) return;
        SelectionManager selectionManager = SelectionManager.getInstance();
        if (selectionManager.selectedMap == null) selectionManager.selectedMap = new LinkedHashMap<>();
        SelectionManager selectionManager1 = selectionManager;
        if (!paths.isEmpty()) for (String it : paths) selectionManager1.selectedMap.remove(it);
        binding.cartFile.updateSelectedCount();
    }

    @Override
    public void onSelectionChanged(boolean hidden) {
        // true hides the cart bar and false shows it again.
        binding.cartFile.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemAdded(String path, int count) {
        // Only the current tab's selection marks are redrawn after the cart adds an item.
        FileListFragment fragment = pages[currentTab];
        if (fragment != null) {
            fragment.refreshSelection();
        }
    }

    @Override
    public void onCleared() {
        // Same as onItemAdded, after the cart clears its selection.
        FileListFragment fragment = pages[currentTab];
        if (fragment != null) {
            fragment.refreshSelection();
        }
    }

    @Override
    public void onEmptyStateChanged(boolean empty, int tabIndex) {
        // Photo and video never show the sort bar, so their empty-state changes are ignored. For
        // other types, only the visible tab may toggle it.
        if (browserType == 1 || browserType == 2) return;
        if (currentTab == tabIndex) binding.clTool.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final class FilePagerAdapter extends FragmentPagerAdapter {
        public final int browserType;

        public FilePagerAdapter(int browserType, FragmentManager fm) {
            // Behavior 1 is the FragmentPagerAdapter mode in which only the current fragment is
            // resumed.
            super(fm, 1);
            this.browserType = browserType;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            // These counts must match pageCount in initViews, or getItem would index past the end
            // of pages.
            if (browserType == 1 || browserType == 2)
                return 2;
            if (browserType == 11) {
                return 5;
            }
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (browserType == 1) {
                if (position == 0) {
                    return getString(R.string.browser_tab_photo);
                } else if (position == 1) {
                    return getString(R.string.browser_tab_album);
                }
            }
            if (browserType == 2) {
                if (position == 0) {
                    return getString(R.string.browser_tab_video);
                } else if (position == 1) {
                    return getString(R.string.browser_tab_album);
                }
            }
            if (browserType == 11) {
                if (position == 0) {
                    return getString(R.string.browser_tab_all_doc);
                }
                if (position == 1) {
                    return getString(R.string.browser_tab_pdf);
                }
                if (position == 2) {
                    return getString(R.string.browser_tab_word);
                }
                if (position == 3) {
                    return getString(R.string.browser_tab_excel);
                }
                if (position == 4) {
                    return getString(R.string.browser_tab_ptt);
                }
            }
            // Returned for single-tab types, whose tab strip is hidden, and for any position
            // without a title.
            return "Nothing";
        }
    }
}
