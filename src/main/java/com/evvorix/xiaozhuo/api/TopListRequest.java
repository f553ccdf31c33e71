/*
 * Requests the CPL leaderboard by posting an empty base payload through
 * NetworkHelper.postDataRequest, together with the caller's callback and CPLTopListInfo as the
 * reply type. No state is kept.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.CPLTopListInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;

public class TopListRequest {
    public void getTopList(SessionCallback callback) {
        NetworkHelper.postDataRequest(ApiUrls.CPL_TOP_LIST_URL,
                JsonUtil.toJsonString(new UploadBaseInfo()),
                callback,
                CPLTopListInfo.class
        );
    }
}
