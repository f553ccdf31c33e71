package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.bean.MainRecGoldTaskBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

// Ignores clicks that come within [delay] ms of the previous one, unless the view is checkable.
class ThrottledClickListener(
    private val targetView: View,
    private val delay: Long,
    private val adapter: PeckChildRecGoldTaskAdapter,
    private val bean: MainRecGoldTaskBean.DataBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Checkable views always pass so their toggling is never swallowed. The timestamp moves
        // only on accepted clicks: with delay 800 and the last accepted click at 0, a click at 500
        // is dropped and one at 900 passes.
        if (now - getLastClickTime(targetView) > delay || targetView is Checkable) {
            setLastClickTime(targetView, now)
            adapter.listener?.onItemClick(bean.taskId)
        }
    }
}
