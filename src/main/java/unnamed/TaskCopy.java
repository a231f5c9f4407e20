/*
 * Copies or moves single files and whole folder trees inside a background task, sending progress,
 * errors and replace prompts through the BackgroundAPI. computeTotalSize has to fill totalBytes
 * before copying starts, because copyFile reports copiedBytes against it; both counters live on
 * the instance and keep growing across calls. copyDirectory walks a tree and passes each file or
 * symlink to copyFile. When cmdData.deleteFiles is set, both copy methods first try a plain rename
 * and fall back to copy-then-delete. Cancellation is checked during sizing, for each directory
 * entry and every 32 blocks copied.
 */
package unnamed;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rar.supper.core.BackgroundAPI;
import rar.supper.core.BackgroundFragment;
import rar.supper.core.ExFile;
import rar.supper.core.RarCore;
import rar.supper.core.msg.Notice;
import rar.supper.core.receiver.ScanMedia;

public class TaskCopy {
    public BackgroundAPI api;
    public BackgroundFragment.BackgroundAsyncTask task;
    public BackgroundFragment fragment;
    public long totalBytes;
    public long copiedBytes;
    public RarCore.LibCmdData cmdData;
    public TaskCopy(BackgroundFragment fragment, RarCore.LibCmdData data, BackgroundAPI api2) {
        this.fragment = fragment;
        this.task = fragment.bckTask;
        this.cmdData = data;
        this.api = api2;
    }

    /**
     * Adds the length of every regular file or symlink under the tree to totalBytes. Symlinked
     * directories count their own length and are not followed, so link loops cannot recurse. A
     * directory whose listing is null adds nothing.
     */
    public final void computeTotalSize(ExFile file) {
        if (!this.task.isCancelled()) {
            if (!file.isDirectory() || AppUtils.isSymlink(file)) {
                this.totalBytes += file.length();
                return;
            }
            ExFile[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (ExFile computeTotalSize : listFiles) {
                    computeTotalSize(computeTotalSize);
                }
            }
        }
    }

    public final void copyDirectory(ExFile old, ExFile new_f) {
        try {
            if (!old.exists()) {
                this.api.addMessage(Notice.UIERROR_FILEOPEN.ordinal(),
                        String.format(AppUtils.getStringById(R.string.error_file_open), old.getAbsolutePath()), true);
                return;
            }
            boolean isRenamed = false;
            if (this.cmdData.deleteFiles && !new_f.exists()) {
                try {
                    if (new_f.exists()) {
                        new_f.delete();
                    }
                    // With deleteFiles on and no target yet, one rename moves the whole tree. On
                    // success only the folder name is announced and the per-file copy is skipped,
                    // so copiedBytes does not grow for it.
                    isRenamed = old.renameTo(new_f);
                } catch (SecurityException unused) {
                }
                if (isRenamed) {
                    this.api.startFileProcess(old.getName(), R.string.copying_title);
                    return;
                }
            }
            // A target folder that already exists is merged into rather than replaced, and each
            // file inside goes through copyFile's overwrite rules.
            if (!new_f.exists() && !new_f.mkdir()) {
                this.api.addMessage(Notice.UIERROR_DIRCREATE.ordinal(),
                        String.format(AppUtils.getStringById(R.string.error_folder_create), new_f.getAbsolutePath()),
                        true);
            } else {
                ExFile[] listFiles = old.listFiles();
                ScanMedia.scanMedia(new String[]{old.getPath(), new_f.getPath()});
                if (listFiles == null) {
                    this.api.addMessage(Notice.UIERROR_FILEOPEN.ordinal(),
                            String.format(AppUtils.getStringById(R.string.error_file_find),
                                    old.getAbsolutePath() + "/*"),
                            true);
                } else {
                    int length = listFiles.length;
                    int i = 0;
                    while (i < length) {
                        ExFile file = listFiles[i];
                        // Returning here also skips the source delete below, so a cancelled move
                        // leaves the source folder where it is.
                        if (this.task.isCancelled()) {
                            return;
                        }
                        if (file.isDirectory() && !AppUtils.isSymlink(file)) {
                            copyDirectory(file, new ExFile(new_f, file.getName()));
                        } else {
                            copyFile(file, new ExFile(new_f, file.getName()));
                        }
                        i++;
                    }
                }
                if (this.cmdData.deleteFiles) {
                    old.delete();
                }
            }
        } catch (Exception e) {
            // Failures here are only logged; unlike copyFile, no message reaches the user.
            e.printStackTrace();
            System.out.println(StringUtils.newBuilder("Error TaskCopy_copyDirectory").append(e.toString()).toString());
        }
    }

    /**
     * Copies one file after settling any conflict with an existing target. The conflict is settled
     * by overwriteMode or, for other modes, by askReplace: N and AN skip the file, C cancels the
     * task, and any other answer goes on to copy.
     */
    public final void copyFile(ExFile old, ExFile new_f) {
        // overwriteMode 89 ('Y') overwrites without asking, 78 ('N') skips existing targets
        if (this.cmdData.overwriteMode == 89 || !new_f.exists()) {
            this.api.startFileProcess(old.getName(), R.string.copying_title);
        } else if (this.cmdData.overwriteMode == 78) {
            return;
        } else {
            String ask = this.api.askReplace(new_f.getAbsolutePath(), old.length(), old.lastModified() / 1000, true);
            if (ask.equals("N")) {
                return;
            }
            if (ask.equals("AN")) {
                return;
            }
            if (ask.equals("C")) {
                // cancel(false) does not interrupt the thread; the loops in copyDirectory and in
                // this method stop once they see isCancelled.
                this.task.cancel(false);
                return;
            }
            // Replace with an edited name ("R<newpath>") writes to that path instead.
            if (ask.startsWith("R")) {
                new_f = new ExFile(ask.substring(1));
            }
            this.api.startFileProcess(old.getName(), R.string.copying_title);
        }
        if (this.cmdData.deleteFiles) {
            boolean renamed = false;
            try {
                // An existing target is removed first so the rename can take its place. If the
                // rename fails, the byte copy below runs instead.
                if (new_f.exists()) {
                    new_f.delete();
                }
                renamed = old.renameTo(new_f);
            } catch (SecurityException unused) {
            }
            if (renamed) {
                return;
            }
        }
        // The timestamp is read now because a move deletes the source before it is applied to the
        // target.
        long oldTimestamp = old.lastModified();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = ExFile.getInputStream(old);
            // A source that cannot be opened is a failed copy, so a move keeps it.
            if (inputStream == null) {
                throw new IOException();
            }
            outputStream = ExFile.getOutputStream(new_f);
            byte[] buf = new byte[32768];
            int count = 0;
            int readed = 0;
            boolean canceled = false;
            while ((readed = inputStream.read(buf)) > 0) {
                // report progress and check for cancellation every 32 blocks
                if ((count & 31) == 0) {
                    this.api.totalProgress(80, this.copiedBytes, this.totalBytes);
                    if (this.task.isCancelled()) {
                        canceled = true;
                        break;
                    }
                }
                outputStream.write(buf, 0, readed);
                this.copiedBytes += (long) readed;
                count++;
            }
            // A cancelled copy skips the media scan, the source delete and the timestamp.
            if (!canceled) {
                // Closed before the source goes, so a failed final write is reported and the
                // source kept.
                outputStream.close();
                // Set to null so the finally block does not close the stream a second time.
                outputStream = null;
                ScanMedia.scanMedia(new String[]{old.getPath(), new_f.getPath()});
                if (this.cmdData.deleteFiles) {
                    old.delete();
                }
                new_f.setLastModified(oldTimestamp);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.api.addMessage(Notice.UIERROR_FILECOPY.ordinal(),
                    String.format(AppUtils.getStringById(R.string.error_file_copy), old.getAbsolutePath(),
                            new_f.getAbsolutePath()),
                    true);
            if (e2.getLocalizedMessage() != null) {
                this.api.addMessage(-1, Notice.SYS_ERR_PREFIX + e2.getLocalizedMessage(), false);
            }
            // Removes whatever target was written so a failed copy leaves no partial file.
            new_f.delete();
        } finally {
            // Close errors are only logged, so they never replace the error already reported
            // above.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
