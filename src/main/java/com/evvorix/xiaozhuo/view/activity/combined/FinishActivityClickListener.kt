/*
 * Closes the hosting CombinedTasksActivity when the click passes the debounce gate. The gate lets
 * any click on a Checkable view through.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 点击顶栏关闭直接 finish */
class FinishActivityClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val cardActivity = System.currentTimeMillis()
        if (cardActivity - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(cardActivity)
            // clickView must be an ImageView, otherwise this cast throws before finish runs.
            val iv = clickView as ImageView
            activity.finish()
        }
    }
}
