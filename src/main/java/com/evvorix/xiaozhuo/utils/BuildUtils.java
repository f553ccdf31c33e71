/*
 * Returns the device brand string from the platform build constants.
 */
package com.evvorix.xiaozhuo.utils;

import android.os.Build;

public class BuildUtils {
    public static String getBrand(){
        return Build.BRAND;
    }
}
