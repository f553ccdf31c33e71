/*
 * Holds paging values, page and page size, with a start status and a search condition, all four
 * set together by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadUnderwayTypeInfo extends UploadBaseInfo {
    private int page;
    private int pageSize;
    private int startStatus;//进行中的任务区分状态
    private int searchCondition;

    public UploadUnderwayTypeInfo(int page, int pageSize, int startStatus, int searchCondition) {
        this.page = page;
        this.pageSize = pageSize;
        this.startStatus = startStatus;
        this.searchCondition = searchCondition;
    }
}
