/*
 * Carries a taskDataId and an optional sonTaskId with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadDailyTaskInfo extends UploadBaseInfo {

    public int taskDataId;
    public int sonTaskId;

    public UploadDailyTaskInfo(int taskDataId, int sonTaskId) {
        this.taskDataId = taskDataId;
        this.sonTaskId = sonTaskId;
    }

    /**
     * sonTaskId stays 0 when this constructor is used.
     */
    public UploadDailyTaskInfo( int taskDataId) {
        this.taskDataId = taskDataId;
    }
}
