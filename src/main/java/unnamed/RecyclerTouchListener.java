package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Closes the soft keyboard of a search field as soon as the list is touched; the touch itself goes
 * on to the rows.
 */
public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final Context context;

    public RecyclerTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            FileUtils.hideKeyboard(context);
        }
        return false;
    }
}
