package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 页面栈: the open activities as utilcode tracks them.
 */
public class ActivityStack {

    /** 栈顶页面, null when none is open */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void finishAllActivities() {
        ActivityUtils.finishAllActivities();
    }

    public static void finishActivitiesOfClass(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    /** 退出应用: close every page */
    public static void exitApp(Context context) {
        finishAllActivities();
    }
}
