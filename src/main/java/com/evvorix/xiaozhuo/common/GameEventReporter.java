package com.evvorix.xiaozhuo.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送、签到弹窗、小游戏页面发往主界面的事件 (one class for the common./event./helper. imports).
 * Each post carries the message string that MainActivity / the small-game screens subscribe to.
 */
public class GameEventReporter {

    private static void post(String msg, Bundle data) {
        EventBusEntity busEntity = new EventBusEntity();
        busEntity.setMsg(msg);
        if (data != null) {
            busEntity.setData(data);
        }
        EventBus.getDefault().post(busEntity);
    }

    // 打开签到页
    public static void showSignIn() {
        post("peck_sign", null);
    }

    // 首页啄一下红包
    public static void showHomePacket() {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 0);
        post("peck_red_package", bundle);
    }

    // 去啄一下做任务: home tab, then peck one
    public static void jumpToTask() {
        setMainTabIndex(0);
        post("peck_one", null);
    }

    /** Opens the start dialog of a recommended task (type, task id). */
    public static void report(Context context, int taskTypeId, int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putInt("taskTypeId", taskTypeId);
        post("start_task_dialog_fragment", bundle);
    }

    // 领取排行榜收益 (H5SmallGameRankActivity receives it)
    public static void reportRankAwardReceived() {
        post("getSmallGameRankAward", null);
    }

    public static void reportRankInvalidConfirmed() {
        MobclickAgent.onEvent(MyApplicationLike.getContext(), "small_game_rank_invalid_confirm");
    }

    /** Only 0 and 1 name a main tab (select_tab_0 / select_tab_1). */
    public static void setMainTabIndex(int index) {
        post("select_tab_" + index, null);
    }

    public static void reportTaskStatus(int index) {
        setMainTabIndex(index);
    }

    public static void backToMainTab() {
        post("bottom_tab_click_0", null);
    }

    public static void onDelayedStart() {
        backToMainTab();
    }

    /** MainActivity is singleTask: an existing one comes to the front. */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent().setClassName(context, "com.evvorix.xiaozhuo.view.activity.MainActivity");
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void reportGameClick(Context context) {
        startMainActivity(context);
    }
}
