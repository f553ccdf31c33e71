/*
 * Turns any object, null included, into JSON text with one shared default Gson instance.
 */
package com.evvorix.xiaozhuo.utils

import com.google.gson.Gson

/**
 * 登录请求体的序列化（null 字段不写出）
 */
object GsonHelper {
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)
}
