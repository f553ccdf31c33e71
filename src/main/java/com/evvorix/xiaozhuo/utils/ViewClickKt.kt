@file:JvmName("ViewClickKt")

package com.evvorix.xiaozhuo.utils

import android.view.View

// Time of the last accepted click, kept in the view's tags.
var <T: View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

/**
 * A click is passed on only when more than interval ms have passed since the last accepted click.
 * Dropped clicks don't move the timestamp.
 */
fun <T: View> T.setSingleClickListener(onClickListener: View.OnClickListener, interval: Long) = this.setOnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - lastClickTime > interval) {
        lastClickTime = currentTimeMillis
        onClickListener.onClick(this)
    }
}
