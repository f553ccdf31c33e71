package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * SharedPreferences 存取: put 按值的类型存, get 按默认值的类型取 (调用方再强转).
 * A missing key gives the default; a number stored as another width (Int/Long/Float) is converted
 * to the default's type.
 */
public class SpUtil {
    private static final String FILE_NAME = "xiaozhuo_sp";

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defaultValue instanceof Integer) return n.intValue();
            if (defaultValue instanceof Long) return n.longValue();
            if (defaultValue instanceof Float) return n.floatValue();
            if (defaultValue instanceof Double) return n.doubleValue();
            if (defaultValue instanceof String) return String.valueOf(value);
        }
        return value;
    }

    /** 没存过返回 null */
    public static String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
