package com.evvorix.xiaozhuo.callback;

/**
 * 请求结果回调 (NetworkHelper): the parsed bean, or one ending per kind of server reply
 * (failure, error, phone not bound, logged out, session reset, version too old).
 */
public interface SessionCallback {

    void onDataLoaded(Object data);

    void getDataFail(String msg);

    void getDataError(String msg);

    void bindPhone();

    void loginOut(String msg);

    void resetLogin();

    void versionUpdate();
}
