/*
 * When its dialog's task starts, shows the pre-open dialog built from the luck pop data. It does
 * so only if that data's reward type is not an empty string, and otherwise nothing follows.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment

internal class LuckPopOnlyListener(private val data: NumbActiveMainDataResponseBean.Data, private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        // Only an exactly empty string is skipped, so a whitespace-only reward type still shows
        // the dialog.
        if (data.luckPop.userRewardType != "") {
            activity.showDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
        }
    }
}
