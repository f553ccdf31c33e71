/*
 * Chooses the dialog to show when the sign task starts. If signData.title is not "", it shows the
 * sign-success dialog, whose button continues through SignSuccessPopCallback. Otherwise it falls
 * back to the open-pre-number dialog.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveSignSuccessDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment

//签到成功回调
class SignSuccessCallback(private val data: NumbActiveMainDataResponseBean.Data,
                          private val fragment: NumbActiveFragment): TaskActionListener{
    override fun onTaskStart() {
        if (data.signData.title != "") {
            val dialog = NumbActiveSignSuccessDialogFragment.newInstance(data.signData)
            dialog.setButtonClickCallback(SignSuccessPopCallback(data, fragment))
            fragment.showChildDialogFragment(dialog)
        } else {
            // This is the same check as LuckPopCallback, so when both title and userRewardType
            // equal "", no dialog is shown.
            if (data.luckPop.userRewardType != "") {
                fragment.showChildDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
            }
        }
    }
}
