package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean

/**
 *  desc   : 2元领取真实界面
 */
interface RedPackageView : BaseView{
    //刷新任务详情数据
    fun refreshTaskDetail(info: RedPackageTaskStatusBean?, errMsg: String)
    //获取任务详情接口数据
    fun setTaskDetail(info: RedPackageTaskStatusBean?, count: Int)
    //从子页面返回，刷新页面数据
    fun refreshDetail()

}
