package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.NewUserPacketResponseBean

/**
 *  desc   : 2元红包 轻任务
 */
interface RedPacketView2 : BaseView{
    //领取新手红包奖励
    fun receiveNewUserPacketData(info: NewUserPacketResponseBean.Data)

    //任务数据
    fun receiveTaskStatusData(taskInfo: RedPackageTaskStatusBean.DataBean, position: Int)
    //开始任务
    fun receiveStartTaskData(taskInfo: RedPackageTaskStatusBean.DataBean)
    //任务完成奖励数据
    fun receiveTaskRewardData(successInfo: TaskSuccessInfo.DataBean)
}
