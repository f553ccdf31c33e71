/*
 * Fetches two pieces of home-page data with independent POSTs that carry only the base upload
 * payload: the banner list, read as AllBannerBean, and the main check-task status, read as
 * MainCheckTaskStatusInfo. The class keeps no state, so either call may be made alone or in any
 * order.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.AllBannerBean;
import com.evvorix.xiaozhuo.bean.MainCheckTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;

public class BannerRequest {
    public void getBanners(SessionCallback callback) {
        NetworkHelper.postDataRequest(ApiUrls.ALL_BANNER_URL,
                JsonUtil.toJsonString(new UploadBaseInfo()),
                callback,
                AllBannerBean.class
        );
    }

    public void getMainCheckTaskStatus(SessionCallback callback) {
        NetworkHelper.postDataRequest(ApiUrls.MAIN_CHECK_TASK_STATUS_URL,
                JsonUtil.toJsonString(new UploadBaseInfo()),
                callback,
                MainCheckTaskStatusInfo.class
        );
    }
}
