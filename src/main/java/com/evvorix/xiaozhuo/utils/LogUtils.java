/*
 * Writes app messages to logcat under one shared tag: log and debug both go to debug level, info
 * to info level, and a null message is written as the text "null".
 */
package com.evvorix.xiaozhuo.utils;

import android.util.Log;

/**
 * 调试日志, tag "xiaozhuo".
 */
public class LogUtils {
    private static final String TAG = "xiaozhuo";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
