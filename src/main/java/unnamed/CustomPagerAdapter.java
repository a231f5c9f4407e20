/*
 * Abstract base for a paged view adapter. Subclasses report the page count, create and destroy
 * page objects in a container, and match views to those objects. The title, update-bracketing and
 * primary-item hooks default to doing nothing or returning null.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class CustomPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract boolean isViewFromObject(View view, Object obj);

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object view) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * Returning null saves no page state, and restoreState ignores its input by default.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void setDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            return;
        }
    }
}
