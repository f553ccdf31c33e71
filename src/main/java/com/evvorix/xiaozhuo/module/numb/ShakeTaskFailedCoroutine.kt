/*
 * Runs after a shake-card task fails to get a token. It calls refreshAfterAnimation, then shows
 * the bind-mobile dialog, whose button claims this task's reward through ShakeTaskCallback.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindMobileDialogFragment

//摇卡牌任务获取token失败后操作
fun shakeTaskFailedCoroutine(fragment: NumbActiveFragment,
                             task:NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task) {
    fragment.refreshAfterAnimation()
    //弹出绑定手机号弹窗
    val dialog = NumbActiveBindMobileDialogFragment.newInstance()
    dialog.setButtonClickCallback(ShakeTaskCallback(fragment, task))
    fragment.showChildDialogFragment(dialog)
}
