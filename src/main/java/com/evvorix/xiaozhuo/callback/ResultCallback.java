/*
 * Receives the outcome of a request: the result on success, otherwise a message and a code.
 */
package com.evvorix.xiaozhuo.callback;

/**
 * 请求结果回调 (HttpUtils.postWithResult).
 */
public interface ResultCallback {

    void getDataSuccess(Object result);

    void getDataFail(String msg, int code);
}
