package com.evvorix.xiaozhuo.view.dialog

import com.evvorix.xiaozhuo.callback.TaskActionListener

abstract class BaseDialogWithButtonClickCallbackFragment : BaseDialogFragment(){
    //回调监听
    private var listener: TaskActionListener? = null

    protected fun getListener(): TaskActionListener? = listener

    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }
}
