// Stand-in for Tencent GDT (优量汇) UnifiedBannerView, com.qq.e.union:union (not on Maven Central).
// The app only tests for it and destroys it.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
