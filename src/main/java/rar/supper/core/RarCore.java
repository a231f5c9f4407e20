/*
 * Binds Java to the native library "supperrar" and carries each command's options and host link in
 * LibCmdData. Archive commands (add, extract, delete, rename, repair, benchmark, reading a
 * comment) are native methods that each take a LibCmdData. Opening returns a long; item reading
 * and closing each take a long handle, and closing also takes a FmtArcInfo. The public methods of
 * LibCmdData route messages, prompts, passwords, progress, file creation and name encoding to its
 * hostFragment's BackgroundAPI, and many return early or give a default when no host is set.
 * LibCmdData also round-trips its options through a Parcel in one fixed field order.
 */
package rar.supper.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rar.supper.RarApp;
import rar.supper.core.event.EventSplitArchive;
import rar.supper.core.msg.Notice;
import rar.supper.core.receiver.ScanMedia;
import rar.supper.module.archive.more.AskCreateVolumeActivity;
import rar.supper.module.archive.more.AskNextVolumeActivity;
import rar.supper.module.compress.dialog.EnterPasswordDialog;

import unnamed.ArchiveUtils;
import unnamed.AppUtils;
import unnamed.CharMasker;
import unnamed.PasswordType;

/**
 * Holds no instance state of its own; every instance method is native and takes its input from the
 * LibCmdData passed in.
 */
public class RarCore {
    public static final int JNI_PROGRESS_ADD = 65;
    public static final int JNI_PROGRESS_EXTRACT = 69;
    public static final int JNI_PROGRESS_PROCESS = 80;
    /**
     * Unlike the three progress codes above, these open codes are plain static ints, not final, so
     * they can be reassigned at run time.
     */
    public static int LIBARCOPEN_BADARC = 2;
    public static int LIBARCOPEN_MAXERROR = 10;
    public static int LIBARCOPEN_OPENERROR = 1;

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method can be called; if it cannot be found, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("supperrar");
    }
    public native void libAdd(LibCmdData libCmdData);

    /**
     * Returns a long; libArcGetItem and libArcClose each take a long handle next to the same kind
     * of command data.
     */
    public native long libArcOpen(LibCmdData libCmdData);

    public native void libArcClose(LibCmdData libCmdData, long handle, FmtArcInfo fmtArcInfo);

    /**
     * Fills the given ListItem and reports its outcome as an int.
     */
    public native int libArcGetItem(LibCmdData libCmdData, long handle, ListItem listItem);

    public native void libBenchmark(LibCmdData libCmdData);

    public native void libDelete(LibCmdData libCmdData);

    public native void libExtract(LibCmdData libCmdData);

    /**
     * Static, so it can be called without an instance, unlike the command methods above.
     */
    public static native String libGetAllArcExt();

    public native String libGetComment(LibCmdData libCmdData);

    public static native int libGetBuildYear();

    public native void libRename(LibCmdData libCmdData);

    public native void libRepair(LibCmdData libCmdData);

    /**
     * Options for one command plus the host link and the methods that work with it; only the
     * options travel through a Parcel, the host link never does.
     */
    public static class LibCmdData implements Parcelable {
        /**
         * Android looks up this static CREATOR field to rebuild instances and arrays from a
         * Parcel; it routes to the private Parcel constructor below.
         */
        public static final Parcelable.Creator<LibCmdData> CREATOR = new Parcelable.Creator<LibCmdData>() {
            @Override // android.os.Parcelable.Creator
            public LibCmdData createFromParcel(Parcel parcel) {
                return new LibCmdData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public LibCmdData[] newArray(int size) {
                return new LibCmdData[size];
            }
        };
        public int arcFormat;
        public boolean arcToSubfolders;
        public String arcName;
        public String arcPath;
        public boolean blake2;
        public int compMethod;
        public String command;
        public String destPath;
        public int dictSize;
        public boolean deleteFiles;
        public boolean displayExtracted;
        public int recoverySize;
        public boolean separateArc;
        public boolean rar4;
        public long volSize;
        public boolean volPause;
        public int recVolNumber;
        public char[] password;
        public boolean encryptHeaders;
        public boolean solid;
        public boolean testArchived;
        public boolean showTime;
        public boolean genArcName;
        public String generateMask;
        public int overwriteMode;
        public boolean keepBroken;
        public boolean noPath;
        public String[] fileNames;
        public long freeMem;
        public int threads;
        public int cmdType;
        /**
         * Link to the running operation. It is not parceled, so an instance rebuilt from a Parcel
         * has it null; addMessage, getPassword, the charset methods and several others then return
         * early or a default, while askReplace, askCreateVolume, startFileDelete and startFileAdd
         * dereference it directly.
         */
        public BackgroundFragment hostFragment;
        public int cloudType;
        public String cloudPath;
        /**
         * Counts action-143 messages; only the first one copies its name to the host's cmdData.
         * Both constructors reset it to zero and it is not parceled.
         */
        public int arcNameCount;

        @Override
        // android.os.Parcelable
        public int describeContents() {
            // No file descriptors are written into the parcel, so no content flags are reported.
            return 0;
        }

        /**
         * threads starts at the CPU count from AppUtils; the Parcel constructor overwrites it with
         * the parceled value instead.
         */
        public LibCmdData() {
            this.arcNameCount = 0;
            this.threads = AppUtils.getCpuNumber();
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method but not the other shifts every later read. A boolean
         * comes back true only for the byte 1.
         */
        private LibCmdData(Parcel in) {
            this.arcNameCount = 0;
            this.command = in.readString();
            this.fileNames = in.createStringArray();
            this.arcFormat = in.readInt();
            this.rar4 = in.readByte() == 1;
            this.arcName = in.readString();
            this.arcPath = in.readString();
            this.destPath = in.readString();
            this.compMethod = in.readInt();
            this.dictSize = in.readInt();
            this.recoverySize = in.readInt();
            this.volSize = in.readLong();
            this.volPause = in.readByte() == 1;
            this.recVolNumber = in.readInt();
            this.password = in.createCharArray();
            this.encryptHeaders = in.readByte() == 1;
            this.deleteFiles = in.readByte() == 1;
            this.solid = in.readByte() == 1;
            this.testArchived = in.readByte() == 1;
            this.separateArc = in.readByte() == 1;
            this.blake2 = in.readByte() == 1;
            this.showTime = in.readByte() == 1;
            this.genArcName = in.readByte() == 1;
            this.generateMask = in.readString();
            this.overwriteMode = in.readInt();
            this.keepBroken = in.readByte() == 1;
            this.noPath = in.readByte() == 1;
            this.arcToSubfolders = in.readByte() == 1;
            this.displayExtracted = in.readByte() == 1;
            this.freeMem = in.readLong();
            this.threads = in.readInt();
            this.cmdType = in.readInt();
            this.cloudType = in.readInt();
            this.cloudPath = in.readString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.command);
            dest.writeStringArray(this.fileNames);
            dest.writeInt(this.arcFormat);
            dest.writeByte(this.rar4 ? (byte) 1 : (byte) 0);
            dest.writeString(this.arcName);
            dest.writeString(this.arcPath);
            dest.writeString(this.destPath);
            dest.writeInt(this.compMethod);
            dest.writeInt(this.dictSize);
            dest.writeInt(this.recoverySize);
            dest.writeLong(this.volSize);
            dest.writeByte(this.volPause ? (byte) 1 : (byte) 0);
            dest.writeInt(this.recVolNumber);
            dest.writeCharArray(this.password);
            dest.writeByte(this.encryptHeaders ? (byte) 1 : (byte) 0);
            dest.writeByte(this.deleteFiles ? (byte) 1 : (byte) 0);
            dest.writeByte(this.solid ? (byte) 1 : (byte) 0);
            dest.writeByte(this.testArchived ? (byte) 1 : (byte) 0);
            dest.writeByte(this.separateArc ? (byte) 1 : (byte) 0);
            dest.writeByte(this.blake2 ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showTime ? (byte) 1 : (byte) 0);
            dest.writeByte(this.genArcName ? (byte) 1 : (byte) 0);
            dest.writeString(this.generateMask);
            dest.writeInt(this.overwriteMode);
            dest.writeByte(this.keepBroken ? (byte) 1 : (byte) 0);
            dest.writeByte(this.noPath ? (byte) 1 : (byte) 0);
            dest.writeByte(this.arcToSubfolders ? (byte) 1 : (byte) 0);
            dest.writeByte(this.displayExtracted ? (byte) 1 : (byte) 0);
            dest.writeLong(this.freeMem);
            dest.writeInt(this.threads);
            dest.writeInt(this.cmdType);
            dest.writeInt(this.cloudType);
            dest.writeString(this.cloudPath);
        }

        /**
         * Turns a numeric action plus string and number arguments into a localized message and
         * routes it to the host. The action indexes Notice.msgArray and that Notice's ordinal
         * picks the text; each case reads only the str or nums slots it names, so the arrays must
         * be long enough for that case, for example case 16 reads str[1] and str[2] but not
         * str[0].
         */
        public void addMessage(int action, String[] str, int[] nums) {
            String msg = null;
            // The CharMasker cache is cleared for these four actions even when no host is
            // attached, since this runs before the host check.
            if (action == 3 || action == 4 || action == 6 || action == 124) {
                CharMasker charMasker = CharMasker.getInstance();
                if (charMasker != null) {
                    charMasker.clear();
                }
            }
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return;
            }
            // Only the first action 143 on this instance sets the host's cmdData.arcName to
            // str[0]; later ones just raise the count. This runs before the message lookup, so it
            // happens whatever text, if any, 143 maps to.
            if (action == 143) {
                this.arcNameCount++;
                if (this.arcNameCount == 1) {
                    backgroundFragment.cmdData.arcName = str[0];
                }
            }
            Notice[] msgArray = Notice.msgArray;
            // An action at or past the array length gives a null Notice, takes the default branch
            // below and leaves msg null.
            Notice notice = action >= msgArray.length ? null : msgArray[action];
            // case labels are Notice ordinals; an unknown code gives no message
            switch (notice == null ? -1 : notice.ordinal()) {
                case 0:
                    msg = Notice.SYS_ERR_PREFIX + str[0];
                    break;
                case 1:
                    msg = "! " + str[0];
                    break;
                case 3:
                    msg = String.format(AppUtils.getStringById(R.string.error_checksum), str[1]);
                    break;
                case 4:
                    msg = String.format(AppUtils.getStringById(R.string.error_checksum_enc), str[1]);
                    break;
                case 5:
                    msg = String.format(AppUtils.getStringById(R.string.error_checksum_packed), str[0]);
                    break;
                case 6:
                    msg = AppUtils.getStringById(R.string.error_bad_psw);
                    break;
                case 7:
                    msg = AppUtils.getStringById(R.string.error_out_of_memory);
                    break;
                case 8:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_open), str[1]);
                    break;
                case 9:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_create), str[1]);
                    break;
                case 10:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_close), str[0]);
                    break;
                case 11:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_seek), str[0]);
                    break;
                case 12:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_read), str[1]);
                    break;
                case 13:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_write), str[1]);
                    break;
                case 14:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_delete), str[1]);
                    break;
                case 16:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_rename), str[1], str[2]);
                    break;
                case 18:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_copy), str[1], str[2]);
                    break;
                case 19:
                    msg = AppUtils.getStringById(R.string.error_file_copy_hint);
                    break;
                case 20:
                    msg = String.format(AppUtils.getStringById(R.string.error_folder_create), str[1]);
                    break;
                case 21:
                    msg = String.format(AppUtils.getStringById(R.string.error_symlink_create), str[1]);
                    break;
                case 22:
                    msg = String.format(AppUtils.getStringById(R.string.error_hardlink_create), str[0]);
                    break;
                case 25:
                    msg = String.format(AppUtils.getStringById(R.string.error_arc_broken), str[0]);
                    break;
                case 26:
                    msg = AppUtils.getStringById(R.string.error_header_broken);
                    break;
                case 27:
                    msg = AppUtils.getStringById(R.string.error_main_header_broken);
                    break;
                case 28:
                    msg = AppUtils.getStringById(R.string.error_file_header_broken);
                    break;
                case 29:
                    msg = AppUtils.getStringById(R.string.error_subheader_broken);
                    break;
                case 30:
                    msg = AppUtils.getStringById(R.string.error_subheader_unknown);
                    break;
                case 31:
                    msg = String.format(AppUtils.getStringById(R.string.error_subheader_data_broken), str[1]);
                    break;
                case 32:
                    msg = AppUtils.getStringById(R.string.error_rr_broken);
                    break;
                case 33:
                    msg = String.format(AppUtils.getStringById(R.string.error_unknown_method), str[1]);
                    break;
                case 34:
                    msg = String.format(AppUtils.getStringById(R.string.error_unknown_enc_method), str[1]);
                    break;
                case 35:
                    msg = String.format(AppUtils.getStringById(R.string.msg_renaming), str[1], str[2]);
                    break;
                case 36:
                    msg = AppUtils.getStringById(R.string.error_newer_rar);
                    break;
                case 40:
                    msg = AppUtils.getStringById(R.string.error_already_enc);
                    break;
                case 41:
                    // The numbers are boxed to Integer for String.format, which throws if the
                    // resource string has more placeholders than the arguments given.
                    msg = String.format(AppUtils.getStringById(R.string.error_dict_memory), Integer.valueOf(nums[0]), Integer.valueOf(nums[1]));
                    break;
                case 42:
                    msg = AppUtils.getStringById(R.string.error_use_smaller_dict);
                    break;
                case 43:
                    msg = String.format(AppUtils.getStringById(R.string.error_modify_unknown), str[1]);
                    break;
                case 44:
                    msg = String.format(AppUtils.getStringById(R.string.error_modify_old), str[0]);
                    break;
                case 45:
                    msg = String.format(AppUtils.getStringById(R.string.error_modify_locked), str[0]);
                    break;
                case 46:
                    msg = String.format(AppUtils.getStringById(R.string.error_modify_volume), str[0]);
                    break;
                case 47:
                    msg = String.format(AppUtils.getStringById(R.string.error_not_volume), str[0]);
                    break;
                case 48:
                    msg = String.format(AppUtils.getStringById(R.string.error_not_first_volume), str[0]);
                    break;
                case 49:
                    msg = String.format(AppUtils.getStringById(R.string.error_recvol_limit), Integer.valueOf(nums[0]));
                    break;
                case 50:
                    msg = String.format(AppUtils.getStringById(R.string.error_recvol_diffsets), str[0], str[1]);
                    break;
                case 51:
                    msg = AppUtils.getStringById(R.string.error_nothing_to_reconstruct);
                    break;
                case 52:
                    msg = String.format(AppUtils.getStringById(R.string.msg_recvol_found), Integer.valueOf(nums[0]));
                    break;
                case 53:
                    msg = AppUtils.getStringById(R.string.msg_reconstructing);
                    break;
                case 54:
                    msg = AppUtils.getStringById(R.string.error_reconst_impossible);
                    break;
                case 55:
                    msg = AppUtils.getStringById(R.string.error_operation_failed);
                    break;
                case 56:
                    msg = AppUtils.getStringById(R.string.error_unexp_eof);
                    break;
                case 57:
                    msg = String.format(AppUtils.getStringById(R.string.error_bad_archive), str[0]);
                    break;
                case 58:
                    msg = AppUtils.getStringById(R.string.error_cmt_broken);
                    break;
                case 59:
                    msg = String.format(AppUtils.getStringById(R.string.error_invalid_name), str[1]);
                    break;
                case 60:
                    msg = AppUtils.getStringById(R.string.error_new_rar_format);
                    break;
                case 61:
                    msg = String.format(AppUtils.getStringById(R.string.error_not_supported), str[1]);
                    break;
                case 62:
                    msg = String.format(AppUtils.getStringById(R.string.error_encryption_not_supported), str[1]);
                    break;
                case 63:
                    msg = AppUtils.getStringById(R.string.error_rar_zip_only);
                    break;
                case 64:
                    msg = AppUtils.getStringById(R.string.error_repair_old_format);
                    break;
                case 65:
                    msg = AppUtils.getStringById(R.string.error_no_files_repaired);
                    break;
                case 66:
                    msg = AppUtils.getStringById(R.string.error_no_files_to_add);
                    break;
                case 67:
                    msg = AppUtils.getStringById(R.string.error_no_files_to_delete);
                    break;
                case 68:
                    msg = AppUtils.getStringById(R.string.err_no_files_to_extract);
                    break;
                case 69:
                    msg = String.format(AppUtils.getStringById(R.string.error_missing_vol), str[0]);
                    break;
                case 70:
                    msg = String.format(AppUtils.getStringById(R.string.error_need_prev_vol), str[1]);
                    break;
                case 71:
                    msg = String.format(AppUtils.getStringById(R.string.error_unknown_extra), str[1]);
                    break;
                case 72:
                    msg = String.format(AppUtils.getStringById(R.string.error_corrupt_extra), str[1], str[2]);
                    break;
                case 86:
                    // The three str parts are joined with no separator into one format argument.
                    msg = String.format(AppUtils.getStringById(R.string.error_path_too_long), str[0] + str[1] + str[2]);
                    break;
                case 87:
                    msg = String.format(AppUtils.getStringById(R.string.error_dir_scan), str[0]);
                    break;
                case 96:
                    // The native text is shown as is, with no resource string; case 131 does the
                    // same.
                    msg = str[0];
                    break;
                case 97:
                    msg = String.format(AppUtils.getStringById(R.string.msg_building), str[0]);
                    break;
                case 98:
                    msg = AppUtils.getStringById(R.string.msg_rr_search);
                    break;
                case 99:
                    msg = AppUtils.getStringById(R.string.msg_analyze_file_data);
                    break;
                case 100:
                    msg = AppUtils.getStringById(R.string.msg_rr_found);
                    break;
                case 101:
                    msg = AppUtils.getStringById(R.string.msg_rr_not_found);
                    break;
                case 102:
                    msg = AppUtils.getStringById(R.string.error_rr_broken);
                    break;
                case 103:
                    msg = String.format(AppUtils.getStringById(R.string.msg_blocks_recovered), Integer.valueOf(nums[0]), Integer.valueOf(nums[1]));
                    break;
                case 104:
                    msg = AppUtils.getStringById(R.string.msg_copying_data);
                    break;
                case 105:
                    msg = String.format(AppUtils.getStringById(R.string.msg_area_damaged), Integer.valueOf(nums[0]), Integer.valueOf(nums[1]), Integer.valueOf(nums[2]));
                    break;
                case 106:
                    msg = String.format(AppUtils.getStringById(R.string.msg_sector_damaged), Integer.valueOf(nums[0]), Integer.valueOf(nums[1]), Integer.valueOf(nums[2]));
                    break;
                case 107:
                    msg = Notice.SYS_ERR_PREFIX + AppUtils.getStringById(R.string.msg_sector_recovered);
                    break;
                case 108:
                    msg = Notice.SYS_ERR_PREFIX + AppUtils.getStringById(R.string.msg_sector_not_recovered);
                    break;
                case 109:
                    msg = String.format(AppUtils.getStringById(R.string.msg_found), str[0]);
                    break;
                case 110:
                    msg = AppUtils.getStringById(R.string.msg_correcting_name);
                    break;
                case 111:
                    msg = String.format(AppUtils.getStringById(R.string.error_bad_archive), str[0]);
                    break;
                case 112:
                    msg = String.format(AppUtils.getStringById(R.string.msg_creating), str[0]);
                    break;
                case 113:
                    msg = String.format(AppUtils.getStringById(R.string.msg_renaming), str[0], str[1]);
                    break;
                case 114:
                    msg = AppUtils.getStringById(R.string.msg_recvol_calc_checksum);
                    break;
                case 115:
                    msg = String.format(AppUtils.getStringById(R.string.msg_recvol_found), Integer.valueOf(nums[0]));
                    break;
                case 116:
                    msg = String.format(AppUtils.getStringById(R.string.msg_recvol_missing), Integer.valueOf(nums[0]));
                    break;
                case 117:
                    msg = String.format(AppUtils.getStringById(R.string.msg_cannot_find_volume), str[0]);
                    break;
                case 118:
                    msg = AppUtils.getStringById(R.string.msg_reconstructing);
                    break;
                case 119:
                    msg = String.format(AppUtils.getStringById(R.string.error_checksum), str[0]);
                    break;
                case 122:
                    msg = AppUtils.getStringById(R.string.msg_media_full_next);
                    break;
                case 123:
                    msg = String.format(AppUtils.getStringById(R.string.error_file_create), str[0]);
                    break;
                case 124:
                    msg = AppUtils.getStringById(R.string.error_bad_psw);
                    break;
                case 126:
                    msg = AppUtils.getStringById(R.string.msg_search_duplicate_files);
                    break;
                case 127:
                case 134:
                case 136:
                case 138:
                case 139:
                case 140:
                case 142:
                    // An empty but non-null message: unlike null it passes the check below and is
                    // still routed, so these notices reach the host with no text.
                    msg = "";
                    break;
                case 130:
                    msg = AppUtils.getStringById(R.string.deleting);
                    break;
                case 131:
                    msg = str[0];
                    break;
                case 132:
                    msg = String.format(AppUtils.getStringById(R.string.msg_files_found), Integer.valueOf(nums[0]));
                    break;
                case 135:
                    msg = String.format(AppUtils.getStringById(R.string.msg_calc_checksum), Integer.valueOf(nums[0]));
                    break;
                case 137:
                    msg = AppUtils.getStringById(R.string.rr_adding);
                    break;
                case 141:
                    msg = AppUtils.getStringById(R.string.rr_testing);
                    break;
                default:
                    break;
            }
            // Each new archive or volume name is posted as an EventSplitArchive.
            if (notice == Notice.UIEVENT_NEWARCHIVE) {
                // This tests the Notice itself, not the text, so the event is posted whether or
                // not a message was built.
                EventBus.getDefault().post(new EventSplitArchive(str[0]));
            }
            // Unmatched actions return here, except action 2, which goes on with a null message to
            // the lowest branch below.
            if (msg == null && action != 2) {
                return;
            }
            // Routing is by raw action: 125 and up goes to the UI thread through NoticeUiUpdater.
            // 121 to 124 shows a notice and then calls queueTake on this thread. Everything lower
            // is added as a message. Once the host is cancelled, both upper branches drop the
            // message.
            if (action >= 125) {
                // hostFragment was checked non-null above, so its api can be read here.
                BackgroundAPI backgroundAPI = this.hostFragment.api;
                if (!backgroundAPI.host.isCancelled()) {
                    backgroundAPI.waitIfInBackground();
                    // NoticeUiUpdater gets the raw action, not the Notice ordinal, together with
                    // the text, and is run on the UI thread.
                    backgroundAPI.host.hostActivity.runOnUiThread(new NoticeUiUpdater(backgroundAPI, action, msg));
                    return;
                }
                return;
            } else if (action >= 121) {
                BackgroundAPI backgroundAPI2 = this.hostFragment.api;
                if (!backgroundAPI2.host.isCancelled()) {
                    backgroundAPI2.waitIfInBackground();
                    // msg is reassigned inside the switch, so the lambda needs this effectively
                    // final copy.
                    final String notice2 = msg;
                    backgroundAPI2.host.hostActivity.runOnUiThread(() -> backgroundAPI2.showNotice(notice2));
                    backgroundAPI2.queueTake();
                    return;
                }
                return;
            } else {
                // Worked values: action 0 gives false, action 40 gives true, and action 100 gives
                // false because it is at least 95.
                boolean exceptionMessage = action != 0 && action < 95;
                // Below 121 the message goes to the host's addMessage on the calling thread, with
                // no cancel check and no wait.
                this.hostFragment.api.addMessage(action, msg, exceptionMessage);
                return;
            }
        }

        /**
         * Passes the conflict details straight through and returns the host's answer unchanged;
         * hostFragment is not checked here, so it must be set.
         */
        public String askReplace(String path, long fileSize, long mtime, boolean dir) {
            return this.hostFragment.api.askReplace(path, fileSize, mtime, dir);
        }

        /**
         * Delegates without a host check, so hostFragment must be set.
         */
        public void startArchiveTitle(int action, String archiveName) {
            this.hostFragment.api.startArchiveTitle(action, archiveName);
        }

        /**
         * Shows AskNextVolumeActivity for the named volume and returns what intentToString gives
         * back for request code 12. With no host it returns "C", the same value getPassword treats
         * as a cancelled dialog.
         */
        public String askNextVolume(String volumeName) {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return "C";
            }
            BackgroundAPI api = backgroundFragment.api;
            Intent intent = new Intent(api.host.hostActivity, AskNextVolumeActivity.class);
            intent.putExtra("arcname", volumeName);
            return api.intentToString(intent, 12);
        }

        /**
         * Works like askNextVolume but with request code 11 and the volume size as an extra; there
         * is no host check, so hostFragment must be set.
         */
        public String askCreateVolume(String volumeName, long volumeSize) {
            BackgroundAPI api = this.hostFragment.api;
            Intent intent = new Intent(api.host.hostActivity, AskCreateVolumeActivity.class);
            intent.putExtra("arcname", volumeName);
            intent.putExtra("volsize", volumeSize);
            return api.intentToString(intent, 11);
        }

        public void alarm() {
            AppUtils.alarm();
        }

        /**
         * Fills the caller's password buffer and returns true, or returns false when there is no
         * host or the dialog answers "C". For archive and file passwords it first tries the
         * CharMasker cache and skips the dialog on a hit. type must be a valid PasswordType
         * ordinal, as values()[type] throws otherwise.
         */
        public boolean getPassword(int type, String fileName, char[] password) {
            String name = fileName;
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return false;
            }
            BackgroundAPI api = backgroundFragment.api;
            PasswordType passwordType = PasswordType.values()[type];
            // A file password request with an empty file name looks up the cache under the current
            // archive name instead, but only when one is set.
            boolean useArcName = passwordType == PasswordType.UIPASSWORD_FILE && fileName.isEmpty() && api.curArcName != null;
            CharMasker charMasker = CharMasker.getInstance();
            if ((passwordType == PasswordType.UIPASSWORD_ARCHIVE || passwordType == PasswordType.UIPASSWORD_FILE) && charMasker != null) {
                if (useArcName) {
                    name = api.curArcName;
                }
                // look for a still valid cached password for this file or a wildcard entry
                char[] cached = null;
                try {
                    ExFile file = new ExFile(name);
                    // A path that does not exist gives time and size 0, so a same-name entry
                    // matches it only if it also holds 0 for both.
                    long fileTime = file.exists() ? file.lastModified() : 0L;
                    long fileSize = 0L;
                    if (file.exists()) {
                        fileSize = file.length();
                    }
                    long now = System.currentTimeMillis();
                    // Entries are checked in list order and the first match wins.
                    for (CharMasker.Entry entry : charMasker.entries) {
                        // An entry matches if it has not expired and is either the "*" wildcard or
                        // has the same name, time and size. A hit sets storedAt to now, so the
                        // timeout counts from the last use. With 60000 ms, an entry last used at
                        // t=50 s lasts until t=110 s.
                        if (now - entry.storedAt < entry.timeoutMillis
                                && (entry.path.equals("*")
                                || entry.path.equals(name) && entry.fileLastModified == fileTime && entry.fileLength == fileSize)) {
                            entry.storedAt = now;
                            // The stored array is cloned so the entry keeps its own password; only
                            // the copy is unmasked and goes to the caller.
                            char[] copy = entry.chars.clone();
                            charMasker.mask(copy);
                            cached = copy;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while checking the file or the entries is printed and treated as
                    // a cache miss.
                    e.printStackTrace();
                }
                if (cached != null) {
                    try {
                        // Copies at most the buffer length: a 12-char password into a 128-char
                        // buffer fills slots 0 to 11 and leaves the rest unchanged, and a longer
                        // password is cut to the buffer size.
                        System.arraycopy(cached, 0, password, 0, Math.min(cached.length, password.length));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A cache hit returns true without any dialog, even if the copy above failed.
                    return true;
                }
            }
            // Dialog extras: operation type 2, the PasswordType ordinal, the current archive name
            // and the file name as passed, not the substituted one.
            Intent intent = new Intent(api.host.hostActivity, EnterPasswordDialog.class);
            intent.putExtra("cmdoptype", 2);
            intent.putExtra("pswtype", passwordType.ordinal());
            intent.putExtra("arcname", api.curArcName);
            intent.putExtra("fname", fileName);
            // On "C" the caller's buffer is left untouched and nothing is cached.
            if (api.intentToString(intent, 10).equals("C")) {
                return false;
            }
            // The dialog's answer is read from api.pswResult after intentToString returns and
            // copied with the same length limit as the cached path.
            char[] pswResult = api.pswResult;
            try {
                System.arraycopy(pswResult, 0, password, 0, Math.min(pswResult.length, password.length));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (passwordType == PasswordType.UIPASSWORD_ARCHIVE) {
                char[] entered = api.pswResult;
                // Only archive passwords are cached, and only when the first char is not NUL; they
                // are stored under fileName as passed, with a 60000 ms timeout that the lookup
                // above renews on each hit.
                if (entered.length > 0 && entered[0] != '\0' && charMasker != null) {
                    charMasker.store(fileName, entered, 60000L);
                }
            }
            return true;
        }

        /**
         * Posts the numbers to the UI thread; only hostActivity is null-checked, so hostFragment
         * and its api must exist. updateStats takes them in another order: encryption, total,
         * speed, current.
         */
        public void benchmarkProgress(long current, long total, long speed, boolean encryption) {
            BackgroundAPI api = this.hostFragment.api;
            Activity hostActivity = api.host.hostActivity;
            if (hostActivity != null) {
                hostActivity.runOnUiThread(() -> api.updateStats(encryption, total, speed, current));
            }
        }

        /**
         * Logs at verbose level under the tag rardebug.
         */
        public void debugLog(String s) {
            Log.v("rardebug", s);
        }

        /**
         * Ignored when no host is attached; otherwise the three values go to the host unchanged.
         */
        public void totalProgress(int command, long filesize, long totalsize) {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return;
            }
            backgroundFragment.api.totalProgress(command, filesize, totalsize);
        }

        /**
         * Picks the status text with skip first, then test, otherwise extracting; skip and test
         * both true give R.string.skipping. Returns the host's startFileProcess result, or false
         * with no host.
         */
        public boolean startFileExtract(String filename, boolean extract, boolean test, boolean skip) {
            if (this.hostFragment == null) {
                return false;
            }
            int messageId = skip ? R.string.skipping : test ? R.string.testing : R.string.extracting;
            return this.hostFragment.api.startFileProcess(filename, messageId);
        }

        /**
         * modify wins over copy, which wins over plain deleting. The startFileProcess result is
         * discarded, and hostFragment must be set.
         */
        public void startFileDelete(String filename, boolean modify, boolean copy) {
            int messageId = modify ? R.string.repacking : copy ? R.string.copying : R.string.deleting;
            this.hostFragment.api.startFileProcess(filename, messageId);
        }

        /**
         * Checks move, then moveToArc, then update, and with none set uses R.string.adding; update
         * and moveToArc both true give R.string.repacking.
         */
        public void startFileAdd(String filename, boolean update, boolean moveToArc, boolean move) {
            int messageId;
            if (move) {
                messageId = R.string.analyz;
            } else if (moveToArc) {
                messageId = R.string.repacking;
            } else if (update) {
                messageId = R.string.updating;
            } else {
                messageId = R.string.adding;
            }
            this.hostFragment.api.startFileProcess(filename, messageId);
        }

        /**
         * Returns ExFile's int result unchanged.
         */
        public int openExFile(String path, boolean write) {
            return ExFile.openExFile(path, write);
        }

        public boolean mkdir(String dirPath) {
            return new ExFile(dirPath).mkdir();
        }

        /**
         * Returns a detached file descriptor only when the path is not directly writable and its
         * parent maps to a document Uri; in every other case, including a writable path, it
         * returns -1.
         */
        public int createExFile(String filePath) {
            ExFile file = new ExFile(filePath);
            String path = file.getAbsolutePath();
            String parent = ArchiveUtils.parentPath(path);
            int fd = -1;
            // not directly writable: create the file through the storage access framework
            if (!ExFile.isWritable(path)) {
                Uri parentUri = ExFile.pathToUri(parent);
                if (parentUri != null) {
                    if (file.exists()) {
                        // An existing file at this path is deleted first, and a new document with
                        // the same name is then created in the parent.
                        file.delete();
                    }
                    ContentResolver contentResolver = RarApp.instance.getContentResolver();
                    String fname = ArchiveUtils.fileName(filePath);
                    String ext = ArchiveUtils.extension(fname);
                    // Lower-casing with Locale.US keeps the extension lookup independent of the
                    // device language; an unknown extension falls back to
                    // application/octet-stream.
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
                    if (mime == null) {
                        mime = "application/octet-stream";
                    }
                    try {
                        Uri uri = DocumentsContract.createDocument(contentResolver, parentUri, mime, fname);
                        if (uri != null) {
                            // detachFd hands the raw descriptor to the caller, so the
                            // ParcelFileDescriptor no longer closes it and whoever receives it
                            // must. A null Uri or any exception leaves -1.
                            fd = contentResolver.openFileDescriptor(uri, "rw").detachFd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return fd;
        }

        public boolean delete(String filePath) {
            return new ExFile(filePath).delete();
        }

        /**
         * Renames through ExFile, with the target given as a plain File.
         */
        public boolean rename(String filePath1, String filePath2) {
            return new ExFile(filePath1).renameTo(new File(filePath2));
        }

        public String[] readDir(String dirPath) {
            return ExFile.readDir(dirPath);
        }

        /**
         * Cancels the host operation; does nothing when no host is attached.
         */
        public void setAbort() {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment != null) {
                backgroundFragment.cancel();
            }
        }

        /**
         * Reports aborted when no host is attached, so a command run without a host sees an abort
         * at its first check.
         */
        public boolean isAborted() {
            BackgroundFragment backgroundFragment = this.hostFragment;
            return backgroundFragment == null || backgroundFragment.isCancelled();
        }

        /**
         * Encodes s with the default pair's oem or ansi charset, returning null with no host. The
         * encoder reports bad or unmappable input by throwing; that is printed and leaves result
         * null, so the byte fallback below runs, as it also does when there is no charset pair or
         * the named charset is missing.
         */
        public byte[] wideToChar(String s, boolean oem) {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return null;
            }
            CharToWide charToWide = backgroundFragment.charToWide;
            byte[] result = null;
            CharToWide.CharsetPair charsetPair = charToWide.defCharsetPair;
            if (charsetPair != null) {
                Charset charset = charToWide.charsets.get(oem ? charsetPair.oem : charsetPair.ansi);
                if (charset != null) {
                    // A new encoder is built on every call; only decoding reuses one.
                    CharsetEncoder encoder = charset.newEncoder();
                    encoder.onMalformedInput(CodingErrorAction.REPORT);
                    encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
                    try {
                        ByteBuffer buffer = encoder.encode(CharBuffer.wrap(s));
                        byte[] bytes = new byte[buffer.remaining()];
                        buffer.get(bytes);
                        result = bytes;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result != null) {
                    return result;
                }
            }
            // fallback: map non-ASCII and control characters to 'a'..'z'
            result = new byte[s.length()];
            // One byte per UTF-16 unit. Printable ASCII stays as is and anything else becomes c %
            // 26 + 97: 'é' (233) gives 233 % 26 = 25, so 'z', and a tab (9) gives 'j'. The mapping
            // is many-to-one and cannot be reversed.
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int c = chars[i];
                if (c >= 128 || c < 32) {
                    c = c % 26 + 97;
                }
                result[i] = (byte) c;
            }
            return result;
        }

        /**
         * Decodes bytes with the default pair's oem or ansi charset, returning null with no host.
         * If there is no usable charset or decoding fails, it falls back to a custom table for
         * high bytes, or, without a table, to a letter mapping.
         */
        public String charToWide(byte[] arr, boolean oem) {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment == null) {
                return null;
            }
            CharToWide charToWide = backgroundFragment.charToWide;
            String result = null;
            CharToWide.CharsetPair charsetPair = charToWide.defCharsetPair;
            if (charsetPair != null) {
                Charset charset = charToWide.charsets.get(oem ? charsetPair.oem : charsetPair.ansi);
                if (charset != null) {
                    CharsetDecoder decoder;
                    CharsetDecoder lastDec = charToWide.lastDec;
                    // The cached decoder is reused only when it belongs to the same charset;
                    // decode(ByteBuffer) resets it before use, so no state from the last call
                    // carries over. It lives in the host's CharToWide, shared across calls.
                    if (lastDec != null && lastDec.charset().equals(charset)) {
                        decoder = charToWide.lastDec;
                    } else {
                        decoder = charset.newDecoder();
                        decoder.onMalformedInput(CodingErrorAction.REPORT);
                        decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
                        charToWide.lastDec = decoder;
                    }
                    try {
                        result = decoder.decode(ByteBuffer.wrap(arr)).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (result != null) {
                    return result;
                }
            }
            StringBuilder builder = new StringBuilder();
            // High bytes index the oem or ansi map from 0: byte 0xC1 (193) reads position 65, so
            // each map must hold at least 128 chars. Bytes below 128 pass through unchanged.
            CharToWide.CustomTable customTable = charToWide.defCustomTable;
            if (customTable != null) {
                for (byte b : arr) {
                    int c = b & 0xff;
                    if (c >= 128) {
                        String map = oem ? customTable.oemMap : customTable.ansiMap;
                        builder.append(map.charAt(c - 128));
                    } else {
                        builder.append((char) c);
                    }
                }
            } else {
                for (byte b : arr) {
                    int c = b & 0xff;
                    // '|', '*', '?' and control characters are treated like high bytes
                    if (c == 124 || c == 42 || c == 63 || c < 32) {
                        // Adding 128 here and removing it again below leaves c unchanged, so these
                        // bytes get the same % 26 mapping as high bytes: '?' (63) gives 'l', '*'
                        // (42) gives 'q', '|' (124) gives 'u', none of them one of the three. High
                        // byte 0xE9 (233) becomes 105, then 'b'.
                        c += 128;
                    }
                    // high bytes are mapped to 'a'..'z'
                    if (c >= 128) {
                        c -= 128;
                        c = c % 26 + 97;
                    }
                    builder.append((char) c);
                }
            }
            return builder.toString();
        }

        /**
         * month is zero-based: 0 gives January and 11 December; anything outside 0 to 11 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getMonthName(int month) {
            int[] monthNames = {R.string.month_jan, R.string.month_feb, R.string.month_mar, R.string.month_apr, R.string.month_may, R.string.month_jun, R.string.month_jul, R.string.month_aug, R.string.month_sep, R.string.month_oct, R.string.month_nov, R.string.month_dec};
            return AppUtils.getStringById(monthNames[month]);
        }

        /**
         * Collects paths on the host and hands them to ScanMedia in batches: the list is flushed
         * once it grows past 100, on the 101st path, and then replaced by a new empty list. Paths
         * below that size stay queued in scanList. Nothing happens with no host.
         */
        public void fileNotify(String path, boolean scanOnly) {
            BackgroundFragment backgroundFragment = this.hostFragment;
            if (backgroundFragment != null) {
                backgroundFragment.scanList.add(path);
                if (this.hostFragment.scanList.size() > 100) {
                    ScanMedia.scanMedia((String[]) this.hostFragment.scanList.toArray(new String[this.hostFragment.scanList.size()]));
                    this.hostFragment.scanList = new ArrayList<>();
                }
            }
        }
    }

    /**
     * Plain holder passed to libArcClose along with the handle; its fields start at Java's
     * defaults of zero, false and null.
     */
    public static class FmtArcInfo {
        public String algoName;
        public int arcFormat;
        public String arcType;
        public boolean comment;
        public boolean encHeaders;
        public String hostOS;
        public long recoverySize;
        public int sfxSize;
        public boolean solid;
        public int unpVer;
        public boolean volume;
        public int volumeNumber;
    }

    /**
     * Six outcomes in declared order, with ordinals 0 to 5.
     */
    public enum FMTGETITEM_CODE {
        FMTGETITEM_SUCCESS,
        FMTGETITEM_EOF,
        FMTGETITEM_BROKEN,
        FMTGETITEM_UNEXPEOF,
        FMTGETITEM_READERROR,
        FMTGETITEM_CANCEL
    }
}
