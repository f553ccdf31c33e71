package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 分页请求: page (from 1), pageSize (default 15), and a list type where the list has several.
 */
public class UploadPageInfo extends UploadBaseInfo {
    private int page;
    private int pageSize = 15;
    private int type;

    public UploadPageInfo(int page) {
        this.page = page;
    }

    public UploadPageInfo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public UploadPageInfo(int page, int pageSize, int type) {
        this.page = page;
        this.pageSize = pageSize;
        this.type = type;
    }
}
