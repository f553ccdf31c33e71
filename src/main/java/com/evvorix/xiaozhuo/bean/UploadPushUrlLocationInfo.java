/*
 * Request body that reports where a push link points: the push type and a location string, on top
 * of UploadBaseInfo's fields.
 */
package com.evvorix.xiaozhuo.bean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

/**
 * 上报推送链接位置 (ApiUrls.PUSH_URL_LOCATION_URL).
 */
public class UploadPushUrlLocationInfo extends UploadBaseInfo {
    public int pushType;
    public String location;

    public UploadPushUrlLocationInfo(int pushType, String location) {
        this.pushType = pushType;
        this.location = location;
    }
}
