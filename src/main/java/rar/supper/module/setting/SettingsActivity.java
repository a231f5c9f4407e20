package rar.supper.module.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import rar.supper.core.CharToWide;
import rar.supper.module.filebrowser.SelectFileActivity;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivitySettingsBinding;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppUtils;
import unnamed.BaseBindingActivity;
import unnamed.FileUtils;
import unnamed.MenuItemInfo;
import unnamed.SettingsAdapter;
import unnamed.StringUtils;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ViewToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Settings screen that shows one of two groups, generalItems or pathItems, in a single
 * RecyclerView by swapping adapter.items. Items are told apart by their iconRes code, not by
 * position.
 */
public class SettingsActivity extends BaseBindingActivity<ActivitySettingsBinding> implements SettingsAdapter.OnItemClickListener {

	// Variables to hold the list-group of configuration items.
	public List<MenuItemInfo> generalItems, pathItems;
	public CharToWide charToWide;
	public Map<String, String> localeCharsets;
	public SettingsAdapter adapter;
	// Stored values of "prefs_def_extr_mode" and their labels, in the order the dialog lists them.
	public static final String[] EXTRACT_MODES = {"Never", "Temp", "Always"};
	public static final int[] EXTRACT_MODE_LABELS = {R.string.prefs_def_extr_never, R.string.prefs_def_extr_temp, R.string.prefs_def_extr_always};

	@Override
	public ViewBinding createBinding() {
		// Inflates the layout and builds the binding by hand. If a view is missing, it throws
		// NullPointerException naming the first missing id, checked in the order listed.
		View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
		View layoutToolbar = view.findViewById(R.id.layout_toolbar);
		String missingId;
		if (layoutToolbar != null) {
			ViewToolbarBinding toolbarBinding = ViewToolbarBinding.bind(layoutToolbar);
			RelativeLayout rlToolbar = view.findViewById(R.id.rl_toolbar);
			if (rlToolbar != null) {
				RecyclerView rvSetting = view.findViewById(R.id.rv_setting);
				if (rvSetting != null) {
					return ActivitySettingsBinding.bind(view);
				}
				missingId = "rvSetting";
			} else {
				missingId = "rlToolbar";
			}
		} else {
			missingId = "layoutToolbar";
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * 自定义路径项
	 */
	public final void setupList() {
		// INVISIBLE rather than GONE, so the toolbar keeps the icon's space.
		binding.layoutToolbar.ivSearch.setVisibility(View.INVISIBLE);
		binding.layoutToolbar.tvTitle.setText(R.string.drawer_path);
		adapter = new SettingsAdapter(this);
		adapter.listener = this;
		binding.rvSetting.setAdapter(adapter);
		binding.rvSetting.setLayoutManager(new LinearLayoutManager(SettingsActivity.this));
		binding.rvSetting.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Adds a 3dp gap above every row.
				outRect.top = (int) getResources().getDimension(R.dimen.dp3);
			}
		});
		adapter.items = pathItems;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves the path preferences unchanged.
		if (data == null || resultCode == Activity.RESULT_CANCELED)
			return;
		String result = data.getStringExtra("browseres");
		switch (requestCode) {
			// Request codes 35 and 36 must match those passed to launchFileBrowser. Indexes 0 and
			// 2 are the start-folder and extract-folder rows, in the order initViews adds them to
			// pathItems.
			case 35:
				if (resultCode == Activity.RESULT_OK) { // Startup archive folder
					updatePathItem(result, 0, "prefs_start_folder");
				}
				break;
			case 36:
				if (resultCode == Activity.RESULT_OK) { // Default target folder
					updatePathItem(result, 2, "prefs_def_extr_folder");
				}
				break;
		}
	}

	public void onClickBack(View v) {
		getOnBackPressedDispatcher().onBackPressed();
	}

	/**
	 * Launches the SelectFileActivity to browse the file system for selecting a destination
	 * directory, path prefs will be updated based on requestCode (36, 35), when the act. is returns.
	 */
	public final void launchFileBrowser(int requestCode) {
		SharedPreferences sp;
		String prefKey;
		String selected;
		String def;

		sp = AppUtils.getSharedPref();
		// The browser opens at the stored path. With no stored path it opens at the external
		// storage root for 35, or the default extract folder for 36.
		def = Environment.getExternalStorageDirectory().getAbsolutePath();
		prefKey = "prefs_start_folder";
		if (requestCode == 36) {
			def = FileUtils.getDefaultExtractDir();
			prefKey = "prefs_def_extr_folder";
		}
		selected = sp.getString(prefKey, def);

		// Open SelectFileActivity as a folder picker, starting at the stored path.
		Intent intent;
		intent = new Intent(this, SelectFileActivity.class);
		intent.putExtra("browseflonly", true);
		// Passes the string resource id, not the text.
		intent.putExtra("browsetitle", R.string.browse_common);
		intent.putExtra("browsesrc", selected);
		startActivityForResult(intent, requestCode);
	}

		@Override
		public void onItemClick(int position, MenuItemInfo itemInfo) {
			if (itemInfo == null) return;
			// iconRes serves as the item id. The lists built in initViews carry only codes 11, 24,
			// 22 and 21.
			switch (itemInfo.iconRes) {
				/* ======================================== */
				/* Switch listview between general and path */
				/* ======================================== */
				case 10:
					adapter.items = generalItems;
					adapter.notifyDataSetChanged();
					binding.layoutToolbar.tvTitle.setText(R.string.prefs_filelist);
					break;
				case 11:
					// The 'show hidden files' preference.
					toggleSetting(position, itemInfo, "prefs_hidden_files");
					break;
				case 12:
					// The 'show thumbnails' preference.
					toggleSetting(position, itemInfo, "prefs_thumbnails");
					break;
				case 20:
					adapter.items = pathItems;
					adapter.notifyDataSetChanged();
					binding.layoutToolbar.tvTitle.setText(R.string.prefs_paths);
					break;
				/* ======================= */
				/* Default extraction path */
				/* ======================= */
				case 21:
					launchFileBrowser(36);
					break;
				/* ======================= */
				/* Default extraction mode */
				case 22:
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.prefs_def_extr_mode);
					final ArrayAdapter<String> choices;
					choices = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
					choices.add(getString(R.string.prefs_def_extr_never));
					choices.add(getString(R.string.prefs_def_extr_temp));
					choices.add(getString(R.string.prefs_def_extr_always));
					{
						// The mode is stored as its key in EXTRACT_MODES, the value that extraction
						// compares; the row shows the label.
						final String defExtrMode = "Temp";
						final String extrMode;
						SharedPreferences sp;
						sp = AppUtils.getSharedPref();
						extrMode = sp.getString("prefs_def_extr_mode", defExtrMode);
						// indexOf returns -1 when the stored key matches no choice, so no radio
						// button is checked.
						int current = Arrays.asList(EXTRACT_MODES).indexOf(extrMode);
						builder.setSingleChoiceItems(choices, current, (dialog, item) -> {
							String selected = choices.getItem(item);
							SharedPreferences.Editor editor;
							editor = AppUtils.getSharedPref().edit();
							editor.putString("prefs_def_extr_mode", EXTRACT_MODES[item]);
							editor.apply();
							// Index 1 is the extraction-mode row in pathItems.
							pathItems.get(1).label=selected;
							adapter.notifyItemChanged(1);
							dialog.dismiss();
						});
					}
					builder.setNegativeButton(R.string.cancel, (dialog, item) -> dialog.dismiss());
					builder.show();
					break;
				case 23:
					// The 'extract to подпапка' preference.
					toggleSetting(position, itemInfo, "prefs_extr_folder_append_name");
					break;
				/* ================ */
				/* Startup archives */
				/* ================ */
				case 24:
					launchFileBrowser(35);
					break;
				/* ==================== */
				/* Archive item  ：选择字符集 */
				/* ==================== */
				case 30:
					AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setTitle(R.string.prefs_arc_charset_title);
					final ArrayAdapter<String> choices2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
					// Keys are locale display names, kept sorted by the TreeMap. Values are codes
					// such as "pt_BR".
					choices2.addAll(localeCharsets.keySet());
					{
						String charLocale;
						SharedPreferences sp;
						sp = AppUtils.getSharedPref();
						charLocale = sp.getString("prefs_arc_charset", charToWide.getDefaultLocale());
						String itemSelected = "";
						// Finds the display name whose code equals the stored one. If several
						// match, the last one in sorted order wins. If none match, selector stays
						// -1.
						for (String locale : localeCharsets.keySet()) {
							String charSet = localeCharsets.get(locale);
							if (charSet != null && !TextUtils.isEmpty(charSet) && TextUtils.equals(charSet, charLocale))
								itemSelected = locale;
						}
						int selector = -1;
						if (!TextUtils.isEmpty(itemSelected))
							selector = choices2.getPosition(itemSelected);
						builder2.setSingleChoiceItems(choices2, selector, (dialog, item) -> {
							String charSet = localeCharsets.get(choices2.getItem(item));
							SharedPreferences.Editor editor;
							editor = AppUtils.getSharedPref().edit();
							// Stores the locale code, not the display name.
							editor.putString("prefs_arc_charset", charSet);
							editor.apply();
							dialog.dismiss();
						});
					}
					builder2.setNegativeButton(R.string.cancel, (dialog, item) -> dialog.dismiss());
					builder2.show();
			}
		}

	/**
	 * 静态启动方法。
	 *
	 * @param context used to start the activity
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, SettingsActivity.class));
	}

	/**
	 * Switch value of listview item and update view.
	 *
	 * @param position  of listview's item
	 * @param itemInfo  of listview
	 * @param settingId used to update shared preferences
	 */
	public final void toggleSetting(int position, MenuItemInfo itemInfo, String settingId) {
		SharedPreferences.Editor editor;
		if (itemInfo == null) return;
		// Flips the in-memory state first, then persists it. position must be the row's adapter
		// position.
		itemInfo.selected = !itemInfo.selected;
		editor = AppUtils.getSharedPref().edit();
		editor.putBoolean(settingId, itemInfo.selected);
		editor.apply();
		if (adapter != null)
			adapter.notifyItemChanged(position);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		SharedPreferences sp;

		/* Setup arrays with sections, titles and  */
		/* summaries of settings. */
		/* regular settings */
		{
			generalItems = new ArrayList<MenuItemInfo>();
			MenuItemInfo info = new MenuItemInfo(
					true,
					11,
					0,
					0,
					R.string.prefs_hidden_files_title,
					getString(R.string.prefs_hidden_files_summary)
			);
			sp = AppUtils.getSharedPref();
			info.selected = sp.getBoolean("prefs_hidden_files", false);
			generalItems.add(info);
		}


		/* Path settings */
		{
			pathItems = new ArrayList<MenuItemInfo>();
			sp = AppUtils.getSharedPref();
			pathItems.add(
					new MenuItemInfo(
							false,
							24,
							0,
							0,
							R.string.prefs_startup_title,
							sp.getString("prefs_start_folder", Environment.getExternalStorageDirectory().getAbsolutePath())
					)
			);
			pathItems.add(
					new MenuItemInfo(
							false,
							22,
							0,
							0,
							R.string.prefs_def_extr_mode,
							extractModeLabel(sp.getString("prefs_def_extr_mode", "Temp"))
					)
			);
			pathItems.add(
					new MenuItemInfo(
							false,
							21,
							0,
							0,
							R.string.prefs_def_extr_folder_title,
							sp.getString("prefs_def_extr_folder", FileUtils.getDefaultExtractDir())
					)
			);
		}


		// Make a list with all available languages and their encoding.
		{
			charToWide = new CharToWide();
			Locale[] locales = Locale.getAvailableLocales();
			TreeMap<String, String> sorted = new TreeMap<String, String>();
			for (Locale locale : locales) {
				String language = locale.getLanguage();
				// Once a plain "sr" entry with no country has been added, every later Serbian
				// locale is skipped.
				if (language.equals("sr") && sorted.containsValue(language)) continue;
				String country = locale.getCountry();
				if (!country.isEmpty()) {
					// For example, language "pt" and country "BR" give "pt_BR". A locale with no
					// country keeps the bare language code.
					language = StringUtils.concat(language, "_", country);
				}
				// Only locales whose code CharToWide knows are offered. A repeated display name
				// overwrites the earlier entry.
				if (charToWide.localeToCharset.containsKey(language))
					sorted.put(locale.getDisplayName(), language);
			}

			localeCharsets = sorted;
		}
		// Show settings in structured listview.
		// Note that some list items are configured by dialog box containing a radio list.
		setupList();
	}

	/**
	 * 更新目录操作
	 *
	 * @param result selected path
	 * @param itemId index of the item in pathItems
	 * @param key    preference key to store the path under
	 */
	public final void updatePathItem(String result, int itemId, String key) {
		// itemId must be a valid index into pathItems. The preference is saved even when the list
		// is null or empty.
		if (pathItems != null && !pathItems.isEmpty()) {
			pathItems.get(itemId).label = result;
			if (adapter != null)
				adapter.notifyItemChanged(itemId);
		}
		SharedPreferences.Editor editorShared = AppUtils.getSharedPref().edit();
		editorShared.putString(key, result);
		editorShared.apply();
	}

	// Label for a stored extraction mode; a value not among EXTRACT_MODES is shown as stored.
	private String extractModeLabel(String mode) {
		int index = Arrays.asList(EXTRACT_MODES).indexOf(mode);
		return index < 0 ? mode : getString(EXTRACT_MODE_LABELS[index]);
	}

	@Override
	public String getScreenViewNameForTracking() {
		return "setting";
	}
}
