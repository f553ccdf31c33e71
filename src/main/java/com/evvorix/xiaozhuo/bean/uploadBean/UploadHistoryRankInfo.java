/*
 * Carries one public periods string with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadHistoryRankInfo extends UploadBaseInfo {
    public String periods;

    public UploadHistoryRankInfo(String periods) {
        this.periods = periods;
    }
}
