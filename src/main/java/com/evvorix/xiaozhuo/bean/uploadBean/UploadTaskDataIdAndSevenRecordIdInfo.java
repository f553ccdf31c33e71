package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadTaskDataIdAndSevenRecordIdInfo extends UploadBaseInfo {
    private int taskDataId;
    private int sevenRecordId;

    /**
     * Both fields are private with no setters, so they are fixed after construction.
     */
    public UploadTaskDataIdAndSevenRecordIdInfo(int taskDataId, int sevenRecordId) {
        this.taskDataId = taskDataId;
        this.sevenRecordId = sevenRecordId;
    }
}
