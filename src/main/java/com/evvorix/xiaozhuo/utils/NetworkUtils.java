/*
 * Both methods return AppHelper's network check unchanged, so they always agree.
 */
package com.evvorix.xiaozhuo.utils;

/**
 * 网络是否可用 (same as AppHelper.isNetworkAvailable).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        return AppHelper.isNetworkAvailable();
    }

    public static boolean isConnected() {
        return AppHelper.isNetworkAvailable();
    }
}
