/*
 * Holds the paging values page and pageSize, a startStatus filter and an orderby code, all set
 * once by the constructor, plus the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadPageAndPageSizeAndOrderByInfo  extends UploadBaseInfo {
    private  int page;
    private  int pageSize;
    private  int startStatus;
    private  int orderby;
    public UploadPageAndPageSizeAndOrderByInfo(int page, int pageSize, int startStatus, int orderby) {
        this.page = page;
        this.pageSize = pageSize;
        this.startStatus = startStatus;
        this.orderby = orderby;
    }
}
