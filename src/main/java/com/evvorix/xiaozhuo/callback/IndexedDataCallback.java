package com.evvorix.xiaozhuo.callback;

/**
 * DataCallback whose result comes with the index of the bean type it was parsed as
 * (ApiRequest.postAndDispatch: contentType / contentSubType).
 */
public interface IndexedDataCallback {

    void onDataLoaded(int index, Object data);

    void getDataFail(String msg, int code);
}
