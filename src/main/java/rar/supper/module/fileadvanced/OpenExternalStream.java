/*
 * Copies a list of shared content URIs to local files while showing progress, then returns the
 * file names to its caller. The work runs in an AsyncTask owned by a retained fragment with no UI,
 * so a configuration change neither restarts nor loses the copy. When the task ends with no
 * activity attached, the fragment holds the result and delivers it on the next onAttach.
 * Cancelling stops the loop between URIs, removes files written during this run, and finishes with
 * RESULT_CANCELED.
 */
package rar.supper.module.fileadvanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.util.ArrayList;

import rar.supper.RarApp;

import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.UriCopier;

public class OpenExternalStream extends BaseActivity {
    /**
     * Reused by tag after recreation, so the buttons always reach the fragment that owns the
     * running task.
     */
    public StreamFragment streamFragment;

    public static class StreamFragment extends Fragment {
        public OpenExternalStream activity;
        public ArrayList<Uri> uris;
        public CopyTask copyTask;
        /**
         * Set when the task ends while detached. results may then be null, which stands for a
         * cancel.
         */
        public boolean resultReady;
        public String[] results;

        /**
         * Rebinds the new activity and passes it any result held while detached. The cast assumes
         * the host is always OpenExternalStream.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (context instanceof Activity) {
                activity = (OpenExternalStream) context;
                if (resultReady) {
                    activity.finishWithResult(results);
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A retained fragment is not recreated on configuration change, so onCreate and the
            // copy run only once.
            setRetainInstance(true);

            uris = getArguments().getParcelableArrayList("openexturilist");

            // The reset after execute cannot overwrite a result, because onPostExecute runs on
            // this main thread only after this method returns.
            copyTask = new CopyTask();
            copyTask.execute();
            resultReady = false;
            results = null;
        }

        @Override
        public void onDetach() {
            super.onDetach();
            activity = null;
        }

        /**
         * If the task is not running and this is not an exit, it finishes at once as cancelled.
         * Otherwise cancel(false) lets the current copy end, and onCancelled then delivers null.
         */
        public void cancelTask(boolean onExit) {
            if (!onExit && (copyTask == null || copyTask.getStatus() != AsyncTask.Status.RUNNING)) {
                activity.finishWithResult(null);
            } else if (copyTask != null) {
                copyTask.cancel(false);
            }
        }

        @SuppressLint("StaticFieldLeak")
        public class CopyTask extends AsyncTask<Void, Long, String[]> {
            @Override
            protected String[] doInBackground(Void... v) {
                // One slot per URI. A copy that throws leaves its slot null, and the array is
                // still returned.
                String[] fnames = new String[uris.size()];
                long startTime = System.currentTimeMillis();

                for (int i = 0; i < uris.size() && !isCancelled(); ++i) {
                    try {
                        fnames[i] = UriCopier.copyToCache(RarApp.instance, uris.get(i), this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only files under the app's external files directory with a modification time
                // later than this run's start are deleted, so files that were already there stay.
                if (isCancelled()) { // try to cleanup
                    File extDir = RarApp.instance.getExternalFilesDir(null);

                    if (extDir != null) {
                        for (int i = 0; i < fnames.length; ++i) {
                            String fname = fnames[i];
                            if (fname != null) {
                                try {
                                    if (fname.startsWith(extDir.getAbsolutePath())) {
                                        File f = new File(fname);
                                        if (f.lastModified() > startTime) {
                                            f.delete();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // After a cancel this array is discarded, because AsyncTask then calls onCancelled
                // instead of onPostExecute.
                return fnames;
            }

            @Override
            protected void onCancelled() {
                if (activity != null) {
                    activity.finishWithResult(null);
                } else {
                    resultReady = true;
                    results = null;
                }
            }

            @Override
            protected void onPostExecute(String[] fnames) {
                super.onPostExecute(fnames);
                if (activity != null) {
                    activity.finishWithResult(fnames);
                } else {
                    resultReady = true;
                    results = fnames;
                }
            }

            // Called from the copy on the worker thread; the count is shown on the main thread.
            public void updateProgress(long processed) {
                publishProgress(processed);
            }

            @Override
            protected void onProgressUpdate(Long... processed) {
                if (activity != null) {
                    TextView tv = activity.findViewById(R.id.openext_size);
                    // Integer division by 1024 drops the remainder; for example, 5000 is shown as
                    // 4.
                    tv.setText(AppUtils.formatNumber(processed[0] / 1024));
                }
            }
        }
    }

    /**
     * A non-null array means success even if some entries are null. The "openextsend" flag from
     * the launch intent is passed back unchanged.
     */
    public void finishWithResult(String[] results) {
        Intent intent = new Intent();
        intent.putExtra("openextnames", results);
        intent.putExtra("openextsend", getIntent().getBooleanExtra("openextsend", false));
        setResult(results != null ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        streamFragment.cancelTask(false);
    }

    public void btncancel_clicked(View view) {
        streamFragment.cancelTask(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_external_stream);
        setFinishOnTouchOutside(false);
        // On recreation the existing fragment keeps its original arguments, so this list is used
        // only when a new fragment is added.
        ArrayList<Uri> uriList = getIntent().getParcelableArrayListExtra("openexturilist");
        FragmentManager fm = getSupportFragmentManager();
        streamFragment = (StreamFragment) fm.findFragmentByTag("OpenExtStmFragment");
        if (streamFragment == null) {
            streamFragment = new StreamFragment();
            try {
                Bundle args = new Bundle();
                args.putParcelableArrayList("openexturilist", uriList);
                streamFragment.setArguments(args);
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(streamFragment, "OpenExtStmFragment");
                ft.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getScreenViewNameForTracking() {
        return "open_external";
    }
}
