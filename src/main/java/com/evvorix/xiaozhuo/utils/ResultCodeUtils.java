/*
 * Treats every result code as normal except the two ban values.
 */
package com.evvorix.xiaozhuo.utils;

public class ResultCodeUtils {
    private static final int BANNED = -72931;
    private static final int ACCOUNT_BANNED = 200020;

    public static boolean isNormalCode(int code) {
        return code != BANNED && code != ACCOUNT_BANNED;
    }
}
