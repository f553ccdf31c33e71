/*
 * Declares the callbacks a screen implements to receive main data, ranking and recommendation
 * lists, red-packet results, task flows, video-reward and double-card pops, surprise packets,
 * returning-user offers and error prompts. Each callback takes an already parsed response bean.
 * The main data, diamonds rank, talent task and red-packet beans are declared nullable, so an
 * implementation must handle a missing payload there, while the rest are non-null. The interface
 * itself fixes no order of calls.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.bean.MainRecDiamondsWeekBean
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageBean
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageDetail
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean
import com.evvorix.xiaozhuo.bean.responseBean.OldUserBackReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.RespMainLiveData
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardPopData

/**
 * @description: 主界面view (啄一下页 PeckChildFragment, driven by PeckPresenter)
 */
interface PeckChildContract: BaseView {
    // 主数据 / 列表
    fun updateMainData(data: PeckMainInfo.DataBean?)
    fun updateMakeMoneyList(datas: List<PeckMainInfo.InComeRankBean>)
    fun updateHomeRecList(bean: HomeRecDataBean)
    fun updateLiveList(data: RespMainLiveData.Data)
    fun updateDiamondsRank(bean: MainRecDiamondsWeekBean?)
    fun updateTalentUnStartTask(data: TalentUnStartTaskBean?)
    fun refreshPeckTab()
    fun onUserInfoRefresh()

    // 红包
    fun updateRedPacketList(bean: PeckOneRedPackageDetail?)
    /**
     * Pairs the result with the list position it belongs to, so only that item needs updating; the
     * data may be null.
     */
    fun handleRedPacketResult(position: Int, data: PeckOneRedPackageBean?)

    // 啄一下 / 任务
    fun showTaskDetail(data: PeckOneResponseBean.DataBean, fromType: String)
    fun handleTaskDetail(data: PeckOneResponseBean.DataBean)
    fun showNewUserTask(data: NewUserTaskInfo)
    fun showSignTaskResult(data: BaseInfo?)
    fun onTaskResult(isAllOver: Boolean, taskId: String)
    /**
     * Takes the ids as Int, while onTaskResult takes the task id as a String, so callers convert
     * between the two forms.
     */
    fun onSubmitTask(taskDataId: Int, taskId: Int, formType: String)
    fun showQuitTask()
    fun openDiscoverTask(data: DiscoverTotalInfo.DiscoverDataBean, gtId: Int)
    fun showRushReward(data: RushTaskReceiveData.Data)

    // 视频奖励 / 翻倍卡
    fun showVideoRewardPop(data: VideoRewardPopData, taskDataId: Int, taskId: Int, formType: String)
    /**
     * Shares the VideoRewardPopData type with showVideoRewardPop but identifies the item by gtId
     * and itemType instead of task ids.
     */
    fun showDoubleCardReward(data: VideoRewardPopData, gtId: Int, itemType: Int, formType: String)

    // 惊喜红包
    fun showSurPriseDialog(data: RespSurPriseDataBean)
    fun showSurPriseFloat(data: RespSurPriseDataBean)

    // 回归用户
    fun showThrowBackUserDialog(data: HomeDialogDataBean.Data)
    fun showOldUserReceive(data: OldUserBackReceiveBean.Data)

    // 提示
    fun showRequestError(errMsg: String)
    /**
     * The message may be null, so the implementation must decide what to show in that case.
     */
    fun showToastAndRefresh(msg: String?)
    fun showWxWithdrawFail()
}
