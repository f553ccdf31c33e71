/*
 * Open class that subclasses may extend. Its members hand back the e package's b and a_2 types,
 * take an Int flags value or an optional BaseViewHolder, or report a Boolean.
 */
package com.chad.library.adapter.base.f

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class b {

    fun c(): com.chad.library.adapter.base.e.b {
        throw NullPointerException()
    }

    fun d(): com.chad.library.adapter.base.e.a_2 {
        throw NullPointerException()
    }

    fun b() {
        throw NullPointerException()
    }

    fun a(flags: Int) {
        throw NullPointerException()
    }

    fun f() {
        throw NullPointerException()
    }

    fun e(): Boolean {
        throw NullPointerException()
    }

    fun g(holder: BaseViewHolder?) {
        throw NullPointerException()
    }

}
