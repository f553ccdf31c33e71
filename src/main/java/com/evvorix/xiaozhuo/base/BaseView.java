package com.evvorix.xiaozhuo.base;

/**
 * MVP 视图基接口. The endings every request can report (NetworkHelper / ApiRequest callbacks);
 * each has an empty default, BaseActivity / BaseFragment give the common handling.
 */
public interface BaseView {

    default void getDataFail(String msg) {
    }

    default void getDataFail(String msg, int code) {
        getDataFail(msg);
    }

    default void getDataError(String msg) {
    }

    default void bindPhone() {
    }

    default void loginOut(String msg) {
    }

    default void resetLogin() {
    }

    default void versionUpdate() {
    }

    // CallbackDispatcher 的状态码 602 / 605 / 1103 (empty by default)
    default void shouldCompleteUserTask(String msg) {
    }

    default void shouldFinishSurpriseTask() {
    }

    default void shouldShowNewUserTaskDialog() {
    }
}
