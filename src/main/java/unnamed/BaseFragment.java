package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A binding fragment that keeps its host activity and answers back presses.
 */
public abstract class BaseFragment<B extends ViewBinding> extends BaseBindingFragment<B> {
    public FragmentActivity activity;

    public abstract void hideLoading();

    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }
}
