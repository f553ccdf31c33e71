/*
 * Declares the callbacks a 2-yuan receive screen implements to get detail data, task time updates,
 * keep-alive draw checks, reward results, advert abtest data, ad report outcomes, error codes and
 * mobile-authorization results. Most bean parameters are nullable, so each implementation must
 * cope with an absent payload.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo

/**
 *  desc   : 2元领取页，点击任务详情页的Active
 */
interface RedPackageDetailView : BaseView{
    //刷新详情界面数据
    fun updateMainView(detailBean: RedPackageDetailBean?)
    //更新任务时间
    fun refreshTaskTime(detailBean: RedPackageDetailBean?)
    // 查询保活页面是否可以抽奖
    fun checkReceiveKeepTask(keepInfo: ReceiveKeepTaskInfo?)
    //弹框检测
    fun checkReceiveReward()
    //显示任务领取的奖励
    fun goRewardView(info: RedPackageReceiveBean?)

    /**
     * The tip may be null, so the implementation decides what to show before finishing.
     */
    fun showTipAndFinish(tip: String?)
    // 设置广告信息abtest
    fun setAdvertData(advertBean: AdvertBean.Data?,position:Int)
    // 通知广告成功
    fun setAdReportSuccess(position:Int,isSuccess:Boolean,isBack:Boolean,newVersionNum: String)
    fun showErrorTip(errCode:Int)
    // 获取判断移动授权平台的参数
    fun getMobileResult(result: UserInfo?)
    fun updateMobileStatus(info: AuthDeviceStatusInfo?)
}
