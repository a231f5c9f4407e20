/*
 * Two date filters, today and this week, each holding its label's string resource id.
 */
package unnamed;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public enum DateFilter {
    TODAY(R.string.modified_today),
    THIS_WEEK(R.string.modified_this_week);

    public final int labelRes;

    DateFilter(int labelRes) {
        this.labelRes = labelRes;
    }
}
