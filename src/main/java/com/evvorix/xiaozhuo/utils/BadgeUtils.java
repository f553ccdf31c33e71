package com.evvorix.xiaozhuo.utils;

import android.content.Context;

/**
 * 消息红点 (推送角标): the count of unread pushes, kept in SpUtil "badge_count".
 */
public class BadgeUtils {

    public static int getBadgeCount() {
        return (int) SpUtil.get("badge_count", 0);
    }

    public static void addBadge(int count, Context context) {
        SpUtil.put("badge_count", getBadgeCount() + count);
    }

    public static void clearBadge() {
        SpUtil.put("badge_count", 0);
    }
}
