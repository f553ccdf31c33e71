/*
 * Extends BaseView with callbacks for rush task detail, submit state, a received reward and a
 * refresh request.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData

interface RushTaskView : BaseView {

    fun getDetailData(data: RushTaskDataBean.Data)
    /**
     * canSubmit is an Int, not a Boolean, so its allowed values are set by the caller.
     */
    fun changeTaskStatus(canSubmit: Int)
    fun receiveReward(data: RushTaskReceiveData.Data)
    /**
     * Takes no argument; it only asks the implementer to refresh.
     */
    fun refreshDetail()
}
