/*
 * Shows a list of string options in a PopupWindow tied to an anchor view, with ConfigAdapter
 * supplying the rows. Callers set items, title, selectListener, multiSelect and useFixedWidth
 * before show(), which reads them each time it builds a new window and adapter. The window opens
 * below the anchor, or above it when the anchor sits in the lower half of the screen.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.PopupConfigOptionBinding;

import java.util.List;

public class ConfigOptionPopup {
    public final Context context;
    public final View anchor;
    public ConfigAdapter adapter;
    public final PopupConfigOptionBinding binding;
    public boolean useFixedWidth;
    public List<String> items;
    public int position;
    public String title;
    public ConfigAdapter.ItemActionListener selectListener;
    public boolean multiSelect;

    public PopupWindow popupWindow;

    public ConfigOptionPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        // The inflated root is reused as the content of every window that show() creates.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_config_option, null, false);
        int id = R.id.rcv_option_pdf_file;
        RecyclerView rcvOptionPdfFile = view.findViewById(id);
        // A layout lacking the list view fails here with a NullPointerException naming
        // rcvOptionPdfFile.
        if (rcvOptionPdfFile == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rcvOptionPdfFile"));
        }
        this.binding = PopupConfigOptionBinding.bind(view);
    }

    public void show() {
        // A call while the window is open does nothing, so changed settings apply only after
        // dismiss and a new show.
        if (isShowing()) {
            return;
        }
        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setContentView(binding.getRoot());
        if (useFixedWidth) {
            // Fixed width is two dp28 margins plus a third of the screen; for example, 84 px
            // margins on a 1080 px screen give 168 + 360 = 528 px.
            int padding = (int) context.getResources().getDimension(R.dimen.dp28);
            float screenWidth = AppUtils.getScreenWidth(context);
            this.popupWindow.setWidth(padding * 2 + (int) (screenWidth / 3.0f));
        } else {
            int width = anchor.getWidth();
            this.popupWindow.setWidth(width);
        }
        // -2 is WRAP_CONTENT, so the height follows the rows.
        this.popupWindow.setHeight(-2);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_transparrent));
        this.adapter = new ConfigAdapter(context);
        this.adapter.selectedItem = title;
        this.adapter.itemActionListener = this.selectListener;
        binding.rcvOptionPdfFile.setLayoutManager(new LinearLayoutManager(context));
        binding.rcvOptionPdfFile.setAdapter(adapter);
        adapter.setItems(items, multiSelect);
        if (this.popupWindow == null) {
            return;
        }
        int[] position = new int[2];
        anchor.getLocationInWindow(position);
        int y = position[1];
        int x = position[0];
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;
        // Measuring with UNSPECIFIED specs gives the list's full content height before the window
        // lays it out, and the upward placement needs that height.
        binding.rcvOptionPdfFile.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = binding.rcvOptionPdfFile.getMeasuredHeight();
        int width = binding.rcvOptionPdfFile.getMeasuredWidth();
        anchor.getWidth();
        // The anchor's top is compared with half the screen height: with heightPixels 2000, an
        // anchor at y 1200 that is 100 px tall and a 400 px list give an offset of -500, so the
        // window ends at the anchor's top.
        if (y > screenHeight) {
            this.popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - height);
        } else {
            this.popupWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    public String getItem() {
        try {
            // A null list or an out-of-range position yields an empty string.
            return items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean isShowing() {
        PopupWindow popupWindow = this.popupWindow;
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
