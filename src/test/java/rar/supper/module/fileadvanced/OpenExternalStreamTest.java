/*
 * Checks that OpenExternalStream copies a document from another app's content provider into a
 * local file. The test installs a provider row that gives the document's display name, registers
 * 100 KiB of bytes as its stream, and starts the screen with the URI in its list extra and the
 * send flag. It then waits for the screen to finish and checks the returned file name, the copied
 * bytes and the size shown.
 */
package rar.supper.module.fileadvanced;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import rar.supper.module.Device;
import rar.supper.module.ProviderRows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenExternalStreamTest {

    @Test
    public void copiesTheSharedStreamToALocalFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The URI ends in a number rather than a file name, so the local file's name can only come
        // from the provider's display-name column.
        Uri document = Uri.parse("content://com.example.share/document/42");
        // Another app's provider names its documents by number and gives their display names.
        ContentValues row = new ContentValues();
        row.put(OpenableColumns.DISPLAY_NAME, "report.pdf");
        ProviderRows.install(document.getAuthority()).insert(document, row);
        // 100 * 1024 = 102400 bytes, which the screen shows as "100".
        byte[] content = new byte[100 * 1024];
        Arrays.fill(content, (byte) 7);
        shadowOf(host.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(content));
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(document);

        Intent copy = new Intent(host, OpenExternalStream.class);
        copy.putParcelableArrayListExtra("openexturilist", uris);
        // The send flag is handed back unchanged in the result, as checked below.
        copy.putExtra("openextsend", true);
        OpenExternalStream screen = Robolectric.buildActivity(OpenExternalStream.class, copy).setup().get();
        // The copy completes off the main thread, so the test polls until the screen finishes.
        Device.until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("openextsend", false));
        String[] names = result.getStringArrayExtra("openextnames");
        assertEquals(1, names.length);
        // Only the file name is compared, because the folder the copy lands in is the screen's own
        // choice.
        assertEquals("report.pdf", new File(names[0]).getName());
        assertArrayEquals(content, Files.readAllBytes(new File(names[0]).toPath()));
        // The copied size, in KiB
        assertEquals("100", ((TextView) screen.findViewById(R.id.openext_size)).getText().toString());
    }
}
