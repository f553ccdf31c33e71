package com.evvorix.xiaozhuo.callback

/**
 * 弹窗按钮回调: cancel / confirm, both optional.
 */
interface DialogActionListener {
    fun onCancel() {}

    fun onConfirm() {}
}
