/*
 * Turns a task message into a failure report: it shows the loading dialog, then reports both of
 * bean's user task data ids with the fixed value 2 and the message.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener

class TaskSubmitCallback(private val fragment: PeckChildFragment, private val bean: PeckOneResponseBean.DataBean) :
    TaskActionListener {

    override fun onTaskMessage(msg: String) {
        fragment.showLoadingDialog()

        fragment.getPresenter().reportCombinedTaskFail(bean.mainUserTaskDataId, bean.secondUserTaskDataId, 2, msg)
    }
}
