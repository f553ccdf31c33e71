/*
 * Writes debug and error messages under one log tag, gated by a fixed level.
 */
package com.evvorix.xiaozhuo.utils;

import android.util.Log;

public class Logger {
    public static void debug(String info) {
        if (getLogLevel() <= 1) {
            Log.d("-XiaoZhuo-", info);
        }
    }

    public static void error(String info) {
        if (getLogLevel() <= 4) {
            Log.e("-XiaoZhuo-", info);
        }
    }

    private static int getLogLevel() {
        // A level of 5 fails both the debug (≤ 1) and the error (≤ 4) checks, so neither method
        // writes anything.
        return 5;
    }
}
