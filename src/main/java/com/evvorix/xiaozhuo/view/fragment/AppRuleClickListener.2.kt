package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment

/**
 * 应用规则弹窗
 */
class AppRuleClickListener(
    private val target: View,
    private val minInterval: Long,
    private val fragment: NewQuestionTaskFragment,
) : View.OnClickListener {
    /**
     * Clicks within minInterval ms of the last accepted one are ignored, e.g. 500 ms, last 1000,
     * now 1400 is dropped. Checkable targets always pass.
     */
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.getLastClickTime() > minInterval || target is Checkable) {
            target.setLastClickTime(currentTime)
            // target must be a TextView, or this cast throws.
            val tv = target as TextView
            val title = fragment.mContentDatas.app.appRule
            fragment.showChildDialogFragment(
                AppRuleDialogFragment.newInstance(title)
            )
        }
    }
}
