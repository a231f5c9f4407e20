/*
 * Supplies a ViewPager with one cover page per list element. Each page inflates the cover layout
 * and shows the element's image, and the page view itself serves as the key the pager tracks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.List;

public class CoverPagerAdapter extends PagerAdapter {
    public final List covers;

    /**
     * The list must hold Integer drawable resource ids, because instantiateItem casts each element
     * to Integer.
     */
    public CoverPagerAdapter(Host host, List list) {
        this.covers = list;
    }

    @Override
    public int getCount() {
        return this.covers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_item_cover, viewGroup, false);
        ImageView imageView=view.findViewById(R.id.iv_cover);
        imageView.setImageResource((Integer) covers.get(i));
        // The adapter adds the page to the container itself and returns that view, which
        // destroyItem later removes.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
