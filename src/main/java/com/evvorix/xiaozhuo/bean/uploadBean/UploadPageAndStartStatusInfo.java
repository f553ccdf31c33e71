/*
 * Holds page, pageSize and startStatus, set once by the constructor, with the inherited device
 * fields and no ordering value.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadPageAndStartStatusInfo extends UploadBaseInfo {
    private  int page;

    public UploadPageAndStartStatusInfo(int page, int pageSize, int startStatus) {
        this.page = page;
        this.pageSize = pageSize;
        this.startStatus = startStatus;
    }

    private  int pageSize;
    private  int startStatus;
}
