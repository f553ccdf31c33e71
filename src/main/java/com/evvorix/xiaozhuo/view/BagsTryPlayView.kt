/*
 * Extends BaseView with callbacks for try-play task data, which may be null, and for a task opened
 * at an index.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean

interface BagsTryPlayView : BaseView {

    fun setBagsTryPlayTaskData(data: BagsTryPlayTaskBean.Data?)
    fun setTaskOpenSuccessData(index: Int, taskId: Int)
}
