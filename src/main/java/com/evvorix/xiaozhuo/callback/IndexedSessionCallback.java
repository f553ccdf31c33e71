package com.evvorix.xiaozhuo.callback;

/**
 * SessionCallback whose result comes with the index of the task bean type it was parsed as
 * (NetworkHelper.postTaskRequest).
 */
public interface IndexedSessionCallback {

    void onDataLoaded(int index, Object data);

    void getDataFail(String msg);

    void getDataError(String msg);

    void bindPhone();

    void loginOut(String msg);

    void resetLogin();

    void versionUpdate();
}
