/*
 * Three independent click throttles, each comparing the current wall-clock time with the time of
 * its own previous call.
 */
package com.evvorix.xiaozhuo.utils;

/**
 * 点击限频工具类，三种粒度：
 * <ul>
 *   <li>{@link #isFastClick()}     — 间隔 &lt; 1s</li>
 *   <li>{@link #isRapidClick()}    — 间隔 &lt; 200ms</li>
 *   <li>{@link #isFrequentClick()} — 间隔 &lt; 2s</li>
 * </ul>
 */
public class ClickThrottle {

    /**
     * Each timestamp is static, so one throttle is shared by every caller in the process; starting
     * at 0 makes the first call return false.
     */
    private static long lastFastTime;
    private static long lastRapidTime;
    private static long lastFrequentTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The timestamp is updated even when a click is rejected, so taps every 800ms keep
        // returning true: calls at 1000 and 1800 give 800 < 1000.
        boolean isFast = time - lastFastTime < 1000L;
        lastFastTime = time;
        return isFast;
    }

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        boolean isRapid = time - lastRapidTime < 200L;
        lastRapidTime = time;
        return isRapid;
    }

    public static boolean isFrequentClick() {
        long time = System.currentTimeMillis();
        boolean isFrequent = time - lastFrequentTime < 2000L;
        lastFrequentTime = time;
        return isFrequent;
    }
}
