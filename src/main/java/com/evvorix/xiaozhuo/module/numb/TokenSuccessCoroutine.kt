/*
 * Runs after a token is obtained. It calls refreshAfterAnimation, passes the token and the value 1
 * to the presenter's upload, then resets OneKeyLoginManager.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.utils.OneKeyLoginManager

//获取token成功后操作
fun tokenSuccessCoroutine(fragment: NumbActiveFragment, token:String) {
    fragment.refreshAfterAnimation()
    (fragment.presenter as NumbActivePresenter).uploadMobileToken(token, 1)
    OneKeyLoginManager.reset()
}
