/*
 * Each run smooth-scrolls the given layout manager to its next page; the scheduler sets the
 * period.
 */
package com.evvorix.xiaozhuo.adapter

import com.gcssloop.widget.PagerGridLayoutManager
import java.util.TimerTask

/**
 * 每3秒滚动轮播
 */
class AutoScrollTask(
    private val manager: PagerGridLayoutManager
) : TimerTask() {
    override fun run() {
        manager.smoothNextPage()
    }
}
