/*
 * On task start, asks the presenter to use a card with the strings "1" and "2"; only the second
 * differs from its One and Three siblings.
 */
package com.evvorix.xiaozhuo.module.numb

import com.evvorix.xiaozhuo.callback.TaskActionListener

//任务回调
class TaskClickCallbackTwo(private val fragment:NumbActiveFragment): TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        (fragment.presenter as NumbActivePresenter).useCard("1","2")
    }
}
