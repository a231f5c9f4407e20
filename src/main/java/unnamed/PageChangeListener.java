package unnamed;

import androidx.viewpager.widget.ViewPager;

import rar.supper.module.filebrowser.filter.FilterFileActivity;

/**
 * Follows the media screen's tabs: the selected page becomes currentTab and is filled.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FilterFileActivity activity;

    public PageChangeListener(FilterFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.onIndexChanged(position);
    }
}
