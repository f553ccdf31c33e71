/*
 * Adds one optional TaskActionListener slot. All three setters write the same field, and
 * getListener, getCallback and buttonClickCallback all read it. The last setter called wins, and
 * subclasses see null until one is called.
 */
package com.evvorix.xiaozhuo.view.dialog

import com.evvorix.xiaozhuo.callback.TaskActionListener

abstract class BaseDialogWithButtonClickCallbackFragment : BaseDialogFragment(){
    //回调监听
    @JvmField
    protected var listener: TaskActionListener? = null

    protected fun getListener(): TaskActionListener? = listener

    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }

    // 调用方的几种写法: setButtonClickCallback / setOnButtonClickCallback, 子类读 getCallback() / buttonClickCallback
    fun setButtonClickCallback(listener: TaskActionListener) {
        this.listener = listener
    }

    fun setOnButtonClickCallback(listener: TaskActionListener) {
        this.listener = listener
    }

    fun getCallback(): TaskActionListener? = listener

    val buttonClickCallback: TaskActionListener?
        get() = listener
}
