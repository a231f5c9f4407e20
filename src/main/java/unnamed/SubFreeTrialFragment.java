/*
 * Sets up the monthly-subscription free-trial page: it creates fresh instances of itself and
 * supplies its layout, raw resource and title, and it declares a header. In onViewCreated it sets
 * the product id before the Host setup runs. It then resizes a padding view and loads a background
 * image with Glide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Collections;
import java.util.List;

public class SubFreeTrialFragment extends Host implements FragmentFactory {


    @Override
    public List<Integer> getRequiredIds() {
        // This page requires no view ids.
        return Collections.emptyList();
    }

    /**
     * The context is ignored; each call returns a new instance.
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
        // skuId is assigned before super.onViewCreated, so the base setup already sees this page's
        // product id.
        skuId = "rar_sub_month";
        super.onViewCreated(view);
        View view_padding = view.findViewById(R.id.view_extra_padding);
        ViewGroup.LayoutParams layoutParams = view_padding.getLayoutParams();
        // The height is written into the padding view's existing LayoutParams as the px10
        // dimension, converted to pixels for the device.
        layoutParams.height = view.getContext().getResources().getDimensionPixelSize(R.dimen.px10);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_bg);

        Integer resourceId = R.drawable.sub_3_bg;
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(resourceId).into(imageView);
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
