package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * Binding screen shown as a dialog (the rating prompt).
 */
public abstract class BaseDialogActivity<B extends ViewBinding> extends BaseBindingActivity<B> {
}
