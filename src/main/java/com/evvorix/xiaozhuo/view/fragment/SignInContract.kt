/*
 * Declares both sides of the sign-in page's contract. View lists the callbacks the presenter makes
 * for sign-in detail, bags, Alipay binding and packets, adverts, CPD lists, video and lucky tasks,
 * and sign results. Presenter declares only the two calls the page makes directly. Several
 * callbacks take a NeedBindDataBean so the bind context the page passed in can come back with the
 * result.
 */
package com.evvorix.xiaozhuo.view.fragment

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
 * 签到页 (NewSignDetailFragment) 与 SignInPresenter 的约定
 */
interface SignInContract {

    interface View : BaseView {
        // 签到详情（可连续签到 / 不可签到两种）
        fun showNewSignDetail(data: NewSignDetailBean.Data)
        /**
         * The second of the two detail shapes; a page load calls either this or showNewSignDetail.
         */
        fun showNoSignDetail(data: NoSignDetailBean.DetailBean)
        // detail 首次加载失败
        fun setMainDataFail()
        fun showBagsInfo(data: OpenBagsBean.Data)
        fun showOpenedBag(data: OpenBagsBean.Data)
        fun onActionReported(data: OpenBagsBean.Data)
        fun showSignPrePopCheck(data: SignPrePopCheckBean.Data)
        fun showWaitReceiveBags(data: MutableList<WaitReceiveBagsListBean.Data>)
        /**
         * needBindData is nullable here and in showAdvert, but it is required in showAlipayPacket,
         * onAlipayAccountUnmatched and onUserInfoLoaded.
         */
        fun showUserInviteTask(data: UserInviteNeedFinishTaskBean.Data, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?, index: Int)
        fun onAlipayBindSuccess()
        fun showAlipayPacket(data: NewUserAlipayPacketBean.AlipayPacketBean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
        // 支付宝账号与签到账号不一致 (code 2520)
        fun onAlipayAccountUnmatched(msg: String, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
        /**
         * position and needBindData let the view match this advert to the slot and bind context
         * that asked for it.
         */
        fun showAdvert(data: AdvertBean.Data, position: Int, isShowVideo: Boolean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?)
        // 广告关闭上报成功；isVerified 为激励视频是否校验通过
        fun setAdReportSuccess(position: Int, isNeedClick: Boolean, isVerified: Boolean, tipsText: String)
        fun showPreDownloadInfo(data: NewUserPreDownloadInfo?)
        fun showCPDList(data: CPDListResponseBean, position: Int, statusType: Int)
        fun checkReceiveKeepTask(keepInfo: ReceiveKeepTaskInfo?)
        fun showNeedPlayVideo(data: CheckSignNeedPlayVideoBean.Data)
        fun showWxAccount(data: DispatchWxAccountBean.Data?)
        fun onSignSuccess(data: DoSignBean.Data)
        fun getAdDataSuccess(adDataBean: RespAllAdBean.DataBean)
        fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean)
        /**
         * popType and position come back with the tips data, which may be null.
         */
        fun showCanSignTips(popType: Int, position: Int, data: CanSignTipsDialogBean.Data?)
        fun showLuckyTask(data: SignLuckyTaskBean.Data, type: Int)
        /**
         * isSuccess may be false with data null; needBindData is passed back either way.
         */
        fun onUserInfoLoaded(isSuccess: Boolean, data: UserInfo.DataBean?, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
    }

    /**
     * uploadAdvertStatus defaults needClickMsg to "" and verified to 0, so a caller that omits
     * verified sends 0, which is neither of the documented values 1 and 2.
     */
    interface Presenter {
        // 绑定支付宝后领签到红包
        fun bindAlipay(authCode: String, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean)
        /**
         * 广告状态上报: status 1 展示 2 关闭 3 点击; verified 2 = 激励校验通过, 1 = 未通过
         */
        fun uploadAdvertStatus(
            advertType: Int, itemId: Int, taskId: Int, status: Int, isNeedClick: Int, stage: Int,
            needClickMsg: String = "", verified: Int = 0
        )
    }
}
