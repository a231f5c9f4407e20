/*
 * Shows a selectable file list in one of two modes. The recent-only mode has a button that opens
 * the full recent list; the full mode has a select-all toggle. onInit reads the mode from the
 * arguments and builds the adapter, and onViewCreated wires the list, buttons and labels. The
 * adapter reports item clicks and selection changes back here: selection changes notify the picker
 * listener and post an update event. refresh re-syncs the adapter's selection and asks the host to
 * reload files when the shared selection map is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.FragmentFileBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;
import rar.supper.module.recent.RecentActivity;

public class FilePickerFragment extends BaseBindingFragment<FragmentFileBinding> implements RecentFileAdapter.AdapterListener {
    /**
     * Each use casts it to MainActivityCallback, so any listener that is set must implement that
     * type.
     */
    public PickerListener listener;

    public interface PickerListener {

    }

    /**
     * Read from the "k_recent_file_data" argument, and false when there are no arguments.
     */
    public boolean recentOnly;
    public RecentFileAdapter adapter;
    /**
     * Set only when the attaching context implements FilePickerHost; otherwise it stays null and
     * refresh skips the reload.
     */
    public FilePickerHost host;

    @Override
    public ViewBinding createBinding() {
        // Each required view is checked in turn, and the first one missing, starting from btMore,
        // is named in the thrown NullPointerException.
        View view = getLayoutInflater().inflate(R.layout.fragment_file, null, false);
        String missingId;
        View btMore = view.findViewById(R.id.bt_more);
        if (btMore != null) {
            AppCompatImageView ivCheckAll = ((AppCompatImageView) view.findViewById(R.id.iv_check_all));
            if (ivCheckAll != null) {
                ConstraintLayout layoutRecentFile = ((ConstraintLayout) view.findViewById(R.id.layout_recent_file));
                if (layoutRecentFile != null) {
                    RecyclerView rvRecentFile = ((RecyclerView) view.findViewById(R.id.rv_recent_file));
                    if (rvRecentFile != null) {
                        TextView tvRecentFileChecked = ((TextView) view.findViewById(R.id.tv_recent_file_checked));
                        if (tvRecentFileChecked != null) {
                            View viewPickerSpace = view.findViewById(R.id.view_picker_space);
                            if (viewPickerSpace != null) {
                                return FragmentFileBinding.bind(view);
                            }
                            missingId = "viewPickerSpace";
                        } else {
                            missingId = "tvRecentFileChecked";
                        }
                    } else {
                        missingId = "rvRecentFile";
                    }
                } else {
                    missingId = "layoutRecentFile";
                }
            } else {
                missingId = "ivCheckAll";
            }
        } else {
            missingId = "btMore";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilePickerHost) {
            this.host = ((FilePickerHost) context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips refresh when the fragment is not visible or its binding is not set.
        if (isVisible() && binding != null) {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvRecentFile.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Attaches the adapter built in onInit.
        binding.rvRecentFile.setAdapter(adapter);
        binding.btMore.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("CLICK_RECENT_MORE");
            Intent i = new Intent(context, RecentActivity.class);
            // Request code 612; the result is only passed on to the superclass.
            startActivityForResult(i, 612);
        });

        binding.ivCheckAll.setOnClickListener(v -> {
            if (adapter == null) return;
            // getSelectedItems must return an ArrayList, or this cast throws.
            ArrayList<?> selected = (ArrayList<?>) adapter.getSelectedItems();
            // If everything is already selected
            if (!selected.isEmpty() && selected.size() >= adapter.visibleItems.size()) {
                adapter.deselectAll();
                if (this.listener != null) {
                    ((MainActivityCallback) this.listener).refresh();
                }
            } else {
                adapter.selectAll();
                if (this.listener != null) {
                    ((MainActivityCallback) this.listener).refresh();
                }
            }
        });

        binding.rvRecentFile.addOnScrollListener(new RecentScrollListener(this));

        // Recent-only mode shows the last-30 title and the more button and hides select-all; the
        // full mode does the reverse.
        binding.tvRecentFileChecked.setText(getString(recentOnly ? R.string.home_last_30 : R.string.info_files));
        binding.btMore.setVisibility(recentOnly ? View.VISIBLE : View.GONE);
        binding.ivCheckAll.setVisibility(recentOnly ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            recentOnly = bundle.getBoolean("k_recent_file_data", false);
        }
        // Builds a new adapter on each onInit, with this fragment as its listener for clicks and
        // selection.
        adapter = new RecentFileAdapter(getContext());
        this.adapter.listener = this;
    }

    // RecentFileAdapter.AdapterListener callbacks

    @Override
    public void onItemClick(ListItem item, int position) {
        FilePickerActions.openItem(getContext(), item);
    }

    @Override
    public void onItemSelected(ListItem item, int position, boolean selected) {
        if (this.listener != null) {
            ((MainActivityCallback) this.listener).refresh();
        }
        // Posted on the default EventBus after the listener refresh; this fragment's own
        // subscriber for the event does nothing.
        EventBus.getDefault().post(new FilePickerUpdateEvent(true));
    }


    @Override
    public boolean allowsSelection() {
        // Selection is always enabled in this fragment.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFragmentFilePicker(FilePickerUpdateEvent event) {
    }

    public void refresh() {
        if (adapter != null) {
            adapter.refreshSelection();
            // The global selection map is read after the adapter re-syncs, and a null map counts
            // as empty.
            LinkedHashMap<String, FileItem> hm = SelectionManager.getInstance().selectedMap;
            boolean isEmpty = hm == null || hm.isEmpty();
            // A non-empty selection leaves the file list as it is.
            if (isEmpty && this.host != null) {
                this.host.reloadFiles();
            }
        }
    }

}
