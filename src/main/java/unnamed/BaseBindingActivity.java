package unnamed;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen whose content is the view binding that createBinding returns. initViews runs once the
 * content is set; screens that answer true to useEventBus receive events while they exist.
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity {
    public B binding;

    public abstract ViewBinding createBinding();

    public abstract void initViews(Bundle savedInstanceState);

    public boolean useEventBus() {
        return false;
    }

    public void hideLoading() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (B) createBinding();
        setContentView(binding.getRoot());
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
