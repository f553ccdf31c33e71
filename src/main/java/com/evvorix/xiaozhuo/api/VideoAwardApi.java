/*
 * Requests the video award by posting a no-argument UploadBaseInfo as JSON in the form field
 * "data", then returns the parsed VideoAwardInfo through a SessionCallback. The reply's code
 * decides the path: 200 loads data, 110110 asks for a version update, and every other code reports
 * the server message as a failure.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.VideoAwardInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoAwardApi {

    public void fetchVideoAward(final SessionCallback callback){
        OkHttpUtils.post()
                .url(ApiUrls.VIDEO_AWARD)
                .addParams("data", JsonUtil.toJsonString(new UploadBaseInfo()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        int code = JsonUtil.getCode(response);
                        // Only code 200 parses the body. The result is passed to onDataLoaded
                        // without an index because SessionCallback carries a single result type
                        // per call.
                        if (200 == code) {
                            VideoAwardInfo info = JsonUtil.parseObject(response, VideoAwardInfo.class);
                            callback.onDataLoaded(info);
                        } else if (code == 110110){
                            callback.versionUpdate();
                        } else {
                            callback.getDataFail(JsonUtil.getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception's own message is passed on, and Throwable.getMessage can
                        // return null. It goes through getDataFail rather than getDataError, so
                        // callers see transport and server failures on one path.
                        callback.getDataFail(e.getMessage());
                    }
                });
    }
}
