package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * Binding screen of the home, recent, media-filter, archive-list and exit-ad screens.
 */
public abstract class BaseActivity3<B extends ViewBinding> extends BaseBindingActivity<B> {
}
