package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 页面的主线程 Handler (H5SmallGameFragment 的自动滚动). Built on the main looper, so it can be
 * created as a field before the page is attached (the activity may still be null then).
 */
public class ActivityHandler extends Handler {

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
    }
}
