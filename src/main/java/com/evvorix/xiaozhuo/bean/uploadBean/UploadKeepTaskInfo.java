package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 任务保留 (KEEP_TASK): the kept task's id and, when given, where it was kept from.
 */
public class UploadKeepTaskInfo extends UploadBaseInfo {
    public int taskId;
    public String source;

    public UploadKeepTaskInfo(int taskId) {
        this.taskId = taskId;
    }

    public UploadKeepTaskInfo(int taskId, String source) {
        this.taskId = taskId;
        this.source = source;
    }
}
