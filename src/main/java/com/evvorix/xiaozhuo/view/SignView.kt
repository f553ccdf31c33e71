/*
 * Declares the callbacks a sign-in screen implements to receive detail data, pending packets, draw
 * and withdraw results, advert data and report outcomes, lucky tasks, invite and Alipay packet
 * flows, WeChat account dispatch, pre-download and CPD lists, and pre-sign checks. Several
 * callbacks take a NeedBindDataBean from the video-need check alongside their own payload, so that
 * context is carried with each of those results. Almost every payload is declared non-null, unlike
 * the nullable beans in the other views.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.bean.DispatchWxAccountBean
import com.evvorix.xiaozhuo.bean.DoSignBean
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.NewUserPreDownloadInfo
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.bean.SignLuckyTaskBean
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.WaitReceiveBagsListBean
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UserInviteNeedFinishTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean

/**
 *  desc   : 签到View
 */
interface SignView:BaseView {
    //检测是否抽奖
    fun checkOpenBags(data: OpenBagsBean.Data)
    //获取待领取红包列表
    fun setWaitReceiveBagsList(data: MutableList<WaitReceiveBagsListBean.Data>)
    //设置主数据
    fun setSignDetailData(detailData: NewSignDetailBean.Data)
    //打开红包弹窗
    fun showOpenBagsDialog(data: OpenBagsBean.Data)
    //提现
    fun withdrawOpenBags(data: OpenBagsBean.Data)
    //detail没有登录异常
    fun setMainDataFail()

    // 获取广告信息成功
    fun getAdDataSuccess(adDataBean: RespAllAdBean.DataBean)
    // 通知广告成功
    fun setAdReportSuccess(position:Int,isSuccess:Boolean,isBack:Boolean,newVersionNum: String)
    // 正常签到
    fun doSignSuccess(data: DoSignBean.Data)
    /**
     * Receives the lucky task list together with the position it belongs to.
     */
    fun setSignLuckyTask(luckyTaskList: SignLuckyTaskBean.Data,position: Int)

    // 目前的app数据请求成功的话回调
    fun setNoSignDetail(signDetail: NoSignDetailBean.DetailBean)
    /**
     * The type integer and the bind data come alongside the invite task data.
     */
    fun setInviteNeedFinishTask(taskData: UserInviteNeedFinishTaskBean.Data, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean,type:Int)
    fun showAlipayPacket(alipayPacketBeans: NewUserAlipayPacketBean.AlipayPacketBean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)
    fun setDispatchWxAccount(detail: DispatchWxAccountBean.Data)
    /**
     * Receives the week and the position with the dialog detail, so the dialog can be tied to the
     * entry that triggered it.
     */
    fun showCanSignTipsDialog(week:Int, position:Int, detail: CanSignTipsDialogBean.Data)
    fun setNewUserPreDownloadInfo(detail: NewUserPreDownloadInfo)
    /**
     * Gets key and type integers along with the CPD list response, so one callback can serve more
     * than one request.
     */
    fun setCpdListData(requireBean: CPDListResponseBean, key:Int, type:Int)

    // abTest操作
    fun setAdvertData(detail: AdvertBean.Data,position:Int,isLoginOut:Boolean,needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)

    // 获取战队签到字段前奏异常处理
    fun checkUserInfoFail(loginError: String?, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
    // 获取战队签到字段检测
    fun checkUserInfo(isSuccess: Boolean, data: UserInfo.DataBean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
    // 签到前置弹窗查询
    fun setSignPrePopCheck(data: SignPrePopCheckBean.Data)
    // 查询保活页面是否可以抽奖
    fun checkReceiveKeepTask(keepInfo: ReceiveKeepTaskInfo)
    // 签到有新广告物料，重新刷新签到背包数据
    fun refreshSignBagData()
    // 签到是否需要播放视频
    fun checkSignNeedPlayVideo(data: CheckSignNeedPlayVideoBean.Data)
}
