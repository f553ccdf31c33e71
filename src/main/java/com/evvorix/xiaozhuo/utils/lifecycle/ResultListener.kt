/*
 * Single-method callback, declared as a fun interface so a lambda can stand in for it.
 */
package com.evvorix.xiaozhuo.utils.lifecycle

fun interface ResultListener {
    fun onResult(response: Any?)
}
