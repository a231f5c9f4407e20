package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Supplies a fragment built with the given context.
 */
public interface FragmentFactory {
    Fragment createFragment(Context context);
}
