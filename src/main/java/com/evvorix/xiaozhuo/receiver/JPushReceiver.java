/*
 * Handles JPush notification callbacks for the app's notification badge and click routing. Arrival
 * adds one to the badge and dismissal clears it. A click parses the notification extras into
 * JPushMessageBean and routes on its page field: MainActivity followed by a delayed in-app event,
 * or a new-user package request whose result picks the screen. A click then reports the bean's
 * notifyType and clears the badge. The static sourceCode is the "source" extra on every
 * MainActivity launch here.
 */
package com.evvorix.xiaozhuo.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evvorix.xiaozhuo.bean.JPushMessageBean;
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadOpenPushBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageRequestBean;
import com.evvorix.xiaozhuo.callback.ResultCallback;
import com.evvorix.xiaozhuo.common.ApiConstants;
import com.evvorix.xiaozhuo.common.GameEventReporter;
import com.evvorix.xiaozhuo.utils.BadgeUtils;
import com.evvorix.xiaozhuo.utils.HttpUtils;
import com.evvorix.xiaozhuo.utils.JsonUtils;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity;

/**
 * 极光推送的广播接收者, 在这里接收的操作有：
 *
 *  1、收到通知：刷新消息红点
 *
 *  2、通知消息点击出来：
 *      2.1、根据通知对象 JPushMessageBean 的 page 类型做跳转对应的页面
 *      2.2、上传推送打开状态
 *
 */
public class JPushReceiver extends JPushMessageReceiver {
    
    //启动 MainActivity 时传入的来源
    public static int sourceCode = 17;
    
    /**
     * Dismissing one notification clears the whole badge rather than subtracting one.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        //清除消息红点
        BadgeUtils.clearBadge();
    }
    
    /**
     * 通知消息到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
    
        System.out.println("11111111111 JPushReceiver 消息到达");
        //增加消息红点
        BadgeUtils.addBadge(1, context);
    }
    
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);

        System.out.println("11111111111 JPushReceiver 消息打开");
        // When the JSON gives no bean, page stays null, no case matches, and the opened report
        // below is skipped.
        JPushMessageBean messageBean = JsonUtils.fromJson(message.notificationExtras, JPushMessageBean.class);
        String page = messageBean == null ? null : messageBean.page;
        // A String switch throws on null, so a null page is mapped to "", which matches no case.
        switch (page == null ? "" : page) {
            case "sign":  //签到
                //打开APP
                Intent signIntent = new Intent(context, MainActivity.class);
                // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
                // to start one from here.
                signIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("source", sourceCode);
                context.startActivity(signIntent);
                
                // new Handler() binds to the calling thread's Looper. The sign-in event runs 200
                // ms after the launch call returns instead of immediately.
                new Handler().postDelayed(() -> GameEventReporter.showSignIn(),200);
                break;
                
            case "homePeck":
                //打开APP
                Intent packIntent = new Intent(context, MainActivity.class);
                packIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("source", sourceCode);
                context.startActivity(packIntent);
        
                new Handler().postDelayed(() -> GameEventReporter.showHomePacket(),200);
                break;
    
            // Unlike the other cases, the screen opened here depends on the network result handled
            // in openNewUserPacket.
            case "goldenDetail": //新人礼包
                //申请新用户礼包
                openNewUserPacket(context);
                break;

            default:
                break;
        }

        //点击推送通知后，上传推送打开状态
        if (messageBean != null) {
            // The report is sent for any non-null bean, including pages matched by no case.
            reportPushOpened(messageBean.notifyType);
        }

        //清除消息红点
        BadgeUtils.clearBadge();
    }
    
    /**
     * 上报推送打开
     * @param notifyType 通知类型
     */
    private void reportPushOpened(int notifyType) {
        UploadOpenPushBean uploadData = new UploadOpenPushBean(notifyType);
        String uploadJson = JsonUtils.toJson(uploadData);
        // The null callback means the server's reply to this report is ignored.
        HttpUtils.post(ApiConstants.URL_OPEN_PUSH, uploadJson,null);
    }
    
    /**
     * 申请新用户礼包
     */
    private void openNewUserPacket(Context context) {
        // The request is asynchronous. The context captured by the callback below is used only
        // after the response arrives.
        UploadRedPackageRequestBean uploadData = new UploadRedPackageRequestBean(1);
        String json = JsonUtils.toJson(uploadData);
    
        HttpUtils.postWithResult(ApiConstants.URL_RED_PACKAGE, json, new ResultCallback() {
            @Override
            public void getDataSuccess(Object result) {
                //领取成功后进入新用户礼包界面 (receiver context: FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(new Intent(context, NewUserPacketActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            
            @Override
            public void getDataFail(String msg, int code) {
                //领取失败，跳转APP页面
                Intent intent = new Intent(context, MainActivity.class);
                // The failure path repeats the "homePeck" case: it launches MainActivity and shows
                // the home packet 200 ms later.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("source", sourceCode);
                context.startActivity(intent);
    
                new Handler().postDelayed(() -> GameEventReporter.showHomePacket(),200);
            }
        }, RedPackageDetailBean.class);
    }
}
