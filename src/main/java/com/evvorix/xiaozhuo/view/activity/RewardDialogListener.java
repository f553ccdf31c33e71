/*
 * Links a reward dialog's task actions to Alipay: starting the task runs authorization with a
 * RewardAuthCallback that reads this listener's activity and data. Finishing the task dismisses
 * the activity's bindAlipayDialog, allowing state loss, and clears that field.
 */
package com.evvorix.xiaozhuo.view.activity;

import com.evvorix.xiaozhuo.bean.HomeDialogDataBean;
import com.evvorix.xiaozhuo.callback.TaskActionListener;
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper;

class RewardDialogListener implements TaskActionListener {
    final MainActivity activity;
    final HomeDialogDataBean.Data data;

    RewardDialogListener(MainActivity activity, HomeDialogDataBean.Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onTaskStart() {
        AliPayAuthHelper.INSTANCE.authorize(activity, new RewardAuthCallback(RewardDialogListener.this));
    }

    @Override
    public void onTaskFinished() {
        activity.bindAlipayDialog.dismissAllowingStateLoss();
        activity.bindAlipayDialog = null;
    }

}
