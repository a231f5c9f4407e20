package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Collections;
import java.util.List;

public class SubFreeTrialFragment extends Host implements PageFactory {


    @Override
    public List<Integer> getPreloadIds() {
        // This page preloads nothing.
        return Collections.emptyList();
    }

    /**
     * Returns a fresh instance on every call. No state is shared with this one.
     */
    @Override
    public Fragment createFragment(Context context) {

        return new SubFreeTrialFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.sub_free_trial;
    }

    @Override
    public void onViewCreated(View view) {
        // Assigned before super.onViewCreated so the value is already set while the base setup
        // runs.
        skuId = "rar_sub_month";
        super.onViewCreated(view);
        View view_padding = view.findViewById(R.id.view_extra_padding);
        ViewGroup.LayoutParams layoutParams = view_padding.getLayoutParams();
        // Fixes the padding view's height to the px10 dimension, in pixels.
        layoutParams.height = view.getContext().getResources().getDimensionPixelSize(R.dimen.px10);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_bg);

        Context context = getContext();
        // Throws when the fragment is detached, before any image load is started.
        AppUtils.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ManagerRetriever requestManagerRetriever = ImageEngine.get(context).managerRetriever;
        AppUtils.requireNonNull(getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
        LoadManager requestManager;
        // Off the main thread the manager is bound to the application context, so the load is not
        // tied to this fragment's lifecycle. On the main thread it is bound through the child
        // fragment manager, with the current visibility passed in.
        if (ThreadUtil.isOnBackgroundThread()) {
            requestManager = requestManagerRetriever.forContext(getContext().getApplicationContext());
        } else {
            if (getLifecycleActivity() != null) {
                requestManagerRetriever.activityTracker.register(getLifecycleActivity());
            }
            FragmentManager fm = getChildFragmentManager();
            requestManager = requestManagerRetriever.forFragment(getContext(), fm, this, isVisible());
        }
        Integer resourceId = R.drawable.sub_3_bg;
        LoadBuilder builder = requestManager.asDrawable();
        LoadBuilder resourceBuilder = builder.load(resourceId);
        // Signature tied to the builder's context so cached images follow resource changes
        CacheKey signatureKey = ResourceSignatures.obtain(builder.context);
        resourceBuilder.apply((LoadOptions) new LoadOptions().signature(signatureKey)).
                into(imageView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_sub_3;
    }

    @Override
    public int getRawRes() {
        return R.raw.sub;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }
}
