/*
 * Chains the follow-up dialogs for sign-in data. With a non-empty sign title, the sign-success
 * dialog shows first. When its task starts, it leads to the luck pop dialog if a reward type
 * exists, or to the guide overlay otherwise. Without a title, only the luck pop dialog may show.
 */
package com.evvorix.xiaozhuo.view.activity

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveSignSuccessDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment

internal class SignSuccessListener(private val data: NumbActiveMainDataResponseBean.Data, private val activity: NumbActiveActivity) : TaskActionListener {
    override fun onTaskStart() {
        if (data.signData.title != "") {
            val dialog1 = NumbActiveSignSuccessDialogFragment.newInstance(data.signData)
            dialog1.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    // Uses the same data object captured at construction, so the luck pop shown
                    // here matches the sign data above.
                    if (data.luckPop.userRewardType != "") {
                        activity.showDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
                    } else {
                        activity.showGuideOverlay()
                    }
                }
            })
            activity.showDialogFragment(dialog1)
        } else {
            // With no sign title and no luck pop reward type, nothing is shown and the guide
            // overlay is never reached.
            if (data.luckPop.userRewardType != "") {
                activity.showDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
            }
        }
    }
}
