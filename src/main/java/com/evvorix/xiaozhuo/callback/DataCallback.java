package com.evvorix.xiaozhuo.callback;

/**
 * 请求结果回调 (ApiRequest): the parsed bean, or the message and code of a failure.
 */
public interface DataCallback {

    void onDataLoaded(Object data);

    void getDataFail(String msg, int code);
}
