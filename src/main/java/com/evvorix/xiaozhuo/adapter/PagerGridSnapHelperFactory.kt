/*
 * Zero-argument function object that creates a new PagerGridSnapHelper on every call.
 */
package com.evvorix.xiaozhuo.adapter

import com.gcssloop.widget.PagerGridSnapHelper

/**
 * 分页helper
 */
object PagerGridSnapHelperFactory : Function0<PagerGridSnapHelper> {
    override fun invoke(): PagerGridSnapHelper = PagerGridSnapHelper()
}
