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
 * @description: 主界面view
 */
interface PeckChildContract: BaseView {
    //实名认证
    fun setRealNameAuthResult(info: BaseInfo)

    //领取2元现金
    fun receiveCash()

    //领取签到奖励
    fun receiveSignReward(isSuccess: Boolean, message: String)

    //主界面任务数据
    fun setHomeRecData(data: HomeRecDataBean)

    //新手礼包任务
    fun setNewUserTaskInfo(taskInfo: NewUserTaskInfo)

    //任务中心
    fun setDiscoverData(data: DiscoverTotalInfo.DiscoverDataBean,position: Int)

    //老用户回归奖励
    fun receiveOldUserBackReward(info: OldUserBackReceiveBean.Data)

    //刷新主页视频奖励数据
    fun showVideoRewardPop(info: VideoRewardPopData,currentCount: Int, allCount: Int, orderNum: String)
    //刷新首页视频奖励数据
    fun refreshVideoRewardPop(info: VideoRewardPopData,currentCount: Int, allCount: Int, orderNum: String)

    //完成新手礼包任务
    fun finishNewUserTask(position: Int, totalNum: Int, orderNum: String)

    //奖励1.0
    fun receiveRushTaskReward(info: RushTaskReceiveData.Data)

    //红包弹窗
    fun showHomeDialog(data: HomeDialogDataBean.Data?)

    //红包雨
    fun setSurpriseData(info: RespSurPriseDataBean)

    //领取翻牌奖励
    fun receivePeckOneReward(info: PeckOneResponseBean.DataBean, orderNum: String?)

    //翻牌1.0
    fun updatePeckOne(data: PeckOneResponseBean.DataBean)

    //30天红包
    fun setRedPackageDetail(data: PeckOneRedPackageDetail?)

    //三日红包
    fun setRedPackageData(currTaskNum: Int, data: PeckOneRedPackageBean)

    //用户信息
    fun setPeckMainInfo(data: PeckMainInfo.DataBean)

    //提现排行榜列表
    fun setIncomeRankList(data: MutableList<PeckMainInfo.InComeRankBean>)

    //2.0主界面加载时的广告刷新
    fun refreshSurpriseData(info: RespSurPriseDataBean?)

    //直出复盘首页
    fun updateTalentUnStartTask(taskInfo: TalentUnStartTaskBean)

    //刷新主页的视频任务
    fun refreshVideoTask()

    //直出复盘课程
    fun updateTalentCourse()

    //设置主页面红包雨是否可用状态
    fun setDiamondsWeekData(info: MainRecDiamondsWeekBean)

    // 翻翻看控制开关
    fun setFlipCardSwitch(info: String)
    // 直接奖励金额的信息
    fun showRewardTips(tips:String?)

    // 主界面直播数据
    fun setMainLiveData(data: RespMainLiveData.Data)

    /**
     * Takes no data, so the implementation must redraw the main screen from state it already
     * holds.
     */
    fun refreshMainView()
}
