/*
 * Carries a taskId and an optional source string. The source stays null with the one-argument
 * constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadPeckTaskInfo extends UploadBaseInfo {

    public int taskId;
    public String source;

    public UploadPeckTaskInfo(int taskId) {
        this.taskId = taskId;
    }

    public UploadPeckTaskInfo(int taskId, String source) {
        this.taskId = taskId;
        this.source = source;
    }
}
