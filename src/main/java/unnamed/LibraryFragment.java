/*
 * Shows a two-page history screen: a ViewPager holds a PickerFragment flagged isCompressed at page
 * 0 and an unflagged one at page 1, alongside a toolbar search box, a sort popup, a file picker
 * view and a native ad. onViewCreated builds the tabs, popup, listeners and ad. Page changes and
 * onResume call resetSearch, and typed text filters the adapter of whichever tab isCompressedTab
 * selects. Launch arguments make onResume refresh and jump to one tab a single time, while file
 * events from the event bus refresh, add to or reload both tabs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.CustomPopupMenuBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.FragmentLibraryBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewToolbarBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.elnodex.nativead.NativeAdView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;
import rar.supper.view.filepicker.FilePickerView;

public class LibraryFragment extends BaseFragment<FragmentLibraryBinding> implements TextWatcher, ViewPager.OnPageChangeListener, ListItemView.OnItemClickListener {

    /**
     * Set in onAttach only when the host implements BackPressListener; while it is null, the back
     * arrow finishes the activity instead.
     */
    public BackPressListener listener;
    /**
     * True while page 0 is selected, and onTextChanged uses it to pick which tab's adapter to
     * filter; it starts true to match the pager's first page.
     */
    public boolean isCompressedTab = true;
    public PickerFragment compressedTab;
    public PickerFragment extractedTab;
    public boolean isSearching;
    public PopupWindow sortPopup;
    /**
     * Runs the 150 ms tab switches posted from onResume; onDestroy removes everything still queued
     * on it.
     */
    public final Handler handler = new Handler();
    /**
     * Read from the arguments in onResume; when true, that resume refreshes and selects one tab,
     * chosen by openExtractedTab, and then both flags are cleared.
     */
    public boolean hasPendingAction;
    public boolean openExtractedTab;

    public boolean pendingFlag;
    /**
     * Created and loaded in onViewCreated, released in onDestroy.
     */
    public NativeAdHolder adLoader;

    @Override
    public void hideLoading() {
        AppUtils.logSubModuleInfo();
        // GONE rather than INVISIBLE, so the ad slot stops taking layout space.
        binding.nativeAdMediaView.setVisibility(View.GONE);
    }

    @Override
    public ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_library, null, false);
        String missingId;
        // Each required view is checked in a fixed order, and the first absent one names the
        // exception. For example, a layout with cl_tool but no layout_smart_file_picker fails with
        // a message ending in layoutSmartFilePicker.
        ConstraintLayout clTool = rootView.findViewById(R.id.cl_tool);
        if (clTool != null) {
            FilePickerView layoutSmartFilePicker = rootView.findViewById(R.id.layout_smart_file_picker);
            if (layoutSmartFilePicker != null) {
                LinearLayout llAppBar = rootView.findViewById(R.id.ll_app_bar);
                if (llAppBar != null) {
                    LinearLayout llSortType = rootView.findViewById(R.id.ll_sort_type);
                    if (llSortType != null) {
                        NativeAdView nativeAdMediaView = rootView.findViewById(R.id.native_ad_media_view);
                        if (nativeAdMediaView != null) {
                            SmartTabLayout smtToolbar = rootView.findViewById(R.id.smt_toolbar);
                            if (smtToolbar != null) {
                                View viewToolbar = rootView.findViewById(R.id.toolbar);
                                if (viewToolbar != null) {
                                    ViewToolbarBinding toolbar = ViewToolbarBinding.bind(viewToolbar);
                                    AppCompatTextView tvSortType = rootView.findViewById(R.id.tv_sort_type);
                                    if (tvSortType != null) {
                                        ViewPager vpBrowserContent = rootView.findViewById(R.id.vp_browser_content);
                                        if (vpBrowserContent != null) {
                                            // Reached only when all nine lookups found their
                                            // views.
                                            return FragmentLibraryBinding.bind(rootView);
                                        }
                                        missingId = "vpBrowserContent";
                                    } else {
                                        missingId = "tvSortType";
                                    }
                                } else {
                                    missingId = "toolbar";
                                }
                            } else {
                                missingId = "smtToolbar";
                            }
                        } else {
                            missingId = "nativeAdMediaView";
                        }
                    } else {
                        missingId = "llSortType";
                    }
                } else {
                    missingId = "llAppBar";
                }
            } else {
                missingId = "layoutSmartFilePicker";
            }
        } else {
            missingId = "clTool";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void
    onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding != null) {
            // Skipped once the view is gone, since binding is then null; the picker receives the
            // result with an empty string as its last argument.
            binding.layoutSmartFilePicker.onActivityResult(requestCode, resultCode, data, "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressListener) {
            listener = (BackPressListener) context;
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released if one was created, and the null token removes every callback and
        // message still queued on handler.
        if (adLoader != null) adLoader.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change leaves search mode and records whether page 0 is now current.
        resetSearch(position);
    }

    @Override
    public void onResume() {
        Bundle args = getArguments();
        // The flag is assigned inside the condition. With arguments present it takes the stored
        // value, defaulting to false; with no arguments it keeps its previous value.
        if (args != null && (hasPendingAction = args.getBoolean("extra_library_action_complete", false))) {
            openExtractedTab = args.getBoolean("extra_library_tab", false);
            // Removing both keys means the action happens on one resume only; a later resume reads
            // false and takes the reload path.
            args.remove("extra_library_action_complete");
            args.remove("extra_library_tab");
        }
        super.onResume();
        try {
            if (isVisible()) {
                try {
                    // After 400 ms the search bar is reset for whatever page is current at that
                    // moment; a failure while posting is only printed.
                    new Handler().postDelayed(() -> resetSearch(binding.vpBrowserContent.getCurrentItem()), 400);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (hasPendingAction) {
                // The target tab is refreshed and selected after 150 ms: page 1 for the extracted
                // tab, page 0 otherwise.
                if (openExtractedTab) {
                    handler.postDelayed(() -> {
                        if (extractedTab != null) extractedTab.refresh();
                        binding.vpBrowserContent.setCurrentItem(1);
                    }, 150);
                } else {
                    handler.postDelayed(() -> {
                        if (compressedTab != null) compressedTab.refresh();
                        binding.vpBrowserContent.setCurrentItem(0);
                    }, 150);
                }

                if (binding != null) binding.layoutSmartFilePicker.updateSelectedCount();

                hasPendingAction = false;
                openExtractedTab = false;
            } else {
                // Without a pending action, a visible fragment with a live view updates the
                // selection count and reloads both tabs.
                if (isVisible() && binding != null) {
                    binding.layoutSmartFilePicker.updateSelectedCount();

                    if (extractedTab != null) extractedTab.reload();
                    if (compressedTab != null) compressedTab.reload();
                }
            }
        } catch (Exception e) {
            // Any exception in this resume work is printed and recorded with FirebaseCrashlytics
            // instead of crashing the screen.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter targets the tab chosen by isCompressedTab at the moment the text changes.
        PickerFragment tab = isCompressedTab ? compressedTab : extractedTab;
        // Null or empty text, such as after setText(""), clears the filter by passing an empty
        // query and stops there.
        if (s == null || s.length() == 0) {
            if (tab != null && tab.adapter != null) tab.adapter.filterItems("");
            return;
        }
        // Other text is lowercased first, so typing "ZIP" filters with "zip".
        String query = s.toString().toLowerCase();
        if (tab != null && tab.adapter != null) {
            tab.adapter.filterItems(query);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onBackPressed() {
        // Reports every back press as handled without changing anything.
        return true;
    }

    /**
     * Delivered on the main thread, so it may touch views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileUpdateEvent event) {
        if (event == null) return;

        if (binding != null) binding.layoutSmartFilePicker.updateSelectedCount();

        // Type 2 refreshes both tabs and ends here, skipping the path handling below.
        if (event.type == 2) {
            if (compressedTab != null)
                compressedTab.refresh();
            if (extractedTab != null) extractedTab.refresh();
            return;
        }

        String path = event.oldPath;
        String name = event.newPath;
        // When both oldPath and newPath are non-empty, each tab gets the pair through addItem; if
        // either is empty, both tabs reload instead.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            if (compressedTab != null)
                compressedTab.addItem(path, name);
            if (extractedTab != null)
                extractedTab.addItem(path, name);
        } else {
            if (extractedTab != null)
                extractedTab.reload();
            if (compressedTab != null)
                compressedTab.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFragmentFilePicker(FilePickerUpdateEvent event) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomPopupMenuBinding popupBinding = CustomPopupMenuBinding.inflate(getLayoutInflater());

        float screenWidth = AppUtils.getScreenWidth(activity);
        sortPopup = new PopupWindow(activity);
        sortPopup.setContentView(popupBinding.getRoot());

        int padding = (int) getResources().getDimension(R.dimen.dp20);
        // The popup width is a third of the screen width, truncated, plus three times the dp20
        // dimension in pixels. For a 1080 px screen and 60 px padding that is 360 + 180 = 540 px.
        int popupWidth = (int) (screenWidth / 3) + (padding * 3);

        sortPopup.setWidth(popupWidth);
        // -2 is WRAP_CONTENT, so the popup's height follows its menu.
        sortPopup.setHeight(-2);
        // Outside-touchable together with focusable lets a tap outside the popup dismiss it.
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_transparrent));

        // Sort codes are 1 for name, 3 for time and 2 for size; applySortType maps each back to
        // its label.
        popupBinding.tvSortByName.setOnClickListener(v -> applySortType(1));
        popupBinding.tvSortByTime.setOnClickListener(v -> applySortType(3));
        popupBinding.tvSortBySize.setOnClickListener(v -> applySortType(2));

        binding.toolbar.tvTitle.setText(R.string.all_history);
        binding.toolbar.edSearch.addTextChangedListener(this);
        binding.toolbar.edSearch.setOnEditorActionListener(FileUtils::onEditorAction);

        // Both tabs must exist before the adapter is set, because TabsAdapter.getItem returns
        // these same instances.
        compressedTab = new PickerFragment();
        compressedTab.isCompressed = true;
        compressedTab.owner = this;

        extractedTab = new PickerFragment();
        extractedTab.isCompressed = false;
        extractedTab.owner = this;

        // A limit of 2 with only two pages keeps both tabs alive, so events and resumes can
        // refresh the tab that is not shown.
        binding.vpBrowserContent.setOffscreenPageLimit(2);
        binding.vpBrowserContent.setAdapter(new TabsAdapter(((BaseActivity2) activity).getSupportFragmentManager()));
        binding.vpBrowserContent.addOnPageChangeListener(this);

        binding.smtToolbar.setViewPager(binding.vpBrowserContent);

        binding.llSortType.setOnClickListener(v -> {
            if (sortPopup == null) {
                return;
            }
            int[] loc = new int[2];
            binding.tvSortType.getLocationInWindow(loc);
            int y = loc[1];
            int totalHeight = getResources().getDisplayMetrics().heightPixels;

            // The threshold is two thirds of the display height in integer pixels. On a 2400 px
            // display it is 1600, so a label at y = 1800 opens the popup 320 px higher.
            if (y > (totalHeight * 2 / 3)) {
                // Gần cuối màn hình → show lên trên
                sortPopup.showAsDropDown(binding.tvSortType, 0, -320); // offset âm để hiện bên trên
            } else {
                sortPopup.showAsDropDown(binding.tvSortType, 0, 0);
            }
        });

        binding.toolbar.ivSearch.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_HISTORY_SEARCH");
            // Each tap flips search mode and swaps the search icon and title for the text box; on
            // entering search it opens the keyboard and focuses the box.
            isSearching = !isSearching;
            binding.toolbar.ivSearch.setVisibility(isSearching ? View.GONE : View.VISIBLE);
            binding.toolbar.tvTitle.setVisibility(isSearching ? View.GONE : View.VISIBLE);
            binding.toolbar.edSearch.setVisibility(isSearching ? View.VISIBLE : View.GONE);
            if (isSearching) {
                FileUtils.showKeyboard(activity);
                binding.toolbar.edSearch.requestFocus();
            }
        });

        binding.toolbar.ivBack.setOnClickListener(v -> {
            if (isSearching) {
                binding.toolbar.ivSearch.setVisibility(View.VISIBLE);
                binding.toolbar.tvTitle.setVisibility(View.VISIBLE);
                // Clearing the text fires onTextChanged with empty input, which removes the
                // current tab's filter.
                binding.toolbar.edSearch.setText("");
                binding.toolbar.edSearch.setVisibility(View.GONE);
                isSearching = false;
                FileUtils.hideKeyboard(binding.toolbar.edSearch);
            } else {
                // Outside search mode, back goes to the listener when the host provides one,
                // otherwise it finishes the activity.
                if (this.listener == null) {
                    ((Activity) activity).finish();
                } else {
                    this.listener.onBackPressed();
                }
            }
        });

        binding.layoutSmartFilePicker.setCallback(new FilePickerListener(this));
        binding.layoutSmartFilePicker.updateSelectedCount();
        // The ad loader gets its placement, unit id looked up for nt_history, tag and listener
        // before load starts it with the activity.
        AdConfigManager configNative = new AdConfigManager(activity);
        adLoader = new NativeAdHolder();
        adLoader.placement = "nt_history";
        adLoader.adUnitId = configNative.getAdUnitId("nt_history", "ca-app-pub-0000000000000000/0000000000");
        adLoader.tag = "nt_history";
        adLoader.listener = new NativeAdListener(this);
        adLoader.load(activity);
    }

    /**
     * Values 1, 2 and 3 set their label. Any other value leaves the label unchanged but is still
     * passed to both tabs, and the popup, if it exists, closes in every case.
     */
    public final void applySortType(int type) {
        if (type == 3) binding.tvSortType.setText(R.string.sort_by_time);
        if (type == 1) binding.tvSortType.setText(R.string.sort_by_name);
        if (type == 2) binding.tvSortType.setText(R.string.sort_by_size);

        if (extractedTab != null) {
            extractedTab.setSortType(type);
        }
        if (compressedTab != null) {
            compressedTab.setSortType(type);
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    public final void resetSearch(int position) {
        // isCompressedTab is updated first, so the setText("") below clears the filter of the
        // newly selected tab through onTextChanged.
        isCompressedTab = position == 0;
        isSearching = false;
        binding.toolbar.tvTitle.setText(R.string.all_history);
        binding.toolbar.tvTitle.setVisibility(View.VISIBLE);
        binding.toolbar.edSearch.setVisibility(View.GONE);
        binding.toolbar.edSearch.setText("");
        binding.toolbar.ivSearch.setImageResource(R.drawable.all_vector_search);
        binding.toolbar.ivSearch.setVisibility(View.VISIBLE);
        binding.toolbar.ivSearch.setSelected(false);
        FileUtils.hideKeyboard(binding.toolbar.edSearch);
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        // Opening is handed to FilePickerActions with this fragment's context.
        FilePickerActions.openItem(getContext(), item);
    }

    @Override
    public void onItemLongClick(ListItem item, int position, boolean selected) {
        // A long press only refreshes the selection count shown by the picker view.
        if (binding != null) binding.layoutSmartFilePicker.updateSelectedCount();
    }

    public final class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(FragmentManager manager) {
            // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
            super(manager, 1);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the compressed tab and every other position the extracted tab;
            // getCount keeps positions to 0 and 1.
            if (position == 0) {
                return compressedTab;
            }
            return extractedTab;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.ft_tab_compressed);
            }
            return getString(R.string.ft_tab_extracted);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
