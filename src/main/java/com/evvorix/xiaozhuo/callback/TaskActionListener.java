package com.evvorix.xiaozhuo.callback;

import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean;
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean;
import com.evvorix.xiaozhuo.bean.responseBean.Task;

/**
 * 弹窗 / 任务按钮的回调. Every action has an empty default; a caller overrides the ones its
 * dialog reports.
 */
public interface TaskActionListener {

    default void onTaskStart() {
    }

    default void onTaskFinished() {
    }

    default void onTaskClosed() {
    }

    default void onTaskCancelled() {
    }

    default void onTaskMessage(String msg) {
    }

    default void onDismiss() {
    }

    default void onButtonClick() {
    }

    // the dialog's state or choice at the tap (e.g. the CPD task status when closed)
    default void onButtonClick(int sign) {
    }

    default void onCloseClick() {
    }

    default void onLeftButtonClick() {
    }

    default void onRightButtonClick() {
    }

    // 留存任务弹窗: the task and its list position
    default void onTaskReward(Task task, int pos) {
    }

    // 摇号: the task tapped in the shake-card task dialog
    default void onShakeCardTask(NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task task) {
    }

    // 摇号: the task tapped in the change-card task dialog
    default void onChangeCardTask(NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task task) {
    }

    // CPL 任务页的视频加成弹窗: the user cancelled
    default void onCancel() {
    }
}
