package com.evvorix.xiaozhuo.utils;

import com.evvorix.xiaozhuo.callback.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Old request helper (JPushReceiver): posts the JSON as the "data" form field, like ApiRequest.
 */
public class HttpUtils {
    /** The result only tells success (code 200) or failure; callback may be null. */
    public static void post(String url, String json, ResultCallback callback) {
        postWithResult(url, json, callback, null);
    }

    /** On code 200 the reply is parsed into clazz (when given) and handed to getDataSuccess. */
    public static void postWithResult(String url, String json, final ResultCallback callback, final Class<?> clazz) {
        OkHttpUtils.post().url(url)
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null) {
                            callback.getDataFail("网络连接超时，请重试", 0);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (callback == null) {
                            return;
                        }
                        int code = JsonUtil.getCode(response);
                        if (code == 200) {
                            callback.getDataSuccess(clazz == null ? code : JsonUtil.parseObject(response, clazz));
                        } else {
                            callback.getDataFail(JsonUtil.getMessage(response), code);
                        }
                    }
                });
    }
}
