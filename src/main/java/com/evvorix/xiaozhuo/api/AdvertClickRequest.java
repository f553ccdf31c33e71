/*
 * Reports an advert click by wrapping the given id in an UploadSonTaskIdInfo, serializing it to
 * JSON and handing it to NetworkHelper.postDataRequest. The URL, the body, the caller's
 * SessionCallback and AdvertClickCountInfo as the reply type go along with it.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.AdvertClickCountInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSonTaskIdInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;

public class AdvertClickRequest {
    public void uploadAdvertClick(String id, final SessionCallback callback) {
        NetworkHelper.postDataRequest(ApiUrls.ADVERT_CLICK_URL,
                JsonUtil.toJsonString(new UploadSonTaskIdInfo(id)),
                callback,
                AdvertClickCountInfo.class
                );
    }
}
