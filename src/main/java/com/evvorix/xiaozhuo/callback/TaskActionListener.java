package com.evvorix.xiaozhuo.callback;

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

    default void onCloseClick() {
    }

    default void onLeftButtonClick() {
    }

    default void onRightButtonClick() {
    }
}
