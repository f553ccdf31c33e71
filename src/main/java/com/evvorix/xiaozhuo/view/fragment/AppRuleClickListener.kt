/*
 * Throttled click handler that shows the app rule from the fragment's content data in an
 * AppRuleDialogFragment, opened as a child dialog of that fragment.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment

class AppRuleClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewDailyTaskFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Passes only if more than intervalMillis has elapsed since the click time recorded on
        // target, or if target is Checkable.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            AppRuleDialogFragment.newInstance(fragment.mContentDatas.app.appRule).also {
                fragment.showChildDialogFragment(it)
            }
        }
    }
}
