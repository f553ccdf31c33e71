/*
 * Handles a debounced tap on a TextView that opens NumbRuleDialogFragment with the rule list from
 * the activity's mainData.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.module.numb.dialog.NumbRuleDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RuleClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as TextView).also {
                // When mainData is null, the tap still updates the click time but shows nothing.
                activity.mainData?.also {
                    // The cast needs activityRule to be an ArrayList at runtime, because the
                    // dialog factory receives that type.
                    activity.showDialogFragment(NumbRuleDialogFragment.newInstance(it.activityRule as ArrayList))
                }
            }
        }
    }
}
