/*
 * Runs the home screen of an archive app: a drawer menu, compress, extract and history shortcuts,
 * a native ad slot, and a recent-files list shown by a FilePickerFragment placed in the
 * recent_data container. initViews wires everything once the binding exists. It asks for storage
 * permission when write access is missing, and otherwise loads recent files through a
 * RecentMediaPresenter whose results arrive in onFilesLoaded. Subscriptions handed to onSubscribed
 * are collected in extractTask, which interrupt clears and onDestroy disposes. Event-bus events
 * for finished compress or extract jobs and for file changes update the list and arm a rate
 * prompt, which onResume shows after a delay.
 */
package rar.supper.module.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.petprojects.sub.SubActivity;
import com.elnodex.nativead.NativeAdView;
import com.melletia.UpdateDialog;

import java.io.File;
import java.util.List;
import java.util.Objects;

import rar.supper.RarApp;
import rar.supper.core.ListItem;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.module.archive.ExtractActivity;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.rate.RateAppDialog;
import rar.supper.module.setting.SettingsActivity;
import rar.supper.module.splash.SplashActivity;
import rar.supper.view.filepicker.FilePickerView;

import unnamed.AdCacheManager;
import unnamed.AdConfigManager;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BaseActivity3;
import androidx.core.content.ContextCompat;
import unnamed.CompressExtractCompletedEvent;
import unnamed.ConfirmDialog;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.FileListAdapter;
import unnamed.FilePickerCallback;
import unnamed.FilePickerFragment;
import unnamed.FilePickerHost;
import unnamed.FileUpdateEvent;
import unnamed.FileUtils;
import unnamed.Interruptible;
import unnamed.MainActivityCallback;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityMainBinding;
import unnamed.RecentMediaView;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListener;
import unnamed.PermissionDialogListener;
import androidx.core.app.ActivityCompat;
import unnamed.PreferenceStore;
import com.android.billingclient.api.Purchase;
import unnamed.PurchaseManager;
import unnamed.RecentMediaPresenter;
import unnamed.SelectionManager;
import org.greenrobot.eventbus.Subscribe;
import androidx.viewbinding.ViewBinding;

public class MainActivity extends BaseActivity3<ActivityMainBinding> implements RecentMediaView, Interruptible, FilePickerHost {

    /**
     * Set to this activity at the start of initViews and cleared in onDestroy; the
     * consume-purchase toast uses it as its context.
     */
    public static MainActivity instance;
    /**
     * Both are requested together under request code 2021 when write access is missing on API 23
     * and above, and onRequestPermissionsResult matches on that code.
     */
    public static final String[] STORAGE_PERMISSIONS = {
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Armed by onCompressExtractCompletedEvent while the "rate" preference is not true, and
     * cleared by showRateDialogIfNeeded, so each arming yields at most one prompt.
     */
    public boolean rateOnActionCompleted;
    /**
     * Null until initViews creates it, and never created when initViews returns early after a
     * library-load failure, which is why the deferred load in loadRecentFiles checks it.
     */
    public RecentMediaPresenter presenter;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so its
     * tasks run on the main thread; onDestroy removes every task still queued on it.
     */
    public final android.os.Handler handler = new android.os.Handler();

    /**
     * Created only when no purchase is found, so it stays null for purchasers; onDestroy destroys
     * it if present.
     */
    public NativeAdHolder nativeAdHolder;
    /**
     * Fragment that shows recent files in recent_data; onResume forwards to it, and
     * onUpdateFileEvent renames items in its adapter or refreshes it.
     */
    public FilePickerFragment filePickerFragment;
    /**
     * Created on the first onSubscribed call; interrupt clears it so it can be reused, and
     * onDestroy disposes it, after which RxJava disposes anything added at once.
     */
    public CompositeDisposable extractTask;
    /**
     * When true, onResume checks write permission again and finishes the activity if it is still
     * missing.
     */
    public boolean checkPermissionOnResume;

    // Native RAR library; a load failure is reported to the user in initViews.
    static {
        try {
            System.loadLibrary("supperrar");
        } catch (Exception | UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it must be named in the
            // multi-catch to be caught; setting this flag makes initViews show the error notice
            // and skip the rest of setup.
            RarApp.instance.initialized = true;
            e.printStackTrace();
        }
    }

    /**
     * Logs the event, posts RateAppDialog.launchIfNotRated 300 ms later on the shared handler, and
     * clears the flag at once so a second resume within the delay cannot post it again.
     */
    public final void showRateDialogIfNeeded() {
        if (rateOnActionCompleted) {
            Analytics.getInstance()
                .logEvent("SHOW_RATE_ON_ACTION_COMPLETED");
            handler.postDelayed(()-> RateAppDialog.launchIfNotRated(this), 300);
            rateOnActionCompleted = false;
        }
    }

    /**
     * Inflates activity_main without a parent and looks up each of the eighteen views the binding
     * needs, in order. The labeled block is left with break at the first view not found, so bind
     * is reached only when all are present.
     */
    @Override public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        String missingId;
        missingView: {
            AppCompatImageView btConsumePurchase = root.findViewById(R.id.bt_consume_purchase);
            if (btConsumePurchase == null) {
                missingId = "btConsumePurchase";
                break missingView;
            }
            AppCompatImageView btShowDrawer = root.findViewById(R.id.bt_show_drawer);
            if (btShowDrawer == null) {
                missingId = "btShowDrawer";
                break missingView;
            }
            AppCompatImageView btShowHistory = root.findViewById(R.id.bt_show_history);
            if (btShowHistory == null) {
                missingId = "btShowHistory";
                break missingView;
            }
            DrawerLayout drawerLayout = root.findViewById(R.id.drawer_layout);
            if (drawerLayout == null) {
                missingId = "drawerLayout";
                break missingView;
            }
            FrameLayout layoutAd = root.findViewById(R.id.layout_ad);
            if (layoutAd == null) {
                missingId = "layoutAd";
                break missingView;
            }
            LinearLayout layoutCompress = root.findViewById(R.id.layout_compress);
            if (layoutCompress == null) {
                missingId = "layoutCompress";
                break missingView;
            }
            LinearLayout layoutExtract = root.findViewById(R.id.layout_extract);
            if (layoutExtract == null) {
                missingId = "layoutExtract";
                break missingView;
            }
            LinearLayout layoutPath = root.findViewById(R.id.layout_path);
            if (layoutPath == null) {
                missingId = "layoutPath";
                break missingView;
            }
            LinearLayout layoutPol = root.findViewById(R.id.layout_pol);
            if (layoutPol == null) {
                missingId = "layoutPol";
                break missingView;
            }
            LinearLayout layoutRate = root.findViewById(R.id.layout_rate);
            if (layoutRate == null) {
                missingId = "layoutRate";
                break missingView;
            }
            ConstraintLayout layoutToolbar = root.findViewById(R.id.layout_toolbar);
            if (layoutToolbar == null) {
                missingId = "layoutToolbar";
                break missingView;
            }
            LinearLayout layoutUpgradePremium = root.findViewById(R.id.layout_upgrade_premium);
            if (layoutUpgradePremium == null) {
                missingId = "layoutUpgradePremium";
                break missingView;
            }
            LinearLayout layoutVersion = root.findViewById(R.id.layout_version);
            if (layoutVersion == null) {
                missingId = "layoutVersion";
                break missingView;
            }
            LinearLayout leftDrawer = root.findViewById(R.id.left_drawer);
            if (leftDrawer == null) {
                missingId = "leftDrawer";
                break missingView;
            }
            NativeAdView nativeAdMediaView = root.findViewById(R.id.native_ad_media_view);
            if (nativeAdMediaView == null) {
                missingId = "nativeAdMediaView";
                break missingView;
            }
            FilePickerView pickerManage = root.findViewById(R.id.picker_manage);
            if (pickerManage == null) {
                missingId = "pickerManage";
                break missingView;
            }
            FrameLayout recentData = root.findViewById(R.id.recent_data);
            if (recentData == null) {
                missingId = "recentData";
                break missingView;
            }
            TextView tvAppVersion = root.findViewById(R.id.tv_app_version);
            if (tvAppVersion == null) {
                missingId = "tvAppVersion";
                break missingView;
            }
            return ActivityMainBinding.bind(root);
        }
        // Only the first missing ID is named; for example, if layout_pol is absent the message
        // ends with layoutPol, even when later views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Defers the presenter query by 100 ms on the shared handler, so a call made in initViews
     * before presenter is assigned still runs after initViews has finished and created it.
     */
    public final void loadRecentFiles() {
        handler.postDelayed(()->{
            if(presenter!=null) {
                presenter.loadRecentFiles(30);
            }
        }, 100);
    }

    /**
     * Static bridge that the anonymous Runnable in hideAdAndLoadRecents calls with the outer
     * activity.
     */
    public static void refreshRecentFiles(MainActivity activity) {
        activity.loadRecentFiles();
    }

    /**
     * Posts to the main looper, so a caller on another thread still changes the views on the main
     * thread; the ad slot and the upgrade entry are hidden before recents reload.
     */
    public void hideAdAndLoadRecents() {
        AppUtils.logSubModuleInfo();
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                binding.layoutAd.setVisibility(View.GONE);
                binding.layoutUpgradePremium.setVisibility(View.GONE);
                refreshRecentFiles(MainActivity.this);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ExitDialog reports that this result closes the app, the activity finishes and the
        // picker never sees the result.
        if (ExitDialog.handleResult(requestCode, data)) {
            finish();
            return;
        }
        // Each picker call checks binding for null; the selected count is updated after the picker
        // has handled the result.
        if(binding!=null)
        binding.pickerManage.onActivityResult(requestCode, resultCode, data, "");
        if(binding!=null)
        binding.pickerManage.updateSelectedCount();
    }

    @Override public String getScreenViewNameForTracking() {
        return "main";
    }

    @Override public boolean useEventBus() {
        return true;
    }

    /**
     * Back first closes an open start drawer; only with the drawer closed does it open the exit
     * flow, rather than finishing directly.
     */
    @Override public void onBackPressed() {
        DrawerLayout drawer = binding.drawerLayout;
        boolean isDrawerOpen = drawer.isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            ExitDialog.start(this);
        }
    }

    /**
     * A missing "rate" preference counts as false, so the prompt is armed until that preference is
     * stored as true.
     */
    @Subscribe public void onCompressExtractCompletedEvent(CompressExtractCompletedEvent event) {
        rateOnActionCompleted = !AppState.instance.prefs.getBoolean("rate", false);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateDialog.checkForUpdate(this);
    }

    /**
     * Tears down shared state before super.onDestroy: the selection listener and static instance,
     * the ad cache, pending subscriptions and the native ad, then every queued handler task, so no
     * delayed load or rate prompt runs after destruction.
     */
    @Override public void onDestroy() {
        SelectionManager.getInstance().listener = null;
        SelectionManager.instance = null;
        AdCacheManager.getInstance().cache.clear();
        if (extractTask != null) {
            extractTask.dispose();
        }
        if (nativeAdHolder != null) {
            nativeAdHolder.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        instance = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * A later intent delivered to this existing activity is handled like the launch intent in
     * initViews.
     */
    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Handles only request code 2021, the one used in initViews. A write grant logs acceptance,
     * loads recents and returns at once. A write refusal for which Android gives no rationale
     * stores k_is_dont_show_again. After the loop, a stored flag (now or from before) opens a
     * dialog that points to settings; otherwise the activity finishes.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2021) {
            AppState appState = AppState.instance;
            // For example, a plain denial usually leaves shouldShowRequestPermissionRationale
            // true, so nothing is stored and, with no earlier flag, the activity finishes; a
            // denial with "don't ask again" makes it false, stores the flag and leads to the
            // settings dialog.
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Analytics.getInstance()
                                .logEvent("HOME_PERMISSION_ACCEPTED");
                            loadRecentFiles();
                            return;
                        }
                    } else {
                        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            appState.prefs.edit().putBoolean("k_is_dont_show_again", true).apply();
                        }
                    }
                }
            }
            if (appState.prefs.getBoolean("k_is_dont_show_again", false)) {
                Analytics.getInstance()
                    .logEvent("HOME_PERMISSION_ASK_AGAIN_SHOW");
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(R.string.title_permission);
                dialog.binding.tvMessage.setText(R.string.description_read_external_storage);
                dialog.setNegativeText(R.string.cancel);
                dialog.setPositiveText(R.string.go_setting);
                dialog.listener = new PermissionDialogListener(MainActivity.this, dialog);
                dialog.show();
            } else {
                Analytics.getInstance()
                    .logEvent("HOME_PERMISSION_DENIED");
                finish();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The 500 ms delay lets AdCacheManager's status settle. If it holds true, observe delivers
        // that true at once, which the lambda ignores, so the prompt waits until the value changes
        // to false; a null or false value shows the prompt right away.
        handler.postDelayed(() -> {
            Boolean show = AdCacheManager.getInstance().statusData.getValue();
            if (show != null && show)
                AdCacheManager.getInstance()
                    .statusData
                    .observe(MainActivity.this, showed -> {
                        if (!showed) {
                            showRateDialogIfNeeded();
                        }
                    });
            else
                showRateDialogIfNeeded();
        }, 500);

        // The early return after finish skips the fragment refresh below.
        if (checkPermissionOnResume) {
            boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            boolean need = isMarshmallow && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
            if (need) {
                finish();
                return;
            } else {
                loadRecentFiles();
            }
        }
        // Runs only once initViews has created the fragment; the picker's selected count is
        // updated with it on each resume.
        if (filePickerFragment != null) {
            filePickerFragment.onResume();
            binding.pickerManage.updateSelectedCount();
        }
    }

    /**
     * Type 2 only reloads recents. Otherwise, with both paths non-empty, items whose path equals
     * oldPath take newPath and its file name, every item is deselected, and the adapter redisplays
     * all items; if either path is empty, the fragment refreshes instead.
     */
    @Subscribe public void onUpdateFileEvent(FileUpdateEvent event) {
        String oldPath = event.oldPath;
        int what = event.type;
        if (what == 2) {
            loadRecentFiles();
            return;
        }
        String newPath = event.newPath;
        if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
            FileListAdapter adapter = filePickerFragment != null ? filePickerFragment.adapter : null;
            if (adapter != null) {
                List<ListItem> items = adapter.allItems;
                if (items != null && !items.isEmpty()) {
                    // There is no break after a match, so every item is visited to clear its
                    // selection, and duplicates of oldPath are all renamed; for example, oldPath
                    // /a/x.zip and newPath /a/y.zip give the name y.zip.
                    for (ListItem item : items) {
                        File file = new File(newPath);
                        if (TextUtils.equals(item.path, oldPath)) {
                            item.path = newPath;
                            item.name = file.getName();
                        }
                        item.selected = false;
                    }
                    adapter.showAllItems();
                }
            }
        } else {
            if (filePickerFragment != null) {
                filePickerFragment.refresh();
                binding.pickerManage.updateSelectedCount();
            }
        }
    }

    /**
     * Starts with no extras, so handleIntent finds nothing to extract.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public void onRefresh() {

    }

    public void hidePicker() {
        binding.pickerManage.setVisibility(View.GONE);
    }

    /**
     * Sets up in a fixed order: records the instance, and stops after an error notice if the
     * native library failed. It then sets up the consume-purchase button, the ad or its removal,
     * the permission check, the recents fragment, the drawer and home buttons and the presenter,
     * and handles the launch intent last.
     */
    @Override public void initViews(Bundle inState) {
        instance = this;
        if(RarApp.instance.initialized){
            NoticeMessage.show(this, 0
                    , AppUtils.getStringById(R.string.error_title)
                    , AppUtils.getStringById(R.string.error_rarlib_load)
                    , 43);
            return;
        }
        // The button shows only when the sub_test_consume_purchase preference is true; the default
        // of false keeps it hidden.
        binding.btConsumePurchase.setVisibility(PreferenceStore.getInstance().prefs.getBoolean("sub_test_consume_purchase",false) ? View.VISIBLE : View.GONE);
        // Test button: consumes the lifetime purchase so it can be bought again.
        binding.btConsumePurchase.setOnClickListener(v -> {
            PurchaseManager purchaseManager = PurchaseManager.getInstance();
            Purchase lifetimePurchase = null;
            try {
                // Takes the first in-app purchase whose SKU list contains rar_life_time; any
                // failure, including requireNonNull on a null list, is logged and leaves
                // lifetimePurchase null.
                for (Purchase purchase : Objects.requireNonNull(purchaseManager.billingClient.queryPurchases("inapp").getPurchasesList())) {
                    if (purchase.getSkus().contains("rar_life_time")) {
                        lifetimePurchase = purchase;
                        break;
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            if (lifetimePurchase != null) {
                String token = lifetimePurchase.getPurchaseToken();
                // A found purchase without a token ends the handler with an exception before any
                // consume call.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                ConsumeResponseListener consumeListener = (result, purchaseToken) -> purchaseManager.handleConsumeResult(result, purchaseToken);
                // Consumption is asynchronous and its outcome goes to
                // PurchaseManager.handleConsumeResult; the toast and the splash restart 200 ms
                // later happen whether or not a purchase was found.
                purchaseManager.billingClient.consumeAsync(consumeParams, consumeListener);
            }
            Toast.makeText(instance, "Cancel Purchase", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> {
                SplashActivity.start(MainActivity.this);
            }, 200);
        });
        SelectionManager.getInstance();
        // Purchasers get no ad slot; everyone else gets a native ad for the nt_home placement,
        // whose unit ID AdConfigManager resolves from the placement name, using the second
        // argument as fallback.
        if (PurchaseManager.getInstance().hasPurchased(this)) {
            binding.layoutAd.setVisibility(View.GONE);
        } else {
            AdConfigManager adConfigManager = new AdConfigManager(this);
            NativeAdHolder holder = new NativeAdHolder();
            holder.placement = "nt_home";
            holder.adUnitId = adConfigManager.getAdUnitId("nt_home", "ca-app-pub-0000000000000000/0000000000");
            holder.tag = "nt_home";
            holder.listener = new NativeAdListener(this);
            nativeAdHolder = holder;
            holder.load(this);
        }
        // On API 23 and above without write access, the request goes out and recents load from
        // onRequestPermissionsResult; below API 23 permissions are granted at install time, so the
        // deferred load is queued at once.
        boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean need = isMarshmallow && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED;
        if (need) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 2021);
        } else {
            loadRecentFiles();
        }
        // commit only schedules the replace into recent_data under tag recents, so the fragment's
        // adapter may not exist when onFilesLoaded first runs, which is why that method checks it.
        FilePickerFragment fragment = new FilePickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("k_recent_file_data", true);
        fragment.setArguments(args);
        filePickerFragment = fragment;
        fragment.listener = new MainActivityCallback(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.recent_data, filePickerFragment, "recents");
        transaction.commit();

        // One listener serves every drawer entry by switching on the clicked view's ID, and it
        // closes the drawer afterwards in every case; the upgrade entry skips SubActivity if a
        // purchase exists at click time.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.layout_path:
                    Analytics.getInstance()
                        .logEvent("CLICK_DRAWER_PATH");
                    SettingsActivity.start(MainActivity.this);
                    break;
                case R.id.layout_pol:
                    Analytics.getInstance()
                        .logEvent("CLICK_DRAWER_POL");
                    FileUtils.openPrivacyPolicy(MainActivity.this);
                    break;
                case R.id.layout_rate:
                    Analytics.getInstance()
                        .logEvent("CLICK_DRAWER_RATE");
                    RateAppDialog.launch(MainActivity.this);
                    break;
                case R.id.layout_upgrade_premium:
                    Analytics.getInstance()
                        .logEvent("CLICK_DRAWER_UPGRADE_PREMIUM");
                    if(PurchaseManager.getInstance().hasPurchased(this)) break;
                    SubActivity.start(MainActivity.this);
                    break;
                case R.id.layout_version:
                    Analytics.getInstance()
                        .logEvent("CLICK_DRAWER_VERSION");
                    FileUtils.showVersion(MainActivity.this);
                    break;
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        };
        binding.layoutPath.setOnClickListener(listener);
        binding.layoutPol.setOnClickListener(listener);
        binding.layoutVersion.setOnClickListener(listener);
        // Purchasers never get a listener on the upgrade entry, only the hidden view.
        if(PurchaseManager.getInstance().hasPurchased(this)){
            binding.layoutUpgradePremium.setVisibility(View.GONE);
        }else{
            binding.layoutUpgradePremium.setVisibility(View.VISIBLE);
            binding.layoutUpgradePremium.setOnClickListener(listener);
        }
        binding.layoutRate.setOnClickListener(listener);
        binding.tvAppVersion.setText(String.format("v%s", "1.1.4"));
        // The presenter gets this activity as both context and view. With permission already
        // granted, a load starts here directly and the deferred one queued above follows about 100
        // ms later.
        presenter = new RecentMediaPresenter(this, this);
        presenter.loadRecentFiles(30);

        binding.pickerManage.setCallback(new FilePickerCallback(this));
        binding.pickerManage.updateSelectedCount();
        binding.btShowDrawer.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_HOME_DRAWER");
            DrawerLayout drawer = binding.drawerLayout;
            drawer.openDrawer(GravityCompat.START);
        });
        binding.btShowHistory.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_HOME_HISTORY");
            HistoryActivity.start(MainActivity.this);
        });
        binding.layoutCompress.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_HOME_COMPRESS");
            FileBrowserActivity.launch(MainActivity.this);
        });
        binding.layoutExtract.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_HOME_EXTRACT");
            ExtractActivity.start(MainActivity.this);
        });
        // Handled last, after the views, fragment and presenter exist, so an extraction suggestion
        // starts from a fully set-up screen.
        handleIntent(getIntent());
    }

    /**
     * A result that arrives before the fragment or its adapter exists is dropped; nothing retries
     * it.
     */
    @Override public void onFilesLoaded(List<ListItem> items) {
        if (filePickerFragment != null && filePickerFragment.adapter != null) {
            filePickerFragment.adapter.setItems(items);
        }
    }

    @Override public void onLoadFailed() {
    }

    /**
     * Goes through the 100 ms deferred path, so it also runs after any pending setup and skips a
     * null presenter.
     */
    @Override public void reloadFiles() {
        loadRecentFiles();
    }

    // Stops the recent-file loads still running.
    @Override public void interrupt() {
        // clear disposes the current subscriptions but leaves the container usable for later
        // loads, unlike the dispose in onDestroy.
        if (extractTask != null) {
            extractTask.clear();
        }
    }

    /**
     * Every reported subscription is added, so interrupt and onDestroy can stop all of them
     * together.
     */
    @Override public void onSubscribed(Disposable disposable) {
        if (extractTask == null) {
            extractTask = new CompositeDisposable();
        }
        extractTask.add(disposable);
    }

    /**
     * Called with the launch intent from initViews and with later intents from onNewIntent; a null
     * intent, or one without the extra, does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) return;
        // The extra holds a serialized ListItem: the archive to extract, as the single file passed
        // on for extraction.
        ListItem item = (ListItem) intent.getSerializableExtra("extra_extract_suggestion_item");
        if (item != null) {
            AppUtils.startExtract(this, "", new String[]{item.path});
        }
    }

}
