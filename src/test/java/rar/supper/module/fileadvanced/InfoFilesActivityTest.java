/*
 * Checks the file-info screen on a docs folder that holds two five-byte text files, one of them in
 * a subfolder. The screen counts files and folders, sums their sizes and builds a checksum report
 * in four algorithms, one line per file. Each report can be copied to the clipboard and saved
 * through a save picker. Work finishes in the background, so each step waits with Device.until for
 * a button to become enabled before it reads anything.
 */
package rar.supper.module.fileadvanced;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import rar.supper.module.Device;
import unnamed.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoFilesActivityTest {

    /**
     * Makes the parent folders first, so nested names such as sub/world.txt can be written in one
     * call.
     */
    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Reads the current text of the TextView with that id.
     */
    String text(InfoFilesActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void countsAFolderAndGivesEachChecksumOfItsFiles() throws Exception {
        File docs = new File(FileUtils.getDefaultDir(), "docs");
        write(new File(docs, "hello.txt"), "hello");
        write(new File(docs, "sub/world.txt"), "world");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InfoFilesActivity.start(host, new String[]{docs.getAbsolutePath()});
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The info screen is expected under request code 25.
        assertEquals(25, started.requestCode);
        InfoFilesActivity screen = Robolectric.buildActivity(InfoFilesActivity.class, started.intent).setup().get();
        // The MD5 button becoming enabled is what this test waits for before reading the counts.
        Device.until(() -> screen.findViewById(R.id.info_md5).isEnabled());

        assertEquals("2", text(screen, R.id.info_file_count));
        // Two folders: docs itself and docs/sub, so the selected folder is counted as well as the
        // one inside it.
        assertEquals("2", text(screen, R.id.info_folder_count));
        // 5 bytes for "hello" plus 5 for "world" gives 10, followed by the unit string from
        // R.string.b.
        assertEquals("10 " + screen.getString(R.string.b), text(screen, R.id.info_total_size));

        int[] buttons = {R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32};
        // The expected digests of the text "hello", in the same order as buttons: MD5, SHA-1,
        // SHA-256, CRC32; world holds those of "world".
        String[] hello = {"5d41402abc4b2a76b9719d911017c592", "aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d",
                "2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824", "3610a686"};
        String[] world = {"7d793037a0760186574b0282f2f435e7", "7c211433f02071597741e6ff5a8ea34789abbf43",
                "486ea46224d1bb4fb680f34f7c9ad96a8f24ec88be73ea8e5a6c65260e9cb8a7", "3a771143"};
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // Copy is enabled again only once the digest just requested is ready, so the clipboard
            // holds that algorithm's report.
            Device.until(() -> screen.findViewById(R.id.info_copy).isEnabled());
            screen.findViewById(R.id.info_copy).performClick();
            String report = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            // Each report line is the digest, two spaces and the path from the selected folder's
            // parent, e.g. "docs/hello.txt", then a newline.
            assertTrue(report, report.contains(hello[i] + "  docs/hello.txt\n"));
            assertTrue(report, report.contains(world[i] + "  docs/sub/world.txt\n"));
        }

        // Save writes the last report to the file that the save browser names.
        screen.findViewById(R.id.info_save).performClick();
        ShadowActivity.IntentForResult browse = shadowOf(screen).getNextStartedActivityForResult();
        // The loop ended with CRC32, so the suggested name is the folder's name plus that
        // algorithm: "docs_crc32.txt".
        assertEquals("docs_crc32.txt", browse.intent.getStringExtra("fname"));
        File saved = new File(FileUtils.getDefaultDir(), "docs_crc32.txt");
        shadowOf(screen).receiveResult(browse.intent, Activity.RESULT_OK,
                new Intent().putExtra("browseres", saved.getAbsolutePath()));
        String report = new String(Files.readAllBytes(saved.toPath()));
        // The saved file holds the last report, the CRC32 one.
        assertTrue(report, report.contains("3610a686  docs/hello.txt\n"));
    }
}
