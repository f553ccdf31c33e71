/*
 * Runs when the sign-success dialog's button starts the task. It shows the open-pre-number dialog
 * for luckPop when userRewardType is not "", and otherwise shows the fragment's guide overlay, so
 * each call makes one of the two.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment

//签到成功弹窗回调
class SignSuccessPopCallback(private val data: NumbActiveMainDataResponseBean.Data,
                             private val fragment: NumbActiveFragment): TaskActionListener{
    override fun onTaskStart() {
        super.onTaskStart()
        if (data.luckPop.userRewardType != "") {
            fragment.showChildDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
        } else {
            fragment.showGuideOverlay()
        }
    }
}
