/*
 * Stores and reads typed values in one private preferences file through utilcode's application
 * object. put chooses the editor method from the value's runtime type and writes asynchronously
 * with apply; get and getString read the whole preference map and take the key from it.
 */
package com.evvorix.xiaozhuo.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * SharedPreferences 存取: put 按值的类型存, get 按默认值的类型取 (调用方再强转; Kotlin also writes SpUtil[key, default]).
 * A missing key gives the default; a number stored as another width (Int/Long/Float) is converted
 * to the default's type.
 */
object SpUtil {
    private const val FILE_NAME = "xiaozhuo_sp"

    private fun sp(): SharedPreferences = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp().edit()
        when (value) {
            // A null value deletes the key; a Double is kept as a Float, and any other object as
            // its toString text.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    operator fun get(key: String, defaultValue: Any?): Any? {
        val value = sp().all[key] ?: return defaultValue
        // Only numbers are converted: an Int 5 read with default 0L comes back as 5L, and with
        // default "" as "5"; a stored String or Boolean comes back unchanged whatever the default.
        if (value is Number) {
            when (defaultValue) {
                is Int -> return value.toInt()
                is Long -> return value.toLong()
                is Float -> return value.toFloat()
                is Double -> return value.toDouble()
                is String -> return value.toString()
            }
        }
        return value
    }

    /** 没存过返回 null */
    @JvmStatic
    fun getString(key: String): String? = sp().all[key]?.toString()

    @JvmStatic
    fun remove(key: String) {
        sp().edit().remove(key).apply()
    }
}
