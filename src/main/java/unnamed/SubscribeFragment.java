/*
 * Supplies a Host with the subscribe screen's title string, layout and raw resource, and declares
 * no required ids. As a FragmentFactory it returns a new SubscribeFragment on each call, ignoring
 * the context, and bindView only delegates to Host.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Collections;
import java.util.List;

public class SubscribeFragment extends Host implements FragmentFactory {

    @Override
    public List<Integer> getRequiredIds() {
        return Collections.emptyList();
    }

    @Override
    public Fragment createFragment(Context context) {
        return new SubscribeFragment();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public int getTitleRes() {
        return R.string.subscribe;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_sub_1;
    }

    @Override
    public int getRawRes() {
        return R.raw.sub;
    }
}
