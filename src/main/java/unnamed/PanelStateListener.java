package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import rar.supper.view.filepicker.FilePickerView;

/**
 * Closes the selection panel for good: a panel dragged down to collapsed is hidden, and a hidden
 * panel is taken out of the layout again until the cart row opens it.
 */
public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final FilePickerView pickerView;

    public PanelStateListener(FilePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            pickerView.views.slidingFileSelected.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            pickerView.views.slidingFileSelected.setVisibility(View.GONE);
        }
    }
}
