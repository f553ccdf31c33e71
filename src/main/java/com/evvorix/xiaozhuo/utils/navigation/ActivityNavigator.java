package com.evvorix.xiaozhuo.utils.navigation;

import androidx.fragment.app.FragmentActivity;

import com.evvorix.xiaozhuo.utils.view.FragmentHelper;

/**
 * 小游戏页右上角 "更多": 帮助与客服 (the three list screens name it three ways).
 */
public class ActivityNavigator {

    public static void showMore(FragmentActivity activity) {
        FragmentHelper.showMore(activity);
    }

    public static void open(FragmentActivity activity) {
        showMore(activity);
    }

    public static void openPage(FragmentActivity activity) {
        showMore(activity);
    }
}
