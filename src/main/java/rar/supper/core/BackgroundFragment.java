/*
 * Runs one long archive or file operation (extract, test, add, view, delete, rename, copy, read
 * comment, repair or benchmark) on an AsyncTask owned by a retained fragment, so the work outlives
 * recreation of the host activity. onCreate reads the operation type and command data from the
 * arguments, links the command data back to this fragment and starts the task. doInBackground
 * dispatches on opType to RarCore or TaskCopy, while BackgroundAPI gathers progress, messages and
 * group sizes. When the task finishes or is cancelled, the collected paths are media-scanned, a
 * result Intent is set on the host, and closeHost decides whether the host finishes or stays open
 * to show messages. onActivityResult passes answers from prompt activities, such as a password,
 * back to the api.
 */
package rar.supper.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;

import rar.supper.RarApp;
import rar.supper.core.receiver.ScanMedia;
import rar.supper.core.msg.Notice;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.main.HistoryActivity;

import unnamed.CharMasker;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;
import unnamed.TaskCopy;

public class BackgroundFragment extends Fragment {
	/**
	 * Chosen from the "cmdoptype" argument; it selects the branch in doInBackground, onPostExecute
	 * and onCancelled.
	 */
	public int opType;
	/**
	 * doInBackground overwrites command, fileNames, arcName and destPath for each item, so
	 * afterwards they hold the last processed values; only the extract and test path restores
	 * destPath.
	 */
	public RarCore.LibCmdData cmdData;
	
	public float timeSpent;
	/**
	 * Set by startTask; onPostExecute compares it with the clock to decide whether to sound the
	 * alarm.
	 */
	public long startTime;
	
	public int errCount;
	public ArrayList<Integer> msgCodes;
	public ArrayList<String> msgList;

	/**
	 * Returned to the host as "rarx". onCreate sets 7 before the task starts, and the view
	 * operation replaces it with 0, 1, 2, 4, 5 or 6.
	 */
	public int retCode;
	
	public String commentText;
	/**
	 * When set during a benchmark, cancellation starts a new task instead of returning a result.
	 */
	public boolean benchRestart;
	/**
	 * Totals gathered by the view operation, sent to the host as "arcinfo".
	 */
	public ArchiveInfoArchive.ArcInfo arcInfo = new ArchiveInfoArchive.ArcInfo();
	
	public final Handler handler = new Handler();
	public BackgroundAsyncTask bckTask;
	/**
	 * Set in onAttach and cleared in onDetach; callbacks check it for null because the retained
	 * fragment can outlive its activity.
	 */
	public BackgroundCommand hostActivity;
	public BackgroundAPI api = new BackgroundAPI(this);

	/**
	 * Counts cancel() calls: the first requests a soft cancel, and any later call interrupts the
	 * task and finishes the host.
	 */
	public int cancelCount = 0;
	public CharToWide charToWide = new CharToWide();

	/**
	 * Paths to hand to the media scanner; the delete and copy paths add to it, and onPostExecute
	 * and onCancelled flush it. For copies, its first entry becomes the "fname" extra.
	 */
	public ArrayList<String> scanList = new ArrayList<String>();
	
	@SuppressLint("StaticFieldLeak")
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {
		public void totalProgress(int percent)
		{
			publishProgress(percent);
		}
		
		/**
		 * Adds file lengths recursively, e.g. a folder holding a 10-byte file and a subfolder with
		 * a 5-byte file gives 15. It returns 0 once cancelled or when listFiles yields null, so a
		 * cancelled scan gives a partial sum.
		 */
		public final long dirSize(File dir)
		{
			if (isCancelled())
				return 0;
			
			long size = 0;
			File[] contents = dir.listFiles();
			
			if (contents == null)
				return 0;
			
			for (File f : contents)
				size += f.isFile() ? f.length() : dirSize(f);
			
			return size;
		}
		
		@Override
		public Void doInBackground(Void... arg0) {
			// No wake lock for the benchmark
			if (opType != 7)
				api.wakeLockAcquire();
			
			int rc;
			
			switch (opType)
			{
			case 2: // extract
			case 3: // test
				boolean testOperation = opType == 3;
				
				RarCore core = new RarCore();
				cmdData.command = testOperation ? "T" : "X";
				
				// By default the only input is arcName. With an empty arcName the selected files
				// are themselves the archives, and the mask "*" takes all entries from each.
				String[] in = new String[1];
				// Saved because the per-archive subfolder logic rewrites cmdData.destPath on every
				// pass.
				final String destPath = cmdData.destPath;
				
				//
				// If the archive file name is empty, the selected file names
				// are the archives to process.
				//
				if (cmdData.arcName.isEmpty())
				{
					String fileNames[] = cmdData.fileNames;

					cmdData.fileNames = new String[1];
					cmdData.fileNames[0] = "*";
					
					//
					// We compute the total size for all archive files.
					//
					if (fileNames.length > 1)
					{
						for (String fileName : fileNames)
						{
							api.groupTotalArcSize += new File(fileName).length();
						}
					}
					
					in = fileNames;
				}
				else
				{
					in[0] = cmdData.arcName;
				}

				api.totalArcNumber = in.length;

				//
				// We process the archives one by one.
				//
				for (String zipFile: in)
				{
					if (isCancelled())
						break;

					// libExtract reads cmdData.arcName, so the title and names must be updated
					// before the call.
					api.startArchiveTitle(cmdData.command.charAt(0), zipFile);
					api.curArcName = zipFile;
					cmdData.arcName = zipFile;

					//
					// Each archive goes to its own subfolder named after the archive.
					//
					if ((cmdData.arcToSubfolders) && (in.length > 1))
					{
						// Starts again from the saved base path each time, so subfolders of
						// earlier archives do not pile up.
						cmdData.destPath = destPath;
						cmdData.destPath = ArchiveUtils.withTrailingSlash( cmdData.destPath );
						cmdData.destPath += ArchiveUtils.fileName( zipFile );
						cmdData.destPath = ArchiveUtils.replaceExtension(cmdData.destPath, null);

						if (cmdData.destPath.endsWith(".tar"))
							cmdData.destPath = ArchiveUtils.replaceExtension(cmdData.destPath, null);
						
						// Drops a trailing ".part" with optional digits, e.g. "movie.part1"
						// becomes "movie", so all volumes of a set share one folder.
						cmdData.destPath = cmdData.destPath.replaceFirst( "\\.part\\d*$", "" );
						cmdData.destPath = ArchiveUtils.withTrailingSlash( cmdData.destPath );
					}

					// Free memory is sampled again before each archive.
					cmdData.freeMem = AppUtils.getFreeMem();
					core.libExtract(cmdData);
					if (in.length > 1) {
						api.groupProcessedArcSize += new File(zipFile).length();
						api.totalProgress(69, 0L, 0L);
					}
				}
				
				//
				// We set the destination path back.
				//
				cmdData.destPath = destPath;
				break;
								
			case 7: // benchmark
				core = new RarCore();
				core.libBenchmark(cmdData);
				break;
				
			case 1: // new archive
				core = new RarCore();
				cmdData.command = "A";

				cmdData.freeMem = AppUtils.getFreeMem();

				//
				// Create separate archives for each item
				//
				if (cmdData.separateArc)
				{
					String[] fileNames = cmdData.fileNames;
					// Sizes are computed once in the first pass and indexed in the same order as
					// fileNames, so the second loop can add each item's size after its archive is
					// done.
					long[] entrySizeArray = new long[fileNames.length];
					//
					// We compute the total size for all items.
					//
					{
						int count = 0;

						for (String fileName : fileNames)
						{
							File fileName2 = new File(fileName);
							long entrySize = fileName2.isDirectory() ? dirSize(fileName2) : fileName2.length();

							api.groupTotalArcSize += entrySize;
							entrySizeArray[count++] = entrySize;
						}

						api.totalArcNumber = fileNames.length;
					}

					// Each item becomes its own archive in the folder of arcName, e.g. parent
					// "/sdcard/a/" gives "/sdcard/a/" plus the item's file name plus ".rar" when
					// arcFormat is 0 and ".zip" otherwise.
					String destPathCur = ArchiveUtils.withTrailingSlash(ArchiveUtils.parentPath(cmdData.arcName));
					
					int count = 0;
					for (String fileName : fileNames)
					{
						if (isCancelled())
							break;

						// libAdd receives exactly one item per call.
						cmdData.fileNames = new String[1];
						cmdData.fileNames[0] = fileName;

						cmdData.arcName = StringUtils.newBuilder(destPathCur).append(ArchiveUtils.fileName(fileName)).
							append(cmdData.arcFormat == 0 ? ".rar" : ".zip").toString();
						
						api.curArcName = cmdData.arcName;
						
						core.libAdd(cmdData);
						api.groupProcessedArcSize += entrySizeArray[count++];
					}
				}
				else
					core.libAdd(cmdData);
				break;
				
			case 5: // view archive
				core = new RarCore();

				retCode = 0;
				// Results from 0 to LIBARCOPEN_MAXERROR are open errors, not handles. For a bad
				// archive, retCode becomes 5 if the name looks like an archive, which also adds a
				// message, and 6 otherwise.
				long arcData = core.libArcOpen(cmdData);
				if ((arcData >= 0) && (arcData <= RarCore.LIBARCOPEN_MAXERROR)) {
					retCode = 2;
					
					if (arcData == RarCore.LIBARCOPEN_BADARC) {
						retCode = ArchiveUtils.isArchive( cmdData.arcName ) ? 5 : 6;
						
						if (retCode == 5)
							api.addMessage(-1, String.format(AppUtils.getStringById(R.string.error_bad_archive), cmdData.arcName), true);
					}
					
					break;
				}

				ArrayList<ListItem> item = new ArrayList<>();
				// Starts as CANCEL, so if the task is already cancelled and the loop never runs,
				// retCode below becomes 4.
				RarCore.FMTGETITEM_CODE fc = RarCore.FMTGETITEM_CODE.FMTGETITEM_CANCEL;
				
				try {
					int itemCount = 0;

					while (!isCancelled()) {
						ListItem li = new ListItem();
						rc = core.libArcGetItem(cmdData, arcData, li);

						// rc is used as an ordinal, so RarCore's return codes must follow the enum
						// order.
						fc = RarCore.FMTGETITEM_CODE.values()[rc];
						if (fc != RarCore.FMTGETITEM_CODE.FMTGETITEM_SUCCESS)
							break;

						li.name = li.name.replace('\\', '/');

						if (li.dir)
							arcInfo.dirCount++;
						else
						{
							arcInfo.fileCount++;

							// The sentinel (unknown size) keeps the total unknown; packed falls back to the file length.
							if (li.size == 9223372034707292159L || arcInfo.unpSize == 9223372034707292159L)
								arcInfo.unpSize = 9223372034707292159L;
							else
								arcInfo.unpSize += li.size;

							if (li.packedSize == 9223372034707292159L)
								arcInfo.packSize = new File( cmdData.arcName ).length();
							else
								arcInfo.packSize += li.packedSize;
						}
						
						if (li.encrypted)
							arcInfo.encrypted = true;

						// Keeps the largest dictionary size seen across all entries.
						if (li.dictSize > arcInfo.dictSize)
							arcInfo.dictSize = li.dictSize;
						
						item.add(li);
						
						// The host is read once for the check, and the UI runnable reads it again
						// because the activity may detach before the runnable runs.
						final BackgroundCommand host = hostActivity;
						// Updates the count on items 0, 256, 512 and so on, which keeps UI posts
						// rare on large archives.
						if ((itemCount % 256 == 0) && (host != null))
						{
							final int finalItemCount = itemCount;
							host.runOnUiThread(() -> {
								BackgroundCommand current = hostActivity;
								if (current != null)
									((TextView) current.findViewById(R.id.bckcmd_percent))
											.setText(String.valueOf(finalItemCount));
							});
						}
						
						itemCount++;
					}

					if (fc == RarCore.FMTGETITEM_CODE.FMTGETITEM_CANCEL)
						retCode = 4;

					if (fc == RarCore.FMTGETITEM_CODE.FMTGETITEM_BROKEN)
						api.addMessage(-1, String.format(AppUtils.getStringById(R.string.error_arc_broken), cmdData.arcName), true);

					if (fc == RarCore.FMTGETITEM_CODE.FMTGETITEM_READERROR)
						api.addMessage(-1, String.format(AppUtils.getStringById(R.string.error_file_read), cmdData.arcName), true);

					if (fc == RarCore.FMTGETITEM_CODE.FMTGETITEM_UNEXPEOF)
						api.addMessage(-1, AppUtils.getStringById(R.string.error_unexp_eof), true);
				} catch (OutOfMemoryError oom) {
					item.clear();
					System.gc();

					retCode = 1;
				}

				RarCore.FmtArcInfo fmtArcInfo = new RarCore.FmtArcInfo();

				// Runs after success, errors and OOM alike, and fills fmtArcInfo, whose fields are
				// copied into arcInfo.
				core.libArcClose( cmdData, arcData, fmtArcInfo );
				
				arcInfo.arcFormat = cmdData.arcFormat;
				arcInfo.format = fmtArcInfo.arcType;
				arcInfo.algoName = fmtArcInfo.algoName;
				arcInfo.solid = fmtArcInfo.solid;

				arcInfo.volume = fmtArcInfo.volume;
				arcInfo.volumeNumber = fmtArcInfo.volumeNumber;

				arcInfo.sfxSize = fmtArcInfo.sfxSize;
				arcInfo.recoverySize = fmtArcInfo.recoverySize;

				arcInfo.encHeaders = fmtArcInfo.encHeaders;
				arcInfo.comment = fmtArcInfo.comment;

				arcInfo.hostOS = fmtArcInfo.hostOS;
				arcInfo.unpVer = fmtArcInfo.unpVer;
				
				// The entry list goes to the application object rather than the result Intent;
				// after OOM it is empty.
				RarApp.instance.selectedItems = item;
				break;
				
			case 4: // delete
				// An empty arcName means plain files and folders; otherwise libDelete removes the
				// entries from the named archive.
				if (cmdData.arcName.isEmpty())
				{
					//
					// Delete plain files and folders, scanning the removed
					// names in batches.
					//
					for (String fileName : cmdData.fileNames)
					{
						if (isCancelled())
							break;

						ExFile file = new ExFile( fileName );
						AppUtils.deleteRecursive( file, this, api );
						scanList.add(fileName);
						
						// Flushes once the list reaches 1001 paths; the rest are scanned after the
						// loop, and the list is replaced so onPostExecute does not scan them
						// again.
						if (scanList.size() > 1000)
						{
							ScanMedia.scanMedia(scanList.toArray(new String [0]));
							scanList = new ArrayList<>();
						}
					}
					
					ScanMedia.scanMedia(scanList.toArray(new String [0]));
					scanList = new ArrayList<>();
					
				}
				else
				{
					core = new RarCore();
					cmdData.command = "D";

					cmdData.freeMem = AppUtils.getFreeMem();
					core.libDelete(cmdData);
				}
				break;
			
			case 9: // rename
				core = new RarCore();
				cmdData.command = "RN";
				
				core.libRename(cmdData);
				break;
				
			case 8: // copy
			{
				// Makes two passes over the same names: the first sums the total size for
				// progress, and the second copies.
				TaskCopy copyTask = new TaskCopy( BackgroundFragment.this, cmdData, api );
				copyTask.totalBytes = 0L;
				copyTask.copiedBytes = 0L;

				for (String fileName : copyTask.cmdData.fileNames)
				{
					if (copyTask.task.isCancelled())
						break;

					copyTask.computeTotalSize(new ExFile(fileName));
				}

				for (String fileName : copyTask.cmdData.fileNames)
				{
					if (copyTask.task.isCancelled())
						break;

					ExFile srcFile = new ExFile(fileName);

					if (!srcFile.exists())
					{
						copyTask.api.addMessage(Notice.UIERROR_FILEOPEN.ordinal(), String.format(AppUtils.getStringById(R.string.error_file_open), srcFile.getAbsolutePath()), true);
						continue;
					}

					ExFile destFile = new ExFile(ArchiveUtils.withTrailingSlash(copyTask.cmdData.destPath) + ArchiveUtils.fileName(fileName));
					RarCore.LibCmdData copyData = copyTask.cmdData;
					ExFile renamedFile = null;

					//
					// Copying a single file onto itself: pick a free name by
					// increasing the number at the end of the name.
					//
					if (!copyData.deleteFiles && copyData.fileNames.length == 1
							&& srcFile.getAbsolutePath().equals(destFile.getAbsolutePath()))
					{
						String ext = ArchiveUtils.extension(srcFile.getAbsolutePath());
						String baseName = ArchiveUtils.replaceExtension(srcFile.getAbsolutePath(), null);

						// Walks back over trailing digits, e.g. base ".../photo12" gives namePart
						// ".../photo" and number 12, then tries photo13, photo14 and so on.
						// Without digits, parseInt fails on "" and number is 0, so "report" tries
						// "report1" first.
						int digitsStart = baseName.length();
						while (digitsStart > 0 && Character.isDigit(baseName.charAt(digitsStart - 1)))
							digitsStart--;

						String numberPart = baseName.substring(digitsStart);
						String namePart = baseName.substring(0, Math.min(baseName.length(), digitsStart));

						int number;
						try {
							number = Integer.parseInt(numberPart);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							number = 0;
						}

						// Tries at most 999 names. If all exist, renamedFile stays null and the
						// equal paths are rejected by the check below.
						for (int i = 1; i < 1000; i++)
						{
							String candidate = StringUtils.newBuilder(namePart).append(number + i).toString();

							if (!ext.isEmpty())
								candidate = StringUtils.concat(candidate, ".", ext);

							ExFile candidateFile = new ExFile(candidate);
							if (!candidateFile.exists())
							{
								renamedFile = candidateFile;
								break;
							}
						}
					}

					if (renamedFile == null)
					{
						// Rejects a destination equal to or inside the source. The trailing
						// slashes keep "/a/bc" from matching source "/a/b".
						if (ArchiveUtils.withTrailingSlash(destFile.getAbsolutePath())
								.startsWith(ArchiveUtils.withTrailingSlash(srcFile.getAbsolutePath())))
						{
							copyTask.api.addMessage(-1, String.format(AppUtils.getStringById(R.string.copy_into_itself), srcFile.getName()), false);
							continue;
						}
					}
					else
						destFile = renamedFile;

					// Symlinked folders are copied as files rather than walked.
					if (srcFile.isDirectory() && !AppUtils.isSymlink(srcFile))
						copyTask.copyDirectory(srcFile, destFile);
					else
						copyTask.copyFile(srcFile, destFile);

					copyTask.fragment.scanList.add(destFile.getAbsolutePath());
				}
				break;
			}
			
			case 10: // get comment
				core = new RarCore();
				commentText = core.libGetComment(cmdData);
				break;
				
			case 6: // repair
				core = new RarCore();
				cmdData.command = "R";

				cmdData.freeMem = AppUtils.getFreeMem();
				
				//
				// Check whether there is a selected item.
				//
				String[] arcNames = cmdData.fileNames;
				// With no selection, nothing is repaired.
				if (arcNames == null)
					break;
				
				cmdData.fileNames = new String[1];
				cmdData.fileNames[0] = "*";
				
				for (String fileName : arcNames)
				{
					if (isCancelled())
						break;

					cmdData.arcName = fileName;
					core.libRepair(cmdData);
				}
				break;
			}

			// Also reached by the benchmark, which never acquired a lock.
			api.wakeLockRelease();
			
			return null;
		}
		
		@Override
		public void onCancelled() {
			if ((opType == 7) && benchRestart) {
				benchRestart = false;
				startTask();
				return;
			}
			
			ScanMedia.scanMedia(scanList.toArray(new String [0]));
			
			Intent intent = new Intent();
			String destPath = cmdData.destPath;
			
			if ((destPath != null) && (new File( destPath ).exists()))
			{
				intent.putExtra( "destpath", cmdData.destPath );
				intent.putExtra( "dispextr", cmdData.displayExtracted );
			}
			
			if ((opType == 8) && (scanList.size() > 0))
				intent.putExtra( "fname", scanList.get(0) );
			
			if (hostActivity != null)
			{
				hostActivity.setResult(Activity.RESULT_CANCELED, intent);
				closeHost();
			}
		}
		
		@Override
		public void onProgressUpdate(Integer[] progress) {
			if (hostActivity != null) {
				hostActivity.onProgressUpdate(progress[0]);
			}
		}
		
		@Override
		public void onPostExecute(Void result) {
			//
			// If the operation took longer than ten seconds, alert the user.
			//
			if (System.currentTimeMillis() - startTime > 10 * 1000L)
				AppUtils.alarm();
			
			ScanMedia.scanMedia(scanList.toArray(new String [0]));
			
			if (hostActivity == null)
				return;
			
			// When the host is not in the foreground, the notification is completed instead. Its
			// tap opens HistoryActivity for mode 3 or lower, with extra_library_tab true above 1,
			// and FileBrowserActivity otherwise.
			if (!hostActivity.active)
			{
				if (hostActivity.notify != null) {
					hostActivity.notify.builder.setTicker(AppUtils.getStringById(R.string.operation_completed));
					hostActivity.notify.builder.setContentText(AppUtils.getStringById(R.string.operation_completed));
					hostActivity.notify.updateProgress(100);
					
					Intent intent = new Intent(hostActivity.notify.activity,
				        hostActivity.notify.mode <= 3 ? HistoryActivity.class : FileBrowserActivity.class);

					if (hostActivity.notify.mode <= 3)
						intent.putExtra( "extra_library_tab", hostActivity.notify.mode > 1 );

				    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					hostActivity.notify.builder.setContentIntent(PendingIntent.getActivity( hostActivity.notify.activity, 0, intent, PendingIntent.FLAG_IMMUTABLE ));
					hostActivity.notify.notificationManager.notify( 0, hostActivity.notify.builder.build() );
				}
			}

			// A clean test with no messages, no errors and at least one processed archive is
			// reported directly, with no result Intent.
			if ((opType == 3) && msgList.isEmpty() && (errCount == 0) && (api.totalArcProcessed > 0))
			{
				hostActivity.reportTestSuccess(false);
				return;
			}
				
			Intent intent = new Intent();
			
			// Path extras are added only for paths that still exist on disk.
			if ((cmdData.arcName != null) && (new ExFile(cmdData.arcName).exists()))
				intent.putExtra( "arcname", cmdData.arcName );
			
			if ((cmdData.destPath != null) && (new ExFile(cmdData.destPath).exists()))
			{
				intent.putExtra( "destpath", cmdData.destPath );
				intent.putExtra( "dispextr", cmdData.displayExtracted );
				
				if (api.firstExtracted != null)
					intent.putExtra( "gotoname", api.firstExtracted );
			}
			
			if ((opType == 8) && (scanList.size() > 0))
				intent.putExtra( "fname", scanList.get(0) );
			
			if (opType == 5)
			{
				intent.putExtra( "arcfmt", cmdData.arcFormat );
				intent.putExtra( "rar4", cmdData.rar4 );
				intent.putExtra( "arcinfo", arcInfo );
			}
			
			if ((opType == 10) && (commentText != null))
				intent.putExtra( "arccmt", commentText );
			
			intent.putExtra("rarx", retCode);
			
			try {
				hostActivity.saveLibraryData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			final Intent finalIntent = intent;
			
			// The result is delivered 500 ms later; cancel() can drop it by clearing the handler,
			// and exceptions go to Crashlytics.
			handler.postDelayed( () -> {
				try {
					hostActivity.setResult(Activity.RESULT_OK, finalIntent);
					closeHost();
				} catch (Exception e) {
					e.printStackTrace();

					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}, 500L );
		}
		
		public BackgroundAsyncTask() {
		}
	}
	
	public boolean isCancelled()
	{
		// False before any task exists.
		return bckTask != null ? bckTask.isCancelled() : false;
	}
	
	public boolean isDone()
	{
		return bckTask != null ? bckTask.getStatus() == AsyncTask.Status.FINISHED : false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult( requestCode, resultCode, intent );

		switch (requestCode)
		{
		case 9:
		case 10:
		case 11:
		case 12:
			if (resultCode == Activity.RESULT_OK)
			{
				if (requestCode == 10)
					api.pswResult = intent.getCharArrayExtra( "respsw" );

				String resultText = intent.getStringExtra( "resstr" );
				int rememberMinutes = intent.getIntExtra( "resrempsw", 0 );
				CharMasker masker = CharMasker.getInstance();

				//
				// Keep the entered password for the requested number of minutes.
				//
				if (rememberMinutes > 0)
				{
					char[] pswResult = api.pswResult;
					if (pswResult != null && masker != null)
						masker.store( "*", pswResult, rememberMinutes * 60 * 1000 );
				}

				api.postResult( resultText );
				break;
			}

			api.postResult( "C" );
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof Activity)
			hostActivity = (BackgroundCommand) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		
		Bundle extras = getArguments();

		opType = extras.getInt( "cmdoptype" );
		cmdData = extras.getParcelable( "cmddata" );
		
		if (cmdData != null)
			cmdData.hostFragment = this;
		
		//
		// categorize the input by opType
		//
		if ((opType == 2) || (opType == 3))
			api.startArchiveTitle(
				opType == 2 ? 88 : 84,
				cmdData.arcName );
	
		//
		// categorize the input by opType
		//
		if ((opType == 4))
			api.startArchiveTitle( 68, cmdData.arcName );

		// Default result code until an operation sets another.
		retCode = 7;
		
		startTask();
	}
	
	@Override
	public void onDestroy() {
		// The lock is released before cancelling, so an interrupted task does not hold it.
		api.wakeLockRelease();
		super.onDestroy();

		cancel();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		hostActivity = null;
	}
	
	public void startTask()
	{
		startTime = System.currentTimeMillis();
		bckTask = new BackgroundAsyncTask();

		//
		// This always launch this as a SERIAL_EXECUTOR.
		//
		bckTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}
		
	public void cancel()
	{
		if ((cancelCount > 0) || isDone()) {
			if (cancelCount > 0)
				bckTask.cancel(true);
				
			hostActivity.finish();
			return;
		}

		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		
		api.postResult("C");
		bckTask.cancel(false);
		cancelCount++;
	}
	
	//
	// End execution - report results back to activity.
	//
	public void closeHost()
	{
		// The host finishes when there are no messages, or for operations 1 and 9 when errCount is
		// 0, unless reportTime handles it; otherwise setCloseState keeps it open so the messages
		// can be read.
		if (hostActivity == null)
			return;

		hostActivity.isComplete = true;

		if (hostActivity.retainedFragment.msgList.isEmpty() ||
			(((hostActivity.opType == 1) || (hostActivity.opType == 9)) &&
			 	(hostActivity.retainedFragment.errCount == 0)))
		{
			if (!hostActivity.reportTime(false))
				hostActivity.finish();
		}
		else
			hostActivity.setCloseState();
	}
}
