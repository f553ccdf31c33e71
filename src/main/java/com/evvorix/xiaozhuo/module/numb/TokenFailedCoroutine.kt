/*
 * Runs after getting a token fails. It calls refreshAfterAnimation on the fragment, then shows the
 * bind-mobile dialog with TokenFailedCallback as its button callback.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindMobileDialogFragment

//获取token失败后操作
fun tokenFailedCoroutine(fragment: NumbActiveFragment) {
    fragment.refreshAfterAnimation()
    //弹出绑定手机号弹窗
    val dialog = NumbActiveBindMobileDialogFragment.newInstance()
    dialog.setButtonClickCallback(TokenFailedCallback(fragment))
    fragment.showChildDialogFragment(dialog)
}
