/*
 * Bridges a background archive worker and the UI of its host fragment and activity. The worker
 * calls these methods to report messages, titles, file names, progress and statistics, and most of
 * them post view updates through runOnUiThread. Questions to the user, such as askReplace, launch
 * an activity for result and then block the worker in queueTake until postResult supplies the
 * answer. While the activity is detached, waitIfInBackground stalls the worker and releases the
 * wake lock, and reacquires it when the activity is back. Group operations share the archive
 * counters, the byte totals and the sticky autorename or cancel choices across calls.
 */
package rar.supper.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

import rar.supper.RarApp;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.module.archive.more.AskReplaceActivity;

import unnamed.AppUtils;
import unnamed.ArchiveUtils;
import unnamed.ProgressNotifier;

public class BackgroundAPI {
    /**
     * The first file name reported with the extracting command; it is set once and never
     * overwritten.
     */
    public String firstExtracted;
    public char[] pswResult;
    public PowerManager.WakeLock wakeLock;

    public String curArcName;
    public int totalArcNumber;
    public int totalArcProcessed;
    public long groupTotalArcSize;
    public long groupProcessedArcSize;
    public String savedTitle;
    public boolean autorenameAll;
    public boolean cancelAll;
    public BackgroundFragment host;
    /**
     * Hands answers from the UI thread to the blocked worker; a put blocks once 20 results are
     * waiting.
     */
    final public ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<String>(20);

    public BackgroundAPI(BackgroundFragment fragment) {
        host = fragment;
    }

    /**
     * Does nothing once the host is cancelled, and otherwise may block until an activity is
     * attached.
     */
    public void addMessage(int code, String msg, boolean allowSameLines) {
        if (!host.isCancelled()) {
            waitIfInBackground();
            // Show archive name before messages for archives from group ops
            final String arcname = curArcName;
            host.hostActivity.runOnUiThread(() -> {
                if (host.hostActivity != null) {
                    // When a group has more than one archive and the archive changes, a blank line
                    // and the archive name go in first as a header with code -1.
                    if (totalArcNumber > 1 && arcname != null && !lastMsgArcName.equals(arcname)) {
                        lastMsgArcName = arcname;
                        host.hostActivity.addMessage(-1, host.msgList, host.msgCodes, "", false);
                        host.hostActivity.addMessage(-1, host.msgList, host.msgCodes, arcname, false);
                    }
                    host.hostActivity.addMessage(code, host.msgList, host.msgCodes, msg, allowSameLines);
                }
            });
        }
    }

    /**
     * Name of the archive whose header was shown last; it starts empty so that the first named
     * archive gets a header.
     */
    public String lastMsgArcName = "";

    /**
     * The answers "AR" and "C" become sticky, so later calls return them without showing the
     * dialog; "AY" and "AN" instead set the overwrite mode on the command data.
     */
    public String askReplace(String filename, long fileSize, long tmStamp, boolean showAll) {
        String action;
        if (autorenameAll) {
            action = "AR";
        } else if (cancelAll) {
            action = "C";
        } else {
            Intent intent = new Intent(host.hostActivity, AskReplaceActivity.class);
            intent.putExtra("fname", filename);
            intent.putExtra("fsize", fileSize);
            intent.putExtra("fmtime", tmStamp);
            intent.putExtra("fnoren", showAll);
            // Blocks until the dialog's answer arrives through postResult, using request code 9.
            action = intentToString(intent, 9);
            if (action.equals("AY")) {
                host.cmdData.overwriteMode = 'Y';
            }
            if (action.equals("AN")) {
                host.cmdData.overwriteMode = 'N';
            }
            if (action.equals("AR")) {
                autorenameAll = true;
            }
            if (action.equals("C")) {
                cancelAll = true;
            }
        }
        return action;
    }

    /**
     * Formats the seconds since the host's start time, for example 3725 s gives 01:02:05.
     */
    public String getElapsedTime() {
        long elapsedTime1 = (System.currentTimeMillis() - host.startTime) / 1000;
        long hours = elapsedTime1 / 3600;
        long minutes = (elapsedTime1 % 3600) / 60;
        long seconds = elapsedTime1 % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Returns "C" at once if cancelled; otherwise it starts the activity on the UI thread when the
     * fragment is added and then waits in queueTake for the result.
     */
    public final String intentToString(final Intent intent1, final int id) {
        try {
            if (host.isCancelled()) {
                return "C";
            }
            waitIfInBackground();
            if (host != null && host.hostActivity != null) {
                host.hostActivity.runOnUiThread(() -> {
                    if (host != null && host.isAdded()) {
                        host.startActivityForResult(intent1, id);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queueTake();
    }

    /**
     * Called with the answer for a pending queueTake; an interrupt drops the result after printing
     * it.
     */
    public void postResult(String info) {
        try {
            queue.put(info);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Blocks until a result is posted; the wake lock is released while waiting
    public String queueTake() {
        // Returned as cancel if the wait is interrupted.
        String s = "C";
        boolean isHeld = wakeLock != null && wakeLock.isHeld();
        if (isHeld) wakeLockRelease();
        try {
            s = queue.take();
        } catch (InterruptedException e) {
        }
        if (queue != null) {
            // Drops any extra results so that a later question cannot pick up a stale answer.
            queue.clear();
        }
        if (isHeld) wakeLockAcquire();
        return s;
    }

    /**
     * An empty archive name is not counted as a processed archive, and with 'D' it selects the
     * plain deleting text instead of deleting-from.
     */
    public void startArchiveTitle(int cmd, String arcName) {

        if (!arcName.isEmpty()) {
            totalArcProcessed++;
        }

        if (host.hostActivity != null) {
            String commandName;

            if (cmd == 'X') {
                commandName = AppUtils.getStringById(R.string.extracting_from);
            }
            else if (cmd == 'A') {
                commandName = AppUtils.getStringById(R.string.creating);
            }
            else if (cmd == 'T') {
                commandName = AppUtils.getStringById(R.string.testing);
            }
            else if (cmd == 'D') {
                if (arcName.isEmpty()) {
                    commandName = AppUtils.getStringById(R.string.deleting);
                }
                else {
                    commandName = AppUtils.getStringById(R.string.deleting_from);
                }
            }
            else if (cmd == 'U') {
                commandName = AppUtils.getStringById(R.string.updating);
            }
            else {
                commandName = "";
            }

            host.hostActivity.runOnUiThread(() -> {
                if (host.hostActivity != null) {
                    StringBuilder title = new StringBuilder();
                    // The title is the command text, a space and only the file-name part of the
                    // archive path.
                    title.append(commandName).append(" ").append(ArchiveUtils.fileName(arcName));
                    host.hostActivity.setTitle(title.toString());
                }
            });
        }
    }

    /**
     * The command is a string resource id shown as the subtitle; the result is false once the host
     * is cancelled, so the worker can stop, and true when no activity is attached.
     */
    public boolean startFileProcess(String fileName, int command) {

        if (firstExtracted == null && command == R.string.extracting) {
            firstExtracted = fileName;
        }

        if (host.hostActivity != null)  {
            host.hostActivity.runOnUiThread(() -> {
                try  {
                    if (host.hostActivity != null)  {
                        ((TextView)host.hostActivity.findViewById(R.id.bckcmd_subtitle)).setText(command);
                        ((TextView)host.hostActivity.findViewById(R.id.bckcmd_filename)).setText(fileName);
                        if (!host.hostActivity.active) {
                            ProgressNotifier notify = host.hostActivity.notify;
                            if (notify != null) {
                                notify.updateNotification();
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return !host.isCancelled();
        }
        return true;
    }

    public void totalProgress(int cmd, long prc, long max) {
        if (host.hostActivity != null) {

            // For group operations other than 'P', progress covers the whole group: bytes from
            // earlier archives are added and the group total replaces max.
            if (cmd != 'P' && groupTotalArcSize != 0)  {
                prc += groupProcessedArcSize;
                max = groupTotalArcSize;
            }

            if (prc > max) prc = max;

            // Scale down large values so that prc * 100 cannot overflow
            while (prc > 0x10000000 || max > 0x10000000) {
                prc /= 0x1000;
                max /= 0x1000;
            }

            int progress;
            if (max < prc)
                progress = 100;
            else if (max == 0)
                progress = 0;
            else
                progress = (int)(prc * 100 / max);

            host.bckTask.totalProgress(progress);

            if (host.hostActivity != null && !host.hostActivity.active) {
                ProgressNotifier notify = host.hostActivity.notify;
                if (notify != null) {
                    notify.updateProgress(progress);
                }
            }
        }
    }

    /**
     * Polls every 500 ms while the activity is detached, so a held wake lock is let go for the
     * wait and taken again afterwards.
     */
    public void waitIfInBackground() {
        if (host.hostActivity == null) {
            boolean wasHeld = wakeLock != null && wakeLock.isHeld();
            if (wasHeld) {
                wakeLockRelease();
            }
            while (host.hostActivity == null) {
                SystemClock.sleep(500);
            }
            if (wasHeld) {
                wakeLockAcquire();
            }
        }
    }

    /**
     * Any earlier lock is released first, so at most one lock is held through this field.
     */
    @SuppressLint({"WakelockTimeout", "WrongConstant"})
    public void wakeLockAcquire() {
        wakeLockRelease();
        try {
            PowerManager powerManager = (PowerManager) RarApp.instance.getSystemService("power");
            wakeLock = powerManager.newWakeLock(1, "wake:rar.supper.core/BackgroundAPI");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wakeLock != null) {
            // Not reference counted, so one release frees the lock however often acquire ran.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }

    }

    public void wakeLockRelease() {
        if (wakeLock != null) {
            wakeLock.release();
            // Cleared so that isHeld checks in the waiting methods see no lock.
            wakeLock = null;
        }
    }

    /**
     * Unlike the other update methods, this one touches views directly without posting to the UI
     * thread.
     */
    public void updateStats(final boolean bHasErrors, long curSpeed, long resSpeed, long pkProcessed) {
        Exception e;
        // When errors are reported, only the errors field is updated and the speed and time fields
        // stay unchanged.
        if (bHasErrors) {
            try {
                TextView errors = host.hostActivity.findViewById(R.id.bckcmd_errors);
                errors.setTypeface(null, Typeface.BOLD);
                errors.setText(AppUtils.getStringById(R.string.yes));
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
            }
        } else {
            if (curSpeed > 0) {
                try {
                    TextView tv = host.hostActivity.findViewById(R.id.bckcmd_curspeed);
                    tv.setText(AppUtils.formatNumber(curSpeed));
                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                }

                try {
                    if (resSpeed > 0) {
                        TextView tv = host.hostActivity.findViewById(R.id.bckcmd_resspeed);
                        tv.setTypeface(null, Typeface.BOLD);
                        tv.setText(AppUtils.formatNumber(resSpeed));
                        // A result speed appears to mark the end of the run, so the screen is no
                        // longer kept on.
                        host.hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception e4) {
                    e = e4;
                    e.printStackTrace();
                    // A failure here returns early and skips the elapsed time and processed
                    // fields.
                    return;
                }
            }

            try {
                TextView tv = host.hostActivity.findViewById(R.id.bckcmd_elapsedtime);
                tv.setText(getElapsedTime());

                tv = host.hostActivity.findViewById(R.id.bckcmd_processed);
                // Shown in units of 0x100000 bytes, for example 3145728 displays as 3.
                tv.setText(AppUtils.formatNumber(pkProcessed / 0x100000));

                if (!host.hostActivity.active) {
                    ProgressNotifier notify = host.hostActivity.notify;
                    if (notify != null) {
                        notify.updateNotification();
                    }
                }
            } catch (Exception e6) {
                e = e6;
                e.printStackTrace();
            }
        }
    }

    public void showNotice(String message) {
        String dlgPswFilename = "";
        // Passes an empty file name and the fixed id 46.
        NoticeMessage.show(host.hostActivity, 0, dlgPswFilename, message, 46);
    }
}
