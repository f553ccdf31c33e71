package com.evvorix.xiaozhuo.smallGame.utils;

import java.util.Locale;

/**
 * 倒计时格式化
 */
public class TimeFormatUtils {

    /**
     * Milliseconds to "HH:mm:ss" (hours are not wrapped at 24), e.g. 3723000 gives "01:02:03".
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
