/*
 * Shows the current file selection as a bottom action bar with a slide-up list of the selected
 * files. The selection is kept in the SelectionManager singleton, so every read goes through
 * getPickerObjects. updateSelectedCount is the refresh path: it sets the count label, then
 * updateButtons enables actions to match the selection and reports empty or non-empty through
 * Callback, and updatePremium sets the premium badges. Menu taps are passed to FilePickerActions,
 * and activity results are offered to ExFile before they reach that presenter.
 */
package rar.supper.view.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.LinkedHashMap;

import rar.supper.core.ExFile;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.view.ViewFeature;

import unnamed.AdapterListener;
import unnamed.AppConfig;
import unnamed.ArchiveUtils;
import unnamed.AppInitializer;
import unnamed.DeselectClickListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileItem;
import unnamed.FilePickerActions;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewFilePickerBinding;
import unnamed.FilePickerUpdateEvent;
import unnamed.FilePreviewAdapter;
import unnamed.PanelStateListener;
import unnamed.PurchaseManager;
import unnamed.SelectedPanelListener;
import unnamed.SelectionManager;
import unnamed.ShowSelectedClickListener;

public class FilePickerView extends LinearLayout {

    /**
     * Bound in initViews, which every constructor calls, so views is set for any instance.
     */
    public ViewFilePickerBinding views;
    public FilePreviewAdapter adapter;

    /**
     * Handles the menu action codes and activity results; its disposable is disposed when this
     * view is detached.
     */
    public FilePickerActions presenter;
    /**
     * Cast from the constructor's context, so this view must be inflated with an Activity context
     * or initViews throws ClassCastException.
     */
    public Activity activity;
    public Callback callback;

    // A Handler that executes on the main (UI) thread
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call asks SelectionManager for its selected map; this view keeps no selection of its
     * own.
     */
    private LinkedHashMap<String, FileItem> getPickerObjects() {
        return SelectionManager.getInstance().getSelectedMap();
    }

    /**
     * Gives outside classes the private selection map, as a raw type, through a static entry
     * point.
     */
    public static LinkedHashMap pickerObjectsOf(FilePickerView view) {
        return view.getPickerObjects();
    }

    /**
     * updateButtons reports onSelectionChanged(true) when the selection is empty and false
     * otherwise. refresh calls onCleared after clearing the selection, and dispatchAction forwards
     * action codes to onAction.
     */
    public interface Callback {
        void onItemAdded(String key, int count);

        void onCleared();

        void onSelectionChanged(boolean empty);

        void onAction(int action);
    }

    // Hàm trợ giúp để kích hoạt callback từ dưới dạng này
    private void setActionCallback(int action) {
        if (callback != null) callback.onAction(action);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ngắt kết nối các Listener/Callback để giải phóng tham chiếu
        mainHandler.removeCallbacksAndMessages(null);
        // Disposing the presenter's subscription together with removing queued handler posts keeps
        // pending work from reaching a view that is no longer attached.
        if (presenter != null && presenter.disposable != null) {
            presenter.disposable.dispose();
        }
    }


    public FilePickerView(Context context) {
        super(context);
        initViews(context);
    }

    public FilePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FilePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Static entry point that passes an action code to the callback; the code is dropped if no
     * callback is set.
     */
    public static void dispatchAction(FilePickerView view, int action) {
        view.setActionCallback(action);
    }


    /**
     * Inflates and binds the bar, creates the presenter from the host activity, and wires every
     * button and the slide-up panel. The panel is left hidden at the end.
     */
    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_file_picker, this, false);
        addView(rootView);
        ConstraintLayout background = rootView.findViewById(R.id.background);
        if (background == null) throw new NullPointerException("Missing required view with ID: background");
        TextView deselectAllView = rootView.findViewById(R.id.bt_deselect_all);
        if (deselectAllView == null) throw new NullPointerException("Missing required view with ID: btDeselectAll");
        ConstraintLayout showSelectedFilesView = rootView.findViewById(R.id.bt_show_selected_files);
        if (showSelectedFilesView == null) throw new NullPointerException("Missing required view with ID: btShowSelectedFiles");
        ViewFeature featureCompress = rootView.findViewById(R.id.feature_compress);
        if (featureCompress == null) throw new NullPointerException("Missing required view with ID: featureCompress");
        ViewFeature featureDelete = rootView.findViewById(R.id.feature_delete);
        if (featureDelete == null) throw new NullPointerException("Missing required view with ID: featureDelete");
        ViewFeature featureExtract = rootView.findViewById(R.id.feature_extract);
        if (featureExtract == null) throw new NullPointerException("Missing required view with ID: featureExtract");
        ViewFeature featureRename = rootView.findViewById(R.id.feature_rename);
        if (featureRename == null) throw new NullPointerException("Missing required view with ID: featureRename");
        ViewFeature featureShare = rootView.findViewById(R.id.feature_share);
        if (featureShare == null) throw new NullPointerException("Missing required view with ID: featureShare");
        LinearLayout foreground = rootView.findViewById(R.id.foreground);
        if (foreground == null) throw new NullPointerException("Missing required view with ID: foreground");
        AppCompatImageView moreIcon = rootView.findViewById(R.id.iv_more);
        if (moreIcon == null) throw new NullPointerException("Missing required view with ID: ivMore");
        LinearLayout bottomCartView = rootView.findViewById(R.id.ll_bottom_cart);
        if (bottomCartView == null) throw new NullPointerException("Missing required view with ID: llBottomCart");
        RecyclerView selectedFileList = rootView.findViewById(R.id.rv_selected_file);
        if (selectedFileList == null) throw new NullPointerException("Missing required view with ID: rvSelectedFile");
        SlidingUpPanelLayout slidingPanel = rootView.findViewById(R.id.sliding_file_selected);
        if (slidingPanel == null) throw new NullPointerException("Missing required view with ID: slidingFileSelected");
        TextView numberItemSelected = rootView.findViewById(R.id.tv_number_item_selected);
        if (numberItemSelected == null) throw new NullPointerException("Missing required view with ID: tvNumberItemSelected");
        views = ViewFilePickerBinding.bind(rootView);
        this.activity = ((Activity) context);
        this.presenter = new FilePickerActions(activity);
        views.featureExtract.setOnClickListener(new DeselectClickListener(this));
        views.featureCompress.setOnClickListener(new ShowSelectedClickListener(this));
        // The codes 1, 8 and 7 match the featureType values that ViewFeature uses for share,
        // delete and rename.
        views.featureShare.setOnClickListener(v -> presenter.handleMenuAction(1));
        views.featureDelete.setOnClickListener(v -> presenter.handleMenuAction(8));
        views.featureRename.setOnClickListener(v -> presenter.handleMenuAction(7));
        // Deselect-all runs refresh, which clears the whole shared selection, not only what is on
        // screen.
        views.btDeselectAll.setOnClickListener(v -> refresh());

        // The cart bar toggles the panel. Any state other than HIDDEN closes it. Otherwise the
        // list is reloaded from the current selection before the panel opens, so it shows the
        // latest items.
        views.llBottomCart.setOnClickListener(v -> {
            if (views.slidingFileSelected.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                views.ivMore.setRotation(360);
            } else {
                views.ivMore.setRotation(180);
                LinkedHashMap<String, FileItem> pickerObjects = getPickerObjects();
                if (pickerObjects != null) {
                    adapter.items = pickerObjects;
                    adapter.notifyDataSetChanged();
                }

                views.slidingFileSelected.setVisibility(VISIBLE);
                // The anchoring is posted 20 ms after the visibility change through mainHandler,
                // so onDetachedFromWindow can cancel it if the view leaves the window first.
                mainHandler.postDelayed(() -> views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED), 20);
            }

        });

        // The cart click handler reads adapter only when it is clicked, so creating the adapter
        // after the listener is set still works.
        adapter = new FilePreviewAdapter(activity);
        adapter.listener = new AdapterListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        views.rvSelectedFile.setLayoutManager(layoutManager);
        views.rvSelectedFile.setAdapter(adapter);

        views.slidingFileSelected.addPanelSlideListener(new PanelStateListener(this));
        views.slidingFileSelected.setFadeOnClickListener(v -> views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN));
        // Starting HIDDEN means the first tap on the cart bar takes the opening branch.
        views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        views.slidingFileSelected.addPanelSlideListener(new SelectedPanelListener(this));
        views.slidingFileSelected.setFadeOnClickListener(v -> views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN));
        views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Kiểm tra quyền truy cập Premium
     */
    public final void updatePremium() {
        // Users who have bought the upgrade return here before any badge is changed.
        if (PurchaseManager.getInstance().hasPurchased(activity)) return;

        if (AppConfig.isEnabled("enable_sub_extract_file")) {
            views.featureExtract.setPremium(true);
            views.featureShare.setPremium(true);
        }
        if (AppConfig.isEnabled("enable_sub_max_file_for_compress")) {
            // The compress badge appears once the count reaches the limit. With a limit of 5, five
            // selected files show it and four hide it.
            views.featureCompress.setPremium(getPickerObjects().size() >= AppInitializer.getMaxCompressFiles());
        }
    }

    /**
     * Làm mới dữ liệu trên FilePickerView
     */
    public void refresh() {
        // Xóa toàn bộ trong FilePickerViewObjects
        SelectionManager.getInstance().clearSelection();
        if (callback != null) callback.onCleared();
        collectRecent();
        // Runs after the clear, so the buttons, the panel and the Callback reflect the cleared
        // selection before the update event is posted.
        updateButtons();
        // Phát đi một sự kiện để làm mới view
        EventBus.getDefault().post(new FilePickerUpdateEvent(true));
    }

    /**
     * Thu thập dữ liệu hiển thị 3 lựa chọn đã chọn
     */
    public final void collectRecent() {
        LinkedHashMap<String, FileItem> obj = getPickerObjects();
        if (obj == null || obj.isEmpty()) return;
        String[] tmp = obj.keySet().toArray(new String[0]);
        LinkedHashMap<String, FileItem> tmpTree = new LinkedHashMap<>();
        // Walks the keys from newest to oldest and takes at most three, stopping early at the
        // first empty key. For keys a, b, c, d, e it collects e, d and c.
        for (int i = tmp.length - 1; i >= 0; i--) {
            String key = tmp[i];
            if (tmpTree.size() >= 3 || TextUtils.isEmpty(key)) break;
            tmpTree.put(key, obj.get(key));
        }
    }

    // Số lượng mục đã chọn
    public void updateSelectedCount() {
        try {
            LinkedHashMap<String, FileItem> obj = getPickerObjects();
            if (obj == null || obj.isEmpty()) {
                // On an empty selection only the buttons are updated; the count label and the
                // premium badges keep their last values.
                updateButtons();
                return;
            }
            int countItem = obj.size();
            views.tvNumberItemSelected.setText(String.format(activity.getString(R.string.picker_selected_items), countItem));
            collectRecent();
            updateButtons();
            updatePremium();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void updateButtons() {
        LinkedHashMap<String, FileItem> pickerObjects = getPickerObjects();
        if (pickerObjects == null || pickerObjects.isEmpty()) {
            if (this.callback != null) this.callback.onSelectionChanged(true);
            // Hides the list panel when nothing is left to show in it.
            if (views.slidingFileSelected.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return;
        }

        // Stays true only if every key is a directory or a default archive, and the loop stops at
        // the first key that is neither. One folder plus one plain file gives false, so extract is
        // disabled.
        boolean mustAllDirectory = true;
        for (String key : pickerObjects.keySet()) {
            File file = new File(key);
            boolean isDir = file.isDirectory() || ArchiveUtils.isDefaultArchive(key);
            if (!isDir) {
                mustAllDirectory = false;
                break;
            }
        }

        // Rename needs exactly one item. With two items selected it is disabled while compress
        // stays enabled; share and delete are never changed here.
        views.featureRename.setActive(pickerObjects.size() == 1);
        LinkedHashMap<String, FileItem> selected = getPickerObjects();
        views.featureCompress.setActive(selected != null && !selected.isEmpty());

        views.featureExtract.setActive(mustAllDirectory);

        // Fire callback
        if (this.callback != null) this.callback.onSelectionChanged(false);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data, String mCurrentPath) {
        // Results are skipped when the presenter belongs to FileBrowserActivity. An empty path is
        // replaced by the parent folder of the presenter's first selected file.
        if (presenter != null && !(presenter.activity instanceof FileBrowserActivity)) {
            if (mCurrentPath == null || TextUtils.isEmpty(mCurrentPath)) mCurrentPath = fetchPath();

            // ExFile gets the first chance at the result; the presenter handles it only when
            // ExFile returns false, and any exception it throws is printed, not rethrown.
            if (!ExFile.onActivityResultByPath(presenter.activity, requestCode, resultCode, data, mCurrentPath)) {
                try {
                    presenter.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the presenter's own selectedFiles, not the SelectionManager map. For a first key of
     * /sdcard/Download/a.rar it returns /sdcard/Download, and if the file is missing or nothing is
     * selected it returns "".
     */
    private String fetchPath() {
        if (presenter != null && presenter.selectedFiles != null && !presenter.selectedFiles.isEmpty()) {
            String[] tmp = presenter.selectedFiles.keySet().toArray(new String[0]);
            File file = new File(tmp[0]);
            if (file.exists()) {
                return file.getParent();
            }
        }
        return "";
    }
}
