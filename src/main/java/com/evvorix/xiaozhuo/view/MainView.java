package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AdvertBean;
import com.evvorix.xiaozhuo.bean.AllBannerBean;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.FirstLoadAppInitBean;
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean;
import com.evvorix.xiaozhuo.bean.MainCheckTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.UnderWayTaskDialogBean;
import com.evvorix.xiaozhuo.bean.UnderWayTaskIconBean;
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.PacketLinkActivityDialogBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBalanceBean;
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;

import java.util.List;

/*
 * 首页的请求接口
 * */
public interface MainView extends BaseView {

    //首页新人奖励 - 广告
    void setAdvertData(AdvertBean info, int status);
    //新人支付宝
    void setAlipayDoubleData(NewUserAlipayPacketBean.AlipayPacketBean data);
    //swiper获取广告banner
    void setBannerAdvertData(List<AllBannerBean.DataBean> bannerInfo);
    //首页初始化参数
    void setInitAppParams(AppInitBean appInitBean);
    //首次安装APP初始化接口
    void setFirstLoadAppInitData(FirstLoadAppInitBean.DataBean initDataBean);
    //首页
    void setCheckTaskStatusData(MainCheckTaskStatusInfo info);
    //首页领取新用户支付宝红包
    void receiveAlipayPacket(ReceiveAlipayPacketBean bean);
    //点击任务跳转，提交验证码
    void uploadCodeSuccess(NewUserAlipayPacketBean.AlipayPacketBean mRewardInfo, int rewardType, String prizeOrder);
    //验证码上传失败
    void uploadCodeFail(String message);
    //视频支付宝领取成功
    void getAliPayRewardSuccess(VideoRewardSuccessBean bean , int videoType , String prizeOrder);

    //跳转任务浮窗按钮
    void updateUnderWayFloatIconView(UnderWayTaskIconBean bean);
    //跳转任务浮窗
    void updateUnderWayFloatView(UnderWayTaskDialogBean bean);

    //领余额
    void getReceiveBalanceRewardData(ReceiveBalanceBean.DataBean receiveBalanceData);
    //首页弹窗
    void setHomeDialogData(HomeDialogDataBean.Data dialogData);
    //超链弹窗数据
    void setPacketLinkData(PacketLinkActivityDialogBean.PacketLinkDataBean dataBean, boolean initialization);
    //惊喜红包
    void setSurpriseRedBagData(RespSurPriseDataBean dataBean);
}
