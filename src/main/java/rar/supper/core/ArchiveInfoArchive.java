/*
 * Shows the details of one archive from an ArcInfo passed in the launch intent under "arcinfo",
 * with the archive path under "arcname". onCreate fills each field view in turn, turns zero or
 * sentinel values into an unknown label, and hides rows that do not apply. If the archive has a
 * comment and the comment view is still empty, it starts BackgroundCommand with request code 26
 * and a LibCmdData naming the archive. onActivityResult then puts the returned text into the
 * comment view.
 */
package rar.supper.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;

/**
 * Activity for showing the archive information: name, packed size, unpacked size,
 * a number of files, a number of folders, etc.
 */
public class ArchiveInfoArchive extends BaseActivity {
    /**
     * Serializable so it can be carried as the "arcinfo" intent extra; this activity only reads
     * its fields.
     */
    public static class ArcInfo implements Serializable {
        public boolean comment, encrypted, solid, volume, encHeaders;
        public String format, algoName;
        public int dictSize, unpVer;
        public long unpSize, packSize, recoverySize;
        public int fileCount, dirCount, volumeNumber;
        public int sfxSize, arcFormat;
        public String hostOS;
    }

    public ArcInfo arcInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 26:
                // A cancelled or failed command leaves the comment view empty.
                if (resultCode == RESULT_OK) {
                    String arcComment = data.getStringExtra("arccmt");
                    if (arcComment != null) {
                        // the comment ends at the first Ctrl+Z character, if any
                        int end = arcComment.indexOf((char) 26);
                        ((TextView) findViewById(R.id.info_arc_comment_text)).setText(end != -1 ? arcComment.substring(0, end) : arcComment);
                        ((TextView) findViewById(R.id.info_arc_comment_text)).setMovementMethod(new ScrollingMovementMethod());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_archive);

        //setup toolbar
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.maincmd_information));
                toolbar.setNavigationOnClickListener((View v) -> {
                    onBackPressed();
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String arcPath;
        { // get the name of archive
            Intent intent = getIntent();
            arcPath = intent.getStringExtra("arcname");
            setTitle(ArchiveUtils.fileName(arcPath));
            // Read without a null check and dereferenced right below, so every launch intent must
            // carry this extra.
            arcInfo = (ArcInfo) intent.getSerializableExtra("arcinfo");
        }

        // Uses the default locale's integer format, so counts and sizes get that locale's grouping
        // separators.
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();

        { // retrieve archive information

            TextView tv = findViewById(R.id.info_arc_type);
            String info = arcInfo.format;
            // Labels are appended in a fixed order: format, solid, volume with an optional
            // "(number)" when volumeNumber is nonzero, then SFX when sfxSize is positive.
            if (arcInfo.solid) {
                info = info + " " + AppUtils.getStringById(R.string.info_solid);
            }
            if (arcInfo.volume) {
                info = info + " " + AppUtils.getStringById(R.string.info_volume);
                if (arcInfo.volumeNumber != 0) {
                    info = info + "(" + String.format(AppUtils.getStringById(R.string.info_volume_number),
                            arcInfo.volumeNumber) + ")";
                }
            }
            if (arcInfo.sfxSize > 0) {
                info = info + " " + AppUtils.getStringById(R.string.info_sfx);
            }
            tv.setText(info);

            tv = findViewById(R.id.info_unp_version);
            // The high byte is the major version and the low byte the minor. For example, unpVer
            // 517 gives 517/256 = 2 and 517%256 = 5, shown as "2.5"; zero shows the unknown label.
            info = arcInfo.unpVer == 0 ? AppUtils.getStringById(R.string.unknown) :
                    String.format("%d.%d", arcInfo.unpVer / 256, arcInfo.unpVer % 256);
            if (!arcInfo.algoName.isEmpty()) {
                info = info + " / " + arcInfo.algoName;
            }
            tv.setText(info);

            // For RTL languages, align the version on the left side
            boolean rtl = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) != Character.DIRECTIONALITY_LEFT_TO_RIGHT;
            // Any directionality other than left-to-right counts as RTL here, including neutral
            // characters.
            if (rtl)
                tv.setGravity(Gravity.LEFT);

            tv = findViewById(R.id.info_host_os);
            tv.setText(arcInfo.hostOS.isEmpty() ? AppUtils.getStringById(R.string.unknown) : arcInfo.hostOS);

            tv = findViewById(R.id.info_file_count);
            tv.setText(numberFormat.format(arcInfo.fileCount));

            tv = findViewById(R.id.info_folder_count);
            tv.setText(numberFormat.format(arcInfo.dirCount));

            tv = findViewById(R.id.info_total_size);
            // This exact value marks an unknown total and is shown as the unknown label instead of
            // a number.
            tv.setText(arcInfo.unpSize == 0x7fffffff7fffffffL
                    ? AppUtils.getStringById(R.string.unknown)
                    : numberFormat.format(arcInfo.unpSize));

            tv = findViewById(R.id.info_packed_size);
            tv.setText(numberFormat.format(arcInfo.packSize));

            tv = findViewById(R.id.info_ratio);
            // A truncated integer percentage of packed over unpacked size. For example, packSize
            // 250 and unpSize 1000 give 250*100/1000 = 25%. An unpacked size of zero shows 0%
            // instead of dividing.
            tv.setText((arcInfo.unpSize != 0 ? (int) (arcInfo.packSize * 100 / arcInfo.unpSize) : 0) + "%");

            tv = findViewById(R.id.info_encrypted_files);
            // Either encrypted headers or encrypted file data counts as present.
            tv.setText(arcInfo.encHeaders || arcInfo.encrypted ? R.string.present : R.string.absent);

            tv = findViewById(R.id.info_dict_size);
            // When dictSize is zero, only the title view is hidden; the value view keeps its
            // layout text.
            if (arcInfo.dictSize == 0) {
                View view = findViewById(R.id.info_dict_size_title);
                view.setVisibility(View.GONE);
            } else {
                // dictSize is in kilobytes. The long multiply keeps large sizes from overflowing
                // int, so 4096 becomes 4194304 bytes before formatting.
                tv.setText(AppUtils.formatFileSize(arcInfo.dictSize * 1024L));
            }

            // The recovery row is shown only when arcFormat is 0; any other format hides its
            // title.
            if (arcInfo.arcFormat != 0) {
                View view = findViewById(R.id.info_recovery_size_title);
                view.setVisibility(View.GONE);

            } else {
                tv = findViewById(R.id.info_recovery_size);
                if (arcInfo.recoverySize > 0) {
                    tv.setText(AppUtils.formatFileSize(arcInfo.recoverySize));
                } else {
                    // Zero shows absent; a negative size shows present without a byte count.
                    tv.setText(arcInfo.recoverySize >= 0 ? R.string.absent : R.string.present);
                }
            }

            tv = findViewById(R.id.info_arc_comment);
            // With a comment, the short label is hidden and the comment text view is used instead.
            // Without one, the maximize control is hidden and absent is shown.
            if (arcInfo.comment) {
                tv.setVisibility(View.GONE);
            } else {
                findViewById(R.id.info_comment_maximize).setVisibility(View.GONE);
                tv.setText(R.string.absent);
            }

        }


        String commentText;
        { // check if comment already extracted
            TextView tv = findViewById(R.id.info_arc_comment_text);
            commentText = tv.getText().toString();
        }

        // Runs only when the archive reports a comment and the comment view is still empty, so
        // text already in the view is not fetched again.
        if (arcInfo.comment && commentText.isEmpty()) { // retrieve archive comment
            RarCore.LibCmdData libCmd = new RarCore.LibCmdData();
            libCmd.arcName = arcPath;

            Intent intent = new Intent(this, BackgroundCommand.class);
            intent.putExtra("cmdoptype", 10);
            intent.putExtra("cmddata", libCmd);

            // The comment comes back in onActivityResult under the same request code, 26.
            startActivityForResult(intent, 26);
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "archive_info";
    }
}
