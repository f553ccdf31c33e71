/*
 * Loads the skill list page by page and keeps the page number as instance state, so the same
 * object must be reused across refresh and load-more calls.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.PeckSkillInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPageInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;

public class PeckSkillRequest {
    private int pageIndex = 0;
    private int pageSize = 15;

    /**
     * A refresh resets to page 1; otherwise the page advances before sending, whether or not the
     * previous request succeeded. Example: refresh sends page 1, then two load-mores send pages 2
     * and 3, each asking for 15 items.
     */
    public void loadPeckSkills(SessionCallback callback, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        NetworkHelper.postDataRequest(ApiUrls.PECK_SKILL_URL,
                JsonUtil.toJsonString(new UploadPageInfo(pageIndex, pageSize)),
                callback,
                PeckSkillInfo.class
        );
    }
}
