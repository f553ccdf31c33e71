/*
 * Passes JSON conversion straight through to JsonUtil, so both call styles share one serializer
 * and its settings.
 */
package com.evvorix.xiaozhuo.utils;

/**
 * Old name of JsonUtil (JPushReceiver, TaskRecommendeDialogFragment).
 */
public class JsonUtils {
    public static String toJson(Object o) {
        return JsonUtil.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }
}
