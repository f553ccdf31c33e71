/*
 * When the task starts, shows the open-pre-number dialog for the main data's luckPop. If
 * luckPop.userRewardType equals "", nothing is shown.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment

//开启本期号码
class LuckPopCallback(private val data: NumbActiveMainDataResponseBean.Data,
                             private val fragment: NumbActiveFragment): TaskActionListener{
    override fun onTaskStart() {
        super.onTaskStart()
        if (data.luckPop.userRewardType != "") {
            fragment.showChildDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
        }
    }
}
