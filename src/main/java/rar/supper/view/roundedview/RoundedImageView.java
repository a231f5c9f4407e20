package rar.supper.view.roundedview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view with rounded corners, as the file thumbnails use it (the roundedimageview library's view).
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
