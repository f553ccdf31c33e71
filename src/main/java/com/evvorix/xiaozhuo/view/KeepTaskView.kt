/*
 * Extends BaseView with callbacks for checking, updating and starting keep tasks.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.KeepTaskData
import com.evvorix.xiaozhuo.bean.responseBean.Task

interface KeepTaskView : BaseView {

    /**
     * The argument is an untyped nullable Any, so implementers must cast it themselves.
     */
    fun checkReceiveKeepTask(obj: Any?)
    fun upReceiveKeepTask(index: Int)
    /**
     * Hands over the task, its KeepTaskData and the list index together.
     */
    fun startReceiveKeepTask(task: Task, info: KeepTaskData, index: Int)
}
