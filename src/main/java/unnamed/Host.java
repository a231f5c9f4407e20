package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

/**
 * Base fragment of the subscription pages: inflates the page's layout and binds it. Each page
 * names its title, layout and video, and may set the sku it offers.
 */
public abstract class Host extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ViewPager pager;
    public String skuId;

    public abstract int getTitleRes();

    public abstract int getLayoutRes();

    public abstract int getRawRes();

    public boolean hasHeader() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        bindView(view);
    }

    public void bindView(View view) {
        pager = view.findViewById(R.id.vp_cover);
    }
}
