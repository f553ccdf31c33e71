package com.evvorix.xiaozhuo.callback

/**
 * 弹窗按钮点击回调: confirm / close / complete, each optional.
 */
interface DialogButtonClickCallback {
    fun onConfirm() {}

    fun onClose() {}

    fun onComplete() {}
}
