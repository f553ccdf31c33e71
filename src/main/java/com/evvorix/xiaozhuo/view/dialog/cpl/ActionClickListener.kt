/*
 * Closes the reward dialog when its action text is clicked, ignoring repeat clicks that come
 * within delay milliseconds of the last click time stored for the view.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ActionClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: ReceiveExtraRewardDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var currentTimeMillis = System.currentTimeMillis()
        // With delay 800 and a stored time of 1000, a click at 1500 gives 500 and is ignored,
        // while one at 1900 passes; Checkable views skip this check.
        if (currentTimeMillis - getLastClickTime(view) > delay || view is Checkable) {
            setLastClickTime(view, currentTimeMillis)
            // 进行View的点击事件
            view as TextView

            fragment.dismissAllowingStateLoss()
        }
    }

}
