package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Supplies a fragment built with the given context, and the view ids that it requires.
 */
public interface FragmentFactory {
    List<Integer> getRequiredIds();

    Fragment createFragment(Context context);
}
