/*
 * Shows information about files picked elsewhere in the app: it counts files and folders, adds up
 * their sizes, and computes MD5, SHA-1, SHA-256 or CRC32 checksums that can be copied or saved as
 * a text report. The activity hosts a retained fragment with no view of its own, and that fragment
 * owns all the state and two background tasks. ScanTask walks the selection once and fills the
 * shared item list. ChecksumTask then hashes those items and refreshes the list adapter as it
 * goes. Back presses cancel whichever task is running, and the cancelled task's onCancelled
 * finishes the activity. The path of a saved report goes back to the caller in the result extra
 * "fname".
 */
package rar.supper.module.fileadvanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import rar.supper.RarApp;
import rar.supper.core.ExFile;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.module.filebrowser.SelectFileActivity;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import androidx.documentfile.provider.DocumentFile;
import unnamed.FileUtils;
import unnamed.ArchiveUtils;

/**
 * The activity only sets up the toolbar and the path field and keeps savedName across recreation.
 * All scanning and hashing is left to the InfoFragment it finds or adds under the tag
 * "InfoFragment".
 */
public class InfoFilesActivity extends BaseActivity {
	/**
	 * Request code that start() passes to startActivityForResult; the caller sees it in its own
	 * onActivityResult.
	 */
	public static final int EXIT_INTENT = 25;
	/**
	 * Request code for the save-file browser, whose result is handled in
	 * InfoFragment.onActivityResult.
	 */
	public static final int SAVE_FOLDER = 3;

	public InfoFragment infoFragment;
	/**
	 * Path of the last report written. The fragment sets it only after a successful write, and
	 * returnResult passes it back as "fname".
	 */
	public String savedName;
	/**
	 * Counts back presses. From the second press onward, the dispatcher's default back handling
	 * also runs.
	 */
	public int backPressCount;

	public InfoFilesActivity() {
	}

	@Override
	public String getScreenViewNameForTracking() {
		return "file_info";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_files);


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
				TextView titleHeader = findViewById(R.id.tv_title);
				titleHeader.setText(getString(R.string.maincmd_information));
				toolbar.setNavigationOnClickListener(view -> onBackPressed());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setFinishOnTouchOutside(false);

		// Restoring savedName keeps a report saved before recreation in the result.
		if (savedInstanceState != null)
			savedName = savedInstanceState.getString("savedName");

		final Intent intent = getIntent();
		String[] selectedNames = intent.getStringArrayExtra("selnames");
		EditText pathname = findViewById(R.id.info_file_pathname);
		// Keeps the path field focusable and selectable without raising the soft keyboard.
		pathname.setShowSoftInputOnFocus(false);
		// The full path and the title are shown only for exactly one selection; with several names
		// or none the field is hidden.
		if (selectedNames != null && selectedNames.length == 1) {
			setTitle(ArchiveUtils.fileName(selectedNames[0]));
			pathname.setText(selectedNames[0]);
		} else {
			pathname.setVisibility(View.GONE);
		}

		FragmentManager fm = getSupportFragmentManager();
		// The fragment retains its instance, so after recreation it is found by tag and not
		// rebuilt, and the scan is not restarted.
		infoFragment = (InfoFragment) fm.findFragmentByTag("InfoFragment");
		if (infoFragment == null) {
			infoFragment = new InfoFragment();
			try {
				Bundle args = new Bundle();
				args.putStringArray("selnames", selectedNames);
				infoFragment.setArguments(args);
				FragmentTransaction ft = fm.beginTransaction();
				// The fragment is added without a container because it contributes no view.
				ft.add(infoFragment, "InfoFragment");
				ft.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The result is always RESULT_OK; "fname" is included only when a report was saved.
	 */
	public void returnResult() {
		Intent intent = new Intent();
		if (savedName != null) {
			intent.putExtra("fname", savedName);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		InfoFragment fragment = infoFragment;
		// If a task is running, the press only cancels it; cancel(false) lets the loops notice
		// isCancelled(), and the task's onCancelled then calls returnResult. With no running task,
		// the result is returned at once.
		if ((fragment.scanTask != null && fragment.scanTask.getStatus() == AsyncTask.Status.RUNNING)
				|| (fragment.checksumTask != null && fragment.checksumTask.getStatus() == AsyncTask.Status.RUNNING)) {
			if (fragment.scanTask != null) {
				fragment.scanTask.cancel(false);
			}
			if (fragment.checksumTask != null) {
				fragment.checksumTask.cancel(false);
			}
		} else {
			fragment.activity.returnResult();
		}

		// Pre-increment means the first press gives 1 and skips this, while the second gives 2 and
		// also runs default back handling.
		if (++backPressCount > 1) {
			getOnBackPressedDispatcher().onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("savedName", savedName);
	}


	public static void start(Activity context, String[] selectedNames) {
		// An empty selection shows a toast and never opens the screen.
		if (selectedNames.length == 0) {
			Toast.makeText(context, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, InfoFilesActivity.class);
		intent.putExtra("selnames", selectedNames);
		context.startActivityForResult(intent, EXIT_INTENT);
	}

	public static class InfoFragment extends Fragment
			implements View.OnClickListener {

		/**
		 * Holds the view id of the last checksum button pressed. It picks both the algorithm and
		 * the saved file's suffix, and stays 0 before any press.
		 */
		public int checksumType;
		/**
		 * Set when a new run replaces an unfinished one, so the old task's onCancelled doesn't
		 * close the screen; onCancelled clears it again.
		 */
		public boolean restartChecksum;

		/**
		 * These totals are written by ScanTask in the background and read on the UI thread after
		 * the scan; totalSize is also the denominator for checksum progress.
		 */
		public long fileCount;
		public long folderCount;
		public long totalSize;
		public String[] selectedNames;

		/**
		 * Set in onAttach and cleared in onDetach. Task callbacks test it for null because a task
		 * can finish while no activity is attached.
		 */
		public InfoFilesActivity activity;

		/**
		 * One entry per file found by the scan, in scan order. The same list is shared by both
		 * tasks and the adapter.
		 */
		public ArrayList<ChecksumItem> items;
		public ScanTask scanTask;
		public ChecksumTask checksumTask;
		public ChecksumAdapter adapter;

		public InfoFragment() {
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			// The cast requires the host to be an InfoFilesActivity.
			if (context instanceof Activity) {
				this.activity = (InfoFilesActivity) context;
			}
		}

		@Override
		public void onDetach() {
			super.onDetach();
			activity = null;
		}

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Retaining keeps the tasks, items and counts alive through configuration changes, so
			// onCreate runs only once per selection.
			setRetainInstance(true);

			if (getArguments() != null) {
				selectedNames = getArguments().getStringArray("selnames");
			}

			// All six buttons start disabled. The scan re-enables the checksum buttons, and a
			// finished checksum run re-enables save and copy.
			int[] buttonIds = new int[]{
					R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32, R.id.info_save, R.id.info_copy
			};
			for (int id : buttonIds) {
				try {
					activity.findViewById(id).setEnabled(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			items = new ArrayList<>();
			scanTask = new ScanTask();
			scanTask.execute();
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Runs again after every recreation, so it rebinds listeners to the new views and
			// reattaches any existing adapter. It returns null because the fragment draws nothing
			// itself.
			int[] buttonIds = new int[]{
					R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32, R.id.info_save, R.id.info_copy
			};
			for (int id : buttonIds)
				activity.findViewById(id).setOnClickListener(this);

			if (adapter != null) {
				final ListView listView = activity.findViewById(R.id.info_checksum_list);
				listView.setAdapter(adapter);
			}
			return null;
		}

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
				case R.id.info_md5:
				case R.id.info_sha1:
				case R.id.info_sha256:
				case R.id.info_crc32:
					checksumType = v.getId();
					// An unfinished run is cancelled with restartChecksum set. With AsyncTask's
					// default serial executor, the new task starts only after the old one leaves
					// doInBackground.
					if (checksumTask != null && checksumTask.getStatus() != AsyncTask.Status.FINISHED) {
						restartChecksum = true;
						checksumTask.cancel(false);
					}
					checksumTask = new ChecksumTask();
					checksumTask.execute();
					break;
				case R.id.info_copy:
					Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
					// The clipboard gets the same text as the saved report.
					AppUtils.copyToClipboard(buildReport());
					break;
				case R.id.info_save:
					final Intent intent = new Intent(activity, SelectFileActivity.class);
					intent.putExtra("browsesavefile", true);
					intent.putExtra("browsetitle", R.string.save_file);
					// The browser opens in the parent folder of the first selected path.
					intent.putExtra("browsesrc", ArchiveUtils.parentPath(selectedNames[0]));
					String filename;
					if (selectedNames.length == 1) {
						// With several names selected and SHA-256 chosen, the suggested name is
						// "checksum_sha256.txt". If no checksum was run, no suffix is added,
						// giving "checksum_.txt".
						filename = ArchiveUtils.replaceExtension(ArchiveUtils.fileName(selectedNames[0]), null) + "_";
					} else {
						filename = "checksum_";
					}
					switch (checksumType) {
						case R.id.info_md5:
							filename += "md5";
							break;
						case R.id.info_sha1:
							filename += "sha1";
							break;
						case R.id.info_sha256:
							filename += "sha256";
							break;
						case R.id.info_crc32:
							filename += "crc32";
							break;
					}
					intent.putExtra("fname", filename + ".txt");
					startActivityForResult(intent, SAVE_FOLDER);
					break;
			}
		}

		public final String buildReport() {
			// Paths are made relative to the parent of the first selection; the +1 skips the
			// separator. For example, parent "/sdcard/Download" (16 chars) gives 17, so
			// "/sdcard/Download/a.zip" becomes "a.zip". Math.min guards against shorter paths, and
			// items without a checksum are left out.
			int prefixLength = ArchiveUtils.parentPath(selectedNames[0]).length() + 1;
			StringBuilder builder = new StringBuilder();
			try {
				for (ChecksumItem item : items) {
					if (item.checksum != null) {
						String path = item.path.substring(Math.min(item.path.length(), prefixLength));
						builder.append(item.checksum).append("  ").append(path).append("\n");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return builder.toString();
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == SAVE_FOLDER && resultCode == Activity.RESULT_OK) {
				// "browseres" holds the chosen path. The report is written as UTF-8, and a failure
				// shows an error dialog naming the file.
				String fname = data.getStringExtra("browseres");

				OutputStream os = null;
				try {
					os = ExFile.getOutputStream(new ExFile(fname));
					byte[] output = buildReport().getBytes(StandardCharsets.UTF_8);
					os.write(output);
					if (activity != null)
						activity.savedName = fname;
				} catch (IOException e) {
					NoticeMessage.show(activity, 0, AppUtils.getStringById(R.string.error_title), String.format(AppUtils.getStringById(R.string.error_file_create), fname), 44);
				} finally {
					if (os != null)
						try {
							os.close();
						} catch (IOException ignored) {
						}
				}
			}
		}

		@SuppressLint("StaticFieldLeak")
		public class ScanTask extends AsyncTask<Void, Integer, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				// Names are scanned in order, and a cancel stops before the next name.
				for (String name : selectedNames) {
					if (isCancelled()) {
						break;
					}
					// Under scoped storage, each path is turned into a tree Uri and walked with
					// DocumentFile. A name whose Uri can't be resolved is skipped and counted
					// nowhere.
					if (ExFile.isScoped()) {
						Uri uri = ExFile.pathToUri(name);
						if (uri != null) {
							DocumentFile dir = DocumentFile.fromTreeUri(RarApp.instance, uri);
							scanEntry(name, dir);
						}
					} else {
						scanFile(new ExFile(name));
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (activity != null) {
					NumberFormat numberFormat = NumberFormat.getIntegerInstance();

					((TextView) activity.findViewById(R.id.info_file_count)).setText(numberFormat.format(fileCount));
					((TextView) activity.findViewById(R.id.info_folder_count)).setText(numberFormat.format(folderCount));
					((TextView) activity.findViewById(R.id.info_total_size)).setText(AppUtils.formatFileSize(totalSize));
					if (fileCount > 0) {
						int[] buttonIds = new int[]{
								R.id.info_md5, R.id.info_sha1, R.id.info_sha256, R.id.info_crc32
						};
						for (int id : buttonIds) {
							activity.findViewById(id).setEnabled(true);
						}
					}

				}
			}

			@Override
			protected void onCancelled() {
				// Cancelling the scan, which only a back press does, closes the screen.
				InfoFilesActivity activity = InfoFragment.this.activity;
				if (activity != null) {
					activity.returnResult();
				}
			}

			public final void scanFile(ExFile entry) {
				if ((isCancelled() == false) && entry.exists()) {
					// Symlinked directories are not descended; they fall to the else branch and
					// are counted, sized and listed as files.
					if (entry.isDirectory() && (!AppUtils.isSymlink(entry))) {
						folderCount++;
						ExFile[] children = entry.listFiles();
						if (children != null) {
							for (ExFile child : children)
								scanFile(child);
						}
					} else {
						fileCount++;
						totalSize += entry.length();
						ChecksumItem item = new ChecksumItem();
						item.path = entry.getAbsolutePath();
						items.add(item);
					}
				}
			}

			public final void scanEntry(String path, DocumentFile entry) {
				if ((isCancelled() == false) && entry.exists()) {
					if (entry.isDirectory()) {
						folderCount++;
						DocumentFile[] children = entry.listFiles();
						for (DocumentFile child : children)
							scanEntry(ArchiveUtils.withTrailingSlash(path) + child.getName(), child);
					} else {
						fileCount++;
						// Every non-directory entry is expected to be a TreeDocumentFile. Its
						// size comes from the "_size" column, with 0 when absent.
						DocumentFile sizedEntry = entry;
						totalSize += sizedEntry.length();
						ChecksumItem item = new ChecksumItem();
						item.path = path;
						items.add(item);
					}
				}
			}
		}

		@SuppressLint("StaticFieldLeak")
		public class ChecksumTask extends AsyncTask<Void, Integer, Void> {

			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before hashing. It clears old checksums so the list and
				// report never mix algorithms, then attaches a fresh adapter whose row clicks copy
				// a computed checksum.
				for (int idx = 0; idx < items.size(); ++idx) {
					ChecksumItem item = items.get(idx);
					item.checksum = null;
					items.set(idx, item);
				}
				activity.findViewById(R.id.info_save).setEnabled(false);
				activity.findViewById(R.id.info_copy).setEnabled(false);

				final ListView checksumList = activity.findViewById(R.id.info_checksum_list);
				String parentPath = ArchiveUtils.parentPath(selectedNames[0]);
				adapter = new ChecksumAdapter(activity, items, parentPath);
				checksumList.setAdapter(adapter);
				checksumList.setOnItemClickListener((parent, v, position, id) -> {
					ChecksumItem item = (ChecksumItem) checksumList
							.getItemAtPosition(position);
					if (item.checksum != null) {
						Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
						AppUtils.copyToClipboard(item.checksum);
					}
				});

				((ProgressBar) activity.findViewById(R.id.info_progress)).setProgress(0);
			}

			@Override
			protected Void doInBackground(Void... params) {
				InputStream is;
				// readTotal is cumulative over all files, so progress means bytes hashed so far
				// over totalSize. For example, 2.5 MB read of 10 MB publishes 25.
				long readTotal = 0;
				byte[] buffer = new byte[32768];
				try {
					for (int idx = 0; idx < items.size() && !isCancelled(); ++idx) {
						ChecksumItem item = items.get(idx);
						is = null;
						try {
							is = ExFile.getInputStream(new File(item.path));
						} catch (Exception ignored) {
							continue;
						}

						try {
							MessageDigest md = null;
							CRC32 crc = null;
							switch (checksumType) {
								case R.id.info_md5:
									md = MessageDigest.getInstance("MD5");
									break;
								case R.id.info_sha1:
									md = MessageDigest.getInstance("SHA-1");
									break;
								case R.id.info_sha256:
									md = MessageDigest.getInstance("SHA-256");
									break;
								case R.id.info_crc32:
									crc = new CRC32();
									break;
							}
							if (md != null || crc != null) {
								int update = 0;
								int len;
								// The file is read in 32 KiB chunks, so the throttle below
								// publishes about every 512 KiB (16 × 32768 bytes).
								while ((len = is.read(buffer)) > 0) {
									if (crc != null)
										crc.update(buffer, 0, len);
									else
										md.update(buffer, 0, len);
									readTotal += len;
									if (isCancelled())
										break;
									// Update progress only 1/16 times
									if ((++update & 0x0f) == 0)
										publishProgress((int) ((((float) readTotal) / totalSize) * 100f));
								}
								// A file cut short by cancelling gets no checksum, and the loop
								// condition then ends the run.
								if (isCancelled()) {
									is.close();
									continue;
								}
								if (crc != null) {
									// Zero-padded lowercase hex, so a CRC of 0x1a2b becomes
									// "00001a2b".
									item.checksum = String.format("%08x", crc.getValue());
								} else {
									byte[] digest = md.digest();
									char[] hexDigits = {
											'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
									};
									char[] chars = new char[digest.length * 2];
									for (int i = 0; i < digest.length; ++i) {
										// Each byte becomes two lowercase hex digits, high nibble
										// first; 0xAB gives 171, so 171>>>4=10 → 'a' and 171&15=11
										// → 'b'. This yields 32 characters for MD5, 40 for SHA-1
										// and 64 for SHA-256.
										int value = digest[i] & 0xff;
										chars[i * 2] = hexDigits[value >>> 4];
										chars[i * 2 + 1] = hexDigits[value & 0x0f];
									}
									item.checksum = new String(chars);
								}

								items.set(idx, item);

								try {
									// Publishing after each file also refreshes the adapter, so
									// the new checksum appears in its row.
									publishProgress((int) (((float) readTotal / totalSize) * 100f));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception ignored) {
						}
						if (is != null)
							try {
								is.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				if (activity != null) {
					ProgressBar progBar = activity.findViewById(R.id.info_progress);
					if (values != null) {
						int percent = values[0];
						// The percentage is scaled to the bar's max, and every update also redraws
						// the list.
						progBar.setProgress(progBar.getMax() * percent / 100);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			protected void onPostExecute(Void result) {
				// Save and copy become available only when a run ends normally.
				if (activity != null) {
					activity.findViewById(R.id.info_save).setEnabled(true);
					activity.findViewById(R.id.info_copy).setEnabled(true);
				}
			}

			@Override
			protected void onCancelled() {
				// A cancel from a back press closes the screen; a cancel for a restart does not.
				if (activity != null && !restartChecksum) {
					activity.returnResult();
				}
				restartChecksum = false;
			}
		}

		/**
		 * Shares the fragment's item list, so notifyDataSetChanged shows checksums as they are
		 * stored. Each row shows the trimmed path and the checksum, or blank while none exists.
		 */
		public static class ChecksumAdapter extends ArrayAdapter<ChecksumItem> {
			public Context context;
			public int prefixLength;
			public List<ChecksumItem> items;

			public ChecksumAdapter(Context context, List<ChecksumItem> items,
			                       String parentPath) {
				super(context, R.layout.listview_checksums, items);
				this.context = context;
				this.items = items;
				prefixLength = parentPath.length() + 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ChecksumItem item = items.get(position);

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.listview_checksums,
						parent, false);

				TextView nameView = rowView.findViewById(R.id.checksums_name);
				String path = item.path;
				nameView.setText(path.substring(Math.min(path.length(), prefixLength)));

				TextView hashView = rowView.findViewById(R.id.checksums_value);
				String checksum = item.checksum;
				hashView.setText((checksum != null) ? checksum : "");

				return rowView;
			}
		}

		/**
		 * path comes from the scan; checksum stays null until a run computes it.
		 */
		public static class ChecksumItem {
			public String path;
			public String checksum;
		}
	}

}
