package com.evvorix.xiaozhuo.utils

import android.view.View

// Getter/setter forms of lastClickTime (ViewClickKt.kt) for the callers that call them as functions.

fun <T : View> T.getLastClickTime(): Long = lastClickTime

fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}

@JvmName("getLastClickTimeOf")
fun getLastClickTime(view: View?): Long = view?.lastClickTime ?: 0

@JvmName("setLastClickTimeOf")
fun setLastClickTime(view: View?, time: Long) {
    view?.lastClickTime = time
}
