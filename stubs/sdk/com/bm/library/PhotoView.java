// Stand-in for bm-library's PhotoView (com.bm.photoview:library, not on Maven Central): an ImageView whose
// enable() switches on zooming in the real one; the stand-in shows the image without pinch zoom.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean isEnable;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        isEnable = true;
    }
}
