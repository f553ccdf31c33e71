package com.evvorix.xiaozhuo.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Main-thread Handler that passes its messages on to callback, held weakly so a view or page it
 * belongs to is not kept alive by pending messages.
 */
class MessageHandler(callback: MessageCallback) : Handler(Looper.getMainLooper()) {

    interface MessageCallback {
        fun handleMessage(msg: Message)
    }

    private val callbackRef = WeakReference(callback)

    override fun handleMessage(msg: Message) {
        callbackRef.get()?.handleMessage(msg)
    }
}
