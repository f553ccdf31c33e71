/*
 * Holds two static key-value caches and small helpers for amounts, dates and integer division. The
 * temp cache is one-shot, because popTempCache removes the entry it returns. Session cache entries
 * stay until the same key is written again.
 */
package com.evvorix.xiaozhuo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MiscUtils {

    private static Map<String,Object> tempCache = new HashMap<>();
    private static Map<String,Object> sessionCache = new HashMap<>();


    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public static Object popTempCache(String key){
        Object object = null;
        if (hasTempCache(key)) {
            object = tempCache.get(key);
            tempCache.remove(key);
        }
        return object;
    }

    public static Object getSessionCache(String key){
        Object object = null;
        if (hasSessionCache(key)) {
            object = sessionCache.get(key);
        }
        return object;
    }


    /**
     * Rounds the quotient up for positive operands: 7/3 gives 2 with remainder 1, so the result is
     * 3; 6/3 stays 2. A zero y throws ArithmeticException.
     */
    public static int ceilDivide(int x, int y) {
        int values = x / y;
        if (x % y != 0) {
            values = values + 1;
        }
        return values;
    }


    /**
     * Formatting today and parsing it back drops the time of day, so only calendar days are
     * compared. The result is positive when targetTime is later and negative when it is earlier.
     * It is 0 for the same day, and also when targetTime cannot be parsed, because the exception
     * is caught.
     */
    public static int compareDateWithToday(String targetTime) {
        int compareValue = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date now = new Date(System.currentTimeMillis());
            String dateStr = sdf.format(now);
            Date dt1 = sdf.parse(dateStr);
            Date dt2 = sdf.parse(targetTime);
            compareValue = dt2.compareTo(dt1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compareValue;
    }


    public static boolean hasTempCache(String key){
        return tempCache.containsKey(key);
    }

    public static boolean hasSessionCache(String key){
        return sessionCache.containsKey(key);
    }


    public static boolean isZeroAmount(String number){
        return !isNonZeroAmount(number);
    }


    /**
     * This is a plain substring test; a null instruction throws NullPointerException.
     */
    public static boolean containsClickAction(String instruction){
        return instruction.contains("s.click");
    }


    private static String formatOneDecimal(Double value) {
        return String.format(Locale.CHINA, "%.1f", value);
    }

    /**
     * Strips the 元 character and formats to one decimal: "12.5元" gives "12.5" and "3元" gives
     * "3.0". An unparsable or null price is returned unchanged, because the exception is caught.
     */
    public static String formatPriceOneDecimal(String price) {
        try {
            return formatOneDecimal(Double.valueOf(price.replace("元", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }


    private static String formatTwoDecimals(Double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Works like formatPriceOneDecimal but with two decimals: "5元" gives "5.00".
     */
    public static String formatPriceTwoDecimals(String price) {
        try {
            return formatTwoDecimals(Double.valueOf(price.replace("元", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Only null, the empty string, "0", "0.0" and "0.00" count as zero; "0.000" or any other text
     * counts as non-zero. The equals calls on literals tolerate null, and the null check runs
     * before number.equals.
     */
    public static boolean isNonZeroAmount(String number){
        return ! ("0".equals(number) || "0.00".equals(number) || "0.0".equals(number) || number == null || number.equals(""));
    }


    public static void putTempCache(String key, Object value){
        tempCache.put(key, value);
    }

    public static void putSessionCache(String key, Object value){
        sessionCache.put(key, value);
    }
}
