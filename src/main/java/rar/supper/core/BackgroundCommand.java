/*
 * Runs one archive operation in the background and shows its progress, its messages and its error
 * count while it runs; the operation is chosen by the integer opType from the launching intent.
 * The work lives in a BackgroundFragment that is looked up by the tag "BckTask", so its message
 * list, error count and timing survive when the activity is recreated. onCreate either finds that
 * fragment or builds one and then asks ExFile for elevation or calls startProcessing. The fragment
 * reports back through addMessage, onProgressUpdate, setCloseState and the report methods. The
 * active flag defers finish dialogs until onResume. After the work ends, saveLibraryData writes
 * history rows on an io thread and posts notifications on the main thread.
 */
package rar.supper.core;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rar.supper.RarApp;
import rar.supper.core.event.EventSplitArchive;
import rar.supper.core.msg.Notice;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.database.AppDatabase;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.main.HistoryActivity;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.HistoryEntry;
import unnamed.ProgressNotifier;
import unnamed.StringUtils;

/**
 * Extract/test logic is handled by {@link BackgroundFragment}.
 * This activity provides dialog layout for it.
 */
public class BackgroundCommand extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance of this
     * activity is alive.
     */
    public static BackgroundCommand instance;
    /**
     * Output paths collected from EventSplitArchive events while registered; saveLibraryData
     * writes one history row per entry. Duplicates are kept.
     */
    public final ArrayList<String> splitList = new ArrayList<>();
    /**
     * Looked up by the tag "BckTask" before a new one is created, so a recreated activity
     * reattaches to the running operation and its lists.
     */
    public BackgroundFragment retainedFragment;
    /**
     * Read from the "cmdoptype" extra with 0 as default. 7 picks the benchmark layout, 1 to 3 turn
     * on history recording and result extras, and other values change the title or the path
     * checked for elevation.
     */
    public int opType;
    /**
     * True only between onResume and onPause; the report methods defer their dialogs while it is
     * false.
     */
    public boolean active = false;
    /**
     * Set when reportTestSuccess runs while the activity is not active; onResume replays the
     * report and clears the flag.
     */
    public boolean reportTestSuccessOnResume = false;
    /**
     * Same deferral as above, for reportTime.
     */
    public boolean reportTimeOnResume = false;
    /**
     * Copied from the command data and used by reportTime to decide whether any time dialog is
     * shown.
     */
    public boolean showTime;
    /**
     * True when an opType of 0 or 1 has volSize above 0. saveLibraryData then records splitList
     * instead of path. Cleared after a successful split save and in onDestroy.
     */
    public boolean isSplit;
    public ArrayAdapter<String> listAdapter;
    /**
     * The archive name for opType 0 and 1, the destination path otherwise; saveLibraryData keys
     * the history entry on it.
     */
    public String path;
    /**
     * Read by onBackPressed to finish with RESULT_OK instead of asking for confirmation.
     */
    public boolean isComplete;
    public ProgressNotifier notify;
    /**
     * Set when the user sends the task to the background. Error notifications in saveLibraryData
     * are posted only while it is set.
     */
    public boolean isBackgroundProcess = false;
    /**
     * Built in onCreate. Back presses during work show it, and onPause dismisses it.
     */
    public ConfirmDialog cancelDialog;

    /**
     * Appends one message with its op code to the fragment's parallel lists and rebuilds the
     * visible list. An error bumps the fragment's count so the total survives recreation. A null
     * message only refreshes the list and the count.
     */
    public void addMessage(int op, ArrayList<String> msgList, ArrayList<Integer> msgCodes, String message, boolean isError) {
        if (isError) {
            try {
                retainedFragment.errCount++;
            } catch (OutOfMemoryError ignored) {
                msgList.clear();
                msgCodes.clear();
                System.gc();
            }
        }
        // Runs of repeated codes are folded once 33 or more entries exist. An entry whose code is
        // neither -1 nor 0, equals the code two back, and has a previous code that is the same or
        // 0 is in a run. The first such entry becomes a "skipped" marker, later ones are removed,
        // and a code-0 entry right after is dropped. The last entry is never examined.
        if (msgList.size() >= 33) {
            boolean skipped = false;
            for (int i = 2; i < msgList.size() - 1; i++) {
                // Example: codes 3,7,7,7,7,9. At i=2 the pp code 3 differs. At i=3 the entry
                // becomes the marker. At i=4 it is removed and i steps back, leaving
                // 3,7,7,marker,9. The marker keeps code 7, so later comparisons still see the run.
                int curCode = msgCodes.get(i);
                int prevCode = msgCodes.get(i - 1);
                int ppCode = msgCodes.get(i - 2);
                if (curCode != -1 && curCode != 0 && ppCode == curCode && (prevCode == curCode || prevCode == 0)) {
                    if (!skipped) {
                        msgList.set(i, StringUtils.newBuilder("... ").append(AppUtils.getStringById(R.string.similar_messages_skipped)).toString());
                        skipped = true;
                    } else {
                        msgList.remove(i);
                        msgCodes.remove(i);
                        i--;
                    }
                    if (i + 1 < msgList.size() && msgCodes.get(i + 1) == 0) {
                        msgList.remove(i + 1);
                        msgCodes.remove(i + 1);
                    }
                } else {
                    skipped = false;
                }
            }
        }
        // Hard cap. At exactly 100 entries, the incoming message is replaced by the "too many
        // messages" text, which makes 101. After that, every call returns here before the list or
        // the error label is refreshed, although errCount still rises.
        if (msgList.size() >= 100) {
            if (msgList.size() > 100) {
                return;
            }
            message = AppUtils.getStringById(R.string.too_many_messages);
        }
        if (message != null) {
            msgList.add(message);
            msgCodes.add(op);
        }
        // The adapter is cleared and refilled from the whole list on every call, so it mirrors
        // msgList after the folding above.
        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter.addAll(msgList);
            listAdapter.notifyDataSetChanged();
        }
        TextView errcount = findViewById(R.id.bckcmd_errcount);
        // Shows the running total from the fragment rather than a local count, so it stays right
        // after recreation.
        errcount.setText(String.format(AppUtils.getStringById(R.string.total_errors), retainedFragment.errCount));
    }

    /**
     * Handles two cases through the view's tag. setCloseState tags the button "done" when errors
     * remain, and then a click copies every message, one per line, to the clipboard. Otherwise the
     * task moves to the back while the operation keeps going. isBackgroundProcess is set in both
     * cases.
     */
    public void btnbackground_clicked(View view) {
        Analytics.getInstance().logEvent("RUN_IN_BACKGROUND");
        isBackgroundProcess = true;
        Object tag = view.getTag();
        if (tag instanceof String && tag.equals("done")) {
            Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            StringBuilder builder = new StringBuilder();
            for (String ms : retainedFragment.msgList) {
                builder.append(ms).append("\n");
            }
            AppUtils.copyToClipboard(builder.toString());
            return;
        }
        moveTaskToBack(true);
    }

    /**
     * Asks the fragment to cancel only while it is not done; a failure there is printed. The
     * activity is finished either way.
     */
    public final void cancelling() {
        if (retainedFragment != null && !retainedFragment.isDone()) {
            try {
                retainedFragment.cancel();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Closes without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 46 answers a pending fragment prompt with "Y". 40 and 41 end the activity with RESULT_OK
        // and carry "rarx" 0, plus "arcname" when opType is 1 to 3 and the archive file exists. 40
        // is also the value reportTestSuccess and reportTime pass to NoticeMessage.show. Any other
        // code, such as the elevation request 34, goes to ExFile.
        switch (requestCode) {
            case 46:
                if (retainedFragment != null) {
                    retainedFragment.api.postResult("Y");
                }
                break;
            case 41:
            case 40:
                Intent intent = new Intent();
                intent.putExtra("rarx", 0);
                if (retainedFragment != null
                        && (opType == 1 || opType == 2 || opType == 3)
                        && retainedFragment.cmdData != null
                        && retainedFragment.cmdData.arcName != null
                        && new ExFile(retainedFragment.cmdData.arcName).exists()) {
                    intent.putExtra("arcname", retainedFragment.cmdData.arcName);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                ExFile.onActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once complete, the activity finishes with RESULT_OK, with an empty intent for opType 1
        // to 3 and null otherwise. While work runs, the confirmation dialog is shown. When no
        // dialog exists or the activity is finishing, it cancels and finishes with
        // RESULT_CANCELED.
        if (isComplete) {
            cancelling();
            setResult(RESULT_OK, (opType == 1 || opType == 2 || opType == 3) ? new Intent() : null);
            finish();
        } else {
        if (cancelDialog != null && !(isFinishing())) {
            cancelDialog.show();
        } else {
            cancelling();
            setResult(RESULT_CANCELED);
            finish();
        }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first, so other code can reach this activity while the layout is still being
        // built.
        instance = this;
        notify = new ProgressNotifier(this);
        TextView tvTitle;
        Intent intent = getIntent();
        opType = intent.getIntExtra("cmdoptype", 0);
        // The benchmark layout keeps the screen on and offers a thread-count spinner instead of a
        // progress bar. onProgressUpdate skips this opType for that reason.
        if (opType == 7) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.setContentView(R.layout.activity_background_benchmark);
            String title = AppUtils.getStringById(R.string.benchmark_title);
            tvTitle = findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);

            }
            Spinner spinner = findViewById(R.id.bckcmd_threads);
            ArrayList<String> spinnerList = new ArrayList<>();
            // One spinner entry per CPU, each prefixed with a tab, for example "\t1" to "\t8" on
            // eight cores. The last entry is preselected, so the default is all cores.
            int cpuNumber = AppUtils.getCpuNumber();
            for (int i = 1; i <= cpuNumber; i++) {
                spinnerList.add("\t" + i);
            }
            ArrayAdapter<String> spinAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, spinnerList);

            spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinAdapter);
            spinner.setSelection(cpuNumber - 1);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // The listener also fires for the initial selection, but it acts only while the
                // task is running and the parsed count differs from cmdData.threads.
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                            // Changing the thread count restarts a running benchmark.
                            if (retainedFragment.bckTask != null && retainedFragment.bckTask.getStatus() == AsyncTask.Status.RUNNING) {
                                // Leading spaces and tabs are stripped before parsing, so "\t4"
                                // gives 4. If parsing fails, the current count is kept and nothing
                                // restarts.
                                String text = ((String) parent.getItemAtPosition(position)).replaceAll("^[ \t]+", "");
                                int nt = retainedFragment.cmdData.threads;
                                try {
                                    nt = Integer.parseInt(text);
                                } catch (NumberFormatException ignored) {
                                    ignored.printStackTrace();
                                }
                                if (nt != retainedFragment.cmdData.threads) {
                                    retainedFragment.cmdData.threads = nt;
                                    TextView speed = findViewById(R.id.bckcmd_resspeed);
                                    speed.setTypeface(null, Typeface.NORMAL);
                                    speed.setText(R.string.please_wait);
                                    speed = findViewById(R.id.bckcmd_curspeed);
                                    speed.setText(R.string.please_wait);
                                    // benchRestart and a zeroed cancelCount let the fragment
                                    // restart after this cancel instead of ending the benchmark.
                                    retainedFragment.benchRestart = true;
                                    retainedFragment.cancelCount = 0;
                                    retainedFragment.cancel();
                                }
                            }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            this.setContentView(R.layout.activity_background_command);
            tvTitle = findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(R.string.title_processing);
            }
        }
        // The shared toolbar layout has a search icon that has no use on this screen.
        View searchBtn = findViewById(R.id.iv_search);
        if (searchBtn != null) {
            searchBtn.setVisibility(View.INVISIBLE);
        }
        // Layouts without a toolbar use the iv_back view instead; both routes go through
        // onBackPressed so the confirmation logic applies.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        }
        // A tap outside a dialog-styled window would otherwise finish the activity without
        // confirmation.
        setFinishOnTouchOutside(false);
        // Restores the title saved in onSaveInstanceState, which may have been changed per opType
        // or by ExFile.
        if (savedInstanceState != null && tvTitle != null) {
            tvTitle.setText(savedInstanceState.getString("Title"));
        }

        retainedFragment = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("BckTask");
        // First creation only. Fresh lists are attached before the command data is read, and later
        // calls that use the fragment expect them to exist.
        if (retainedFragment == null) {
            onProgressUpdate(0);
            retainedFragment = new BackgroundFragment();
            retainedFragment.msgList = new ArrayList<>();
            retainedFragment.msgCodes = new ArrayList<>();
            RarCore.LibCmdData libCmdData = intent.getParcelableExtra("cmddata");
            if (libCmdData != null) {
                showTime = libCmdData.showTime;
                // Path choice: opType 0 and 1 use the archive name, and a positive volume size
                // marks a split archive; every other opType uses the destination path.
                if (opType <= 1) {
                    path = libCmdData.arcName;
                    if (libCmdData.volSize > 0) {
                        isSplit = true;
                    }
                } else {
                    path = libCmdData.destPath;
                }
            }
            if (tvTitle != null) {
                if (opType == 5) {
                    tvTitle.setText(ArchiveUtils.fileName(libCmdData == null ? null : libCmdData.arcName));
                    TextView tvSubTitle = findViewById(R.id.bckcmd_subtitle);
                    tvSubTitle.setText(R.string.files_read);
                }
                if (opType == 8) {
                    tvTitle.setText(R.string.copy_title);
                }
                if (opType == 9) {
                    tvTitle.setText(R.string.rename_title);
                }
                if (opType == 10) {
                    tvTitle.setText(R.string.read_arc_comment);
                }
            }

            // Which path needs elevated access depends on opType: the archive for 1 and 9, the
            // destination for 2, 6 and 8. For 4 it is the archive, or the file list when the
            // archive name is empty or there is no command data.
            String elevationCmd = null;
            if (opType == 1 || opType == 9) {
                elevationCmd = ExFile.requireElevation(libCmdData == null ? null : libCmdData.arcName);
            }
            if (opType == 2 || opType == 8 || opType == 6) {
                elevationCmd = ExFile.requireElevation(libCmdData == null ? null : libCmdData.destPath);
            }
            if (opType == 4) {
                elevationCmd = libCmdData == null || libCmdData.arcName.isEmpty() ?
                        ExFile.requireElevation(libCmdData == null ? null : libCmdData.fileNames) : ExFile.requireElevation(libCmdData.arcName);
            }

            // When elevation is needed, it is requested with code 34 instead of starting work.
            // That result reaches ExFile through the default branch of onActivityResult.
            if (elevationCmd != null) {
                ExFile.elevate(elevationCmd, this, 34);
            } else {
                startProcessing();
            }
        } else if (retainedFragment.isDone()) {
            setCloseState();
        }

        ListView msglist = findViewById(R.id.bckcmd_msglist);
        // Keeps the list scrolled to the newest message as addMessage refills it.
        msglist.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listAdapter = new ArrayAdapter<>(this, R.layout.listview_errmsg);
        // A reused fragment may lack lists, so empty ones are created to keep addMessage working.
        if (retainedFragment.msgList == null) {
            retainedFragment.msgList = new ArrayList<>();
            retainedFragment.msgCodes = new ArrayList<>();
        }
        listAdapter.addAll(retainedFragment.msgList);
        msglist.setAdapter(listAdapter);

        // Confirmation shown by onBackPressed while work runs. Accept only closes it. Cancel stops
        // the fragment, blocks further progress notifications, removes notification 0 and finishes
        // with RESULT_CANCELED.
        ConfirmDialog ga = new ConfirmDialog(this);
        String title = getString(R.string.note_for_you);
        ga.binding.tvTitle.setText(title);
        String desc = getString(R.string.note_desc);
        ga.binding.tvMessage.setText(desc);
        ga.setNegativeText(R.string.cancel);
        ga.setPositiveText(R.string.bt_ok);
        cancelDialog = ga;
        ga.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onAccept() {
                Analytics.getInstance().logEvent("PROCESSING_CONFIRM_CONTINUE");
                cancelDialog.dismissDialog();
            }

            @Override
            public void onCancel() {
                Analytics.getInstance().logEvent("PROCESSING_CONFIRM_CANCEL");
                cancelDialog.dismissDialog();
                if (retainedFragment != null && !retainedFragment.isDone()) {
                    try {
                        retainedFragment.cancel();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                if (notify != null) {
                    notify.notifyDisabled = true;
                    NotificationManager n = notify.notificationManager;
                    if (n != null) {
                        n.cancel(0);
                    }
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        };
    }

    /**
     * Puts the screen in its finished state. The bar jumps to 100 except for opType 5, whose
     * subtitle counts files read. Without errors the button panel and the error count are hidden.
     * With errors the button becomes "copy errors" and is tagged "done" for btnbackground_clicked.
     */
    public final void setCloseState() {
        if (opType != 5) {
            onProgressUpdate(100);
        }
        TextView subTitle = findViewById(R.id.bckcmd_subtitle);
        String subTitleText = "<b>"
                + AppUtils.getStringById(R.string.operation_completed)
                + "</b>";
        subTitle.setText(AppUtils.fromHtmlCompat(subTitleText));
        TextView btnBck = findViewById(R.id.btnbackground);
        if (retainedFragment != null && retainedFragment.errCount == 0) {
            try {
                View btnPanel = findViewById(R.id.btnpanel);
                btnPanel.setVisibility(View.GONE);
                TextView tvTotalErrCount = findViewById(R.id.bckcmd_errcount);
                tvTotalErrCount.setVisibility(View.GONE);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            btnBck.setText(R.string.copy_errors);
            btnBck.setTag("done");
        }
    }

    /**
     * Overwrites the fragment's password buffer with zeros, drops the static reference and the
     * EventBus registration made in onStart, and removes notification 0 so it does not outlive the
     * screen.
     */
    @Override
    public void onDestroy() {
        if (retainedFragment != null) {
            char[] str = retainedFragment.api.pswResult;
            // Clear the password from memory.
            if (str != null) {
                Arrays.fill(str, (char) 0);
            }
        }
        isSplit = false;
        instance = null;
        EventBus.getDefault().unregister(this);
        if (notify != null) {
            NotificationManager n = notify.notificationManager;
            if (n != null) {
                n.cancel(0);
            }
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Ignores a null event and an empty path, and records every other split output path in arrival
     * order.
     */
    @Subscribe
    public void onEventSplitArchive(EventSplitArchive eventSplit) {
        if (eventSplit == null) return;
        if (!TextUtils.isEmpty(eventSplit.path)) {
            splitList.add(eventSplit.path);
        }
    }

    /**
     * Marks the activity inactive and dismisses the confirmation dialog. While the task runs and
     * notifications are not disabled, it posts notification 0, which opens FileBrowserActivity
     * with "k_start_background_command". onResume removes it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        active = false;
        if (cancelDialog != null) {
            cancelDialog.dismissDialog();
        }
        if (retainedFragment.bckTask != null && retainedFragment.bckTask.getStatus() == AsyncTask.Status.RUNNING) {
            if (notify != null) {
                // Show an ongoing notification that brings the user back to the running task.
                if (!notify.notifyDisabled) {
                    notify.mode = opType;
                    NotificationCompat.Builder builder = notify.builder;
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setWhen(System.currentTimeMillis());
                    notify.builder.setOngoing(false);
                    notify.builder.setAutoCancel(true);
                    notify.builder.setPriority(-1);
                    Intent intent = new Intent(notify.activity, FileBrowserActivity.class);
                    intent.putExtra("k_start_background_command", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
                    // FLAG_UPDATE_CURRENT replaces any earlier extras.
                    PendingIntent contentIntent = PendingIntent.getActivity(notify.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notify.builder.setContentIntent(contentIntent);
                    notify.notificationManager.notify(0, notify.builder.build());
                }
            }
        }
    }

    /**
     * Scales the percentage to the bar's maximum by multiplying before dividing, so integer
     * division keeps precision. With a max of 1000 and 45 percent, the bar gets 450. A missing
     * view only prints the exception.
     */
    @SuppressLint("SetTextI18n")
    public void onProgressUpdate(int percent) {
        if (opType != 7) {
            try {
                final ProgressBar progressBar = findViewById(R.id.bckcmd_progress);
                progressBar.setProgress(progressBar.getMax() * percent / 100);
                TextView progressText = findViewById(R.id.bckcmd_percent);
                String str = percent + "%";
                progressText.setText(str);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Removes the background notification and replays any report deferred while inactive. Each
     * flag is cleared after its replay so the dialog shows once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (notify != null) {
            NotificationManager n = notify.notificationManager;
            if (n != null) {
                n.cancel(0);
            }
        }
        active = true;
        if (reportTestSuccessOnResume) {
            reportTestSuccess(true);
            reportTestSuccessOnResume = false;
        }
        if (reportTimeOnResume) {
            reportTime(true);
            reportTimeOnResume = false;
        }
    }

    /**
     * Keeps the title across recreation, since it may have been set per opType in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            outState.putString("Title", tvTitle.getText().toString());
        }
    }

    /**
     * onStart can run many times per instance, so registration is checked first to avoid a double
     * register.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A fresh call computes the elapsed time from the fragment's start time. A replay from
     * onResume keeps the stored value, so time spent paused is not added. Example: 2500 ms shows
     * as 2.5. While inactive it only sets the deferral flag.
     */
    public void reportTestSuccess(boolean fromOnResume) {
        if (!fromOnResume) {
            retainedFragment.timeSpent = System.currentTimeMillis() - retainedFragment.startTime;
        }
        if (!active) {
            reportTestSuccessOnResume = true;
            return;
        }
        String total =
                String.format(
                        AppUtils.getStringById(R.string.total_time_spent),
                        retainedFragment.timeSpent / 1000.0F
                );
        NoticeMessage.show(this, 0, AppUtils.getStringById(R.string.test_finished),
                AppUtils.getStringById(R.string.test_success) + "\n" + total, 40);
    }

    /**
     * Returns showTime, so callers learn whether a time dialog was or will be shown. It also
     * returns true when the dialog is only deferred, and it does nothing when showTime is false.
     */
    public boolean reportTime(boolean fromOnResume) {
        if (showTime) {
            if (!fromOnResume) {
                retainedFragment.timeSpent = System.currentTimeMillis() - retainedFragment.startTime;
            }
            if (!active) {
                reportTimeOnResume = true;
                return true;
            }
            NoticeMessage.show(this, 0, AppUtils.getStringById(R.string.total_time),
                    String.format(AppUtils.getStringById(R.string.total_time_spent), retainedFragment.timeSpent / 1000.0F), 40);
        }
        return showTime;
    }

    /**
     * Records finished work in the history database for opType 1 to 3 with a non-empty path.
     * opType 8 instead posts event 3.
     */
    public void saveLibraryData() {
        if (opType == 1 || opType == 2 || opType == 3) {
            if (path != null && !TextUtils.isEmpty(path)) {
                // For split output, each part gets its own entry, typed 13 when path ends in "zip"
                // and 14 otherwise. All are inserted in one call.
                if (isSplit && !splitList.isEmpty()) {
                    ArrayList<HistoryEntry> his = new ArrayList<>();
                    for (String s : splitList) {
                        his.add(path.endsWith("zip") ? new HistoryEntry(13, s) : new HistoryEntry(14, s));
                    }
                    // The insert runs on the io scheduler, and its callbacks run on the main
                    // thread, where UI, broadcasts and events are handled.
                    AppDatabase.getInstance(this)
                            .queryDB()
                            .insertEntityRX(his)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {


                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                    // After saving, isSplit is cleared, each part is offered to
                                    // the media scanner, and event 5 is posted.
                                    Analytics.getInstance().logEvent("PROCESSING_SAVE_DB_SUCCESS");
                                    isSplit = false;
                                    for (HistoryEntry item : his) {
                                        try {
                                            RarApp.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(item.path))));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    StringUtils.postEvent(5, EventBus.getDefault());
                                }

                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                    Analytics.getInstance().logEvent("PROCESSING_SAVE_DB_ERROR");
                                }
                            });
                } else {
                // For a single path, the type is 13 for "zip", 14 for "rar" and 30 for a
                // directory. Any other path writes no history and posts nothing.
                HistoryEntry entry = null;
                if (path.endsWith("zip")) {
                    entry = new HistoryEntry(13, path);
                } else if (path.endsWith("rar")) {
                    entry = new HistoryEntry(14, path);
                } else if (new File(path).isDirectory()) {
                    entry = new HistoryEntry(30, path);
                }
                if (entry != null) {
                    // Type 30 means the path is a directory, which is read as extraction; it picks
                    // the notification texts, the history tab and the channel.
                    final boolean isExtract = entry.subcribeType == 30;
                    final HistoryEntry finalEntry = entry;
                    AppDatabase.getInstance(this)
                            .queryDB()
                            .insertEntityRX(finalEntry)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                    // On success the file is offered to the media scanner and
                                    // event 5 is posted, then a notification opens HistoryActivity
                                    // with the matching tab.
                                    Context context = getBaseContext();
                                    RarApp.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(finalEntry.path))));
                                    StringUtils.postEvent(5, EventBus.getDefault());
                                    final Context c = context;
                                    String contentTitle = c.getString(R.string.notification_action_completed);
                                    String contentText = c.getString(isExtract ? R.string.notification_action_extract_completed : R.string.notification_action_compress_completed);
                                    Intent extraIntent = new Intent(c, HistoryActivity.class);
                                    extraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    extraIntent.putExtra("extra_library_action_complete", true);
                                    extraIntent.putExtra("extra_library_tab", isExtract);
                                    String channelId = isExtract ? "channel_extract" : "channel_compress";
                                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                                    bigText.setBigContentTitle(contentTitle);
                                    bigText.bigText(contentText);
                                    PendingIntent contentIntent = PendingIntent.getActivity(c, 0, extraIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    NotificationCompat.Builder n = new NotificationCompat.Builder(c, channelId);
                                    n.setContentTitle(contentTitle);
                                    n.setContentIntent(contentIntent);
                                    n.setContentText(contentText);
                                    n.setPriority(0);
                                    n.setStyle(bigText);
                                    n.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                                    n.setSmallIcon(R.drawable.notification_small_icon);
                                    n.setAutoCancel(true);

                                    NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Android O and later need a channel before notifying. The
                                    // low-importance channel is named after its id, and creating
                                    // it again is harmless.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
                                    }
                                    int NOTIF_ID = 421231;
                                    nm.notify(NOTIF_ID, n.build());
                                }

                                @Override
                                public void onError(Throwable t) {
                                    // Error notifications appear only when the user had sent the
                                    // task to the background. A compression error posts its own
                                    // notification and returns. Otherwise the extract error
                                    // notification is used. In both cases the flag is cleared
                                    // afterward.
                                    if (!isExtract) {
                                        if (isBackgroundProcess) {
                                            AppUtils.showNotification(getBaseContext(), new Intent(getBaseContext(), HistoryActivity.class).putExtra("file_path_compress", ""), "channel_compress_error",
                                                    getBaseContext().getString(R.string.compress_error_title),
                                                    getBaseContext().getString(R.string.compress_error_message),
                                                    445566, null);
                                            Analytics.getInstance().logEvent("COMPRESS_ERROR");
                                            isBackgroundProcess = false;
                                            return;
                                        }
                                    }
                                    if (isBackgroundProcess) {
                                        AppUtils.showNotification(getBaseContext(), new Intent(getBaseContext(), HistoryActivity.class).putExtra("file_path_extract", ""), "channel_extract_error",
                                                getBaseContext().getString(R.string.extract_error_title),
                                                getBaseContext().getString(R.string.extract_error_message),
                                                337755, null);

                                        Analytics.getInstance().logEvent("EXTRACT_ERROR");
                                        isBackgroundProcess = false;
                                    }
                                    t.printStackTrace();
                                }
                            });
                }
                }

            }
        }
        if (opType == 8) {
            StringUtils.postEvent(3, EventBus.getDefault());
        }
    }

    /**
     * Hands opType and the command data to the fragment, substituting empty data with no file
     * names when the intent has none. Arguments must be set before the fragment is added. The
     * fragment is added without a view under "BckTask", the tag onCreate searches for. Failures
     * are printed and sent to Crashlytics.
     */
    public void startProcessing() {
        try {
            Intent intent = this.getIntent();
            Bundle args = new Bundle();
            args.putInt("cmdoptype", opType);
            RarCore.LibCmdData cmdData = intent.getParcelableExtra("cmddata");
            if (cmdData == null) {
                cmdData = new RarCore.LibCmdData();
                cmdData.fileNames = new String[0];
            }
            args.putParcelable("cmddata", cmdData);
            retainedFragment.setArguments(args);

            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(retainedFragment, "BckTask");
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Screen name reported to analytics for this activity.
     */
    @Override
    public String getScreenViewNameForTracking() {
        return "processing";
    }

}
