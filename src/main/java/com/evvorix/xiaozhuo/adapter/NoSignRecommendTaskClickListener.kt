/*
 * Reports taps on a recommended task's button to NoSignRecommendTaskAdapter's listener, using the
 * item index fixed at bind time. It ignores repeat taps that come within interval milliseconds of
 * the last accepted one, and Checkable views skip this check.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NoSignRecommendTaskClickListener(
    private val view: View,
    private val interval: Long,
    private val position: Int,
    private val adapter: NoSignRecommendTaskAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)  //每一次点击时将当前点击时间记录
            if (position != -1) {
                adapter.getListener()?.onItemClick(position)
            }

        }
    }
}
