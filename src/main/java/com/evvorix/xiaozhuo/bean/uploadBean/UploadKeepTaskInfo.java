package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 任务保留: the task to keep, and where the keep came from (categoryId) when the caller knows it.
 */
public class UploadKeepTaskInfo extends UploadBaseInfo {
    private int taskId;
    private String categoryId;

    public UploadKeepTaskInfo(int taskId) {
        this.taskId = taskId;
    }

    public UploadKeepTaskInfo(int taskId, String categoryId) {
        this.taskId = taskId;
        this.categoryId = categoryId;
    }
}
