package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import rar.supper.view.filepicker.FilePickerView;

/**
 * Keeps the cart arrow in step with the panel: 180 while it is open, 360 once it is hidden, as the
 * cart row sets it.
 */
public class SelectedPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final FilePickerView pickerView;

    public SelectedPanelListener(FilePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            pickerView.views.ivMore.setRotation(360);
        } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED || newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            pickerView.views.ivMore.setRotation(180);
        }
    }
}
