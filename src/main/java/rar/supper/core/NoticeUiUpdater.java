/*
 * Runnable that turns a numeric notice index into updates of the host activity's subtitle, file
 * name and title. Start events for checksum, protect and recovery testing save the current
 * subtitle in the shared savedTitle, and the matching end events restore it. End events and
 * test-added start then record the window title in savedTitle, which test-added end puts back.
 * Errors are printed, not thrown.
 */
package rar.supper.core;

import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import rar.supper.core.msg.Notice;

public class NoticeUiUpdater implements Runnable {

    private final BackgroundAPI api;
    private final int index;
    private final String text;

    public NoticeUiUpdater(BackgroundAPI api, int index, String msg) {
        this.api = api;
        this.index = index;
        this.text = msg;
    }

    @Override
    public void run() {
        try {
            Notice msg = null;
            Notice[] msgArray = Notice.msgArray;
            // An index past the end leaves msg null, so the run ends after the subtitle lookup.
            if (index < msgArray.length) {
                msg = msgArray[index];
            }
            TextView subtitle = api.host.hostActivity.findViewById(R.id.bckcmd_subtitle);
            // Saved before the switch replaces the subtitle, so that the matching end event can
            // restore it.
            if (msg == Notice.UIEVENT_FILESUMSTART || msg == Notice.UIEVENT_PROTECTSTART || msg == Notice.UIEVENT_RRTESTINGSTART) {
                api.savedTitle = subtitle.getText().toString();
            }
            if (msg == null) {
                return;
            }
            switch (msg) {
                case UIEVENT_SEARCHDUPFILESSTART:
                case UIEVENT_DELADDEDSTART:
                case UIEVENT_FILESFOUND:
                case UIEVENT_FILESUMPROGRESS:
                case UIEVENT_PROTECTSTART:
                case UIEVENT_RRTESTINGSTART:
                    subtitle.setText(text);
                    return;
                case UIEVENT_DELADDEDFILE:
                    TextView filename = api.host.hostActivity.findViewById(R.id.bckcmd_filename);
                    filename.setText(text);
                    return;
                case UIEVENT_FILESUMEND:
                case UIEVENT_PROTECTEND:
                case UIEVENT_RRTESTINGEND:
                    if (api.savedTitle != null) {
                        subtitle.setText(api.savedTitle);
                    }
                    break;
                case UIEVENT_TESTADDEDSTART:
                    break;
                case UIEVENT_TESTADDEDEND:
                    api.host.hostActivity.setTitle(api.savedTitle);
                    return;
                default:
                    return;
            }
            // Reached only by the cases that break, so that TESTADDEDEND can later restore this
            // title.
            api.savedTitle = api.host.hostActivity.getTitle().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
