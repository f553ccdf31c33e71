package com.evvorix.xiaozhuo.common;

import com.evvorix.xiaozhuo.navigation.ApiUrls;

/**
 * Old URL holder (JPushReceiver, TaskRecommendeDialogFragment): the same paths as ApiUrls.
 */
public class ApiConstants {
    /** 上报推送打开 (UploadOpenPushBean) */
    public static final String URL_OPEN_PUSH = ApiUrls.getBaseUrl() + "api/push/open";
    /** 申请新用户礼包 (UploadRedPackageRequestBean -> RedPackageDetailBean) */
    public static final String URL_RED_PACKAGE = ApiUrls.RED_PACKAGE_INFO;
    public static final String UPLOAD_REPORT = ApiUrls.UPLOAD_REPORT;
}
