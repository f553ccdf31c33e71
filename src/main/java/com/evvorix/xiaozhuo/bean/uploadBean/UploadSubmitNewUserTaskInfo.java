package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadSubmitNewUserTaskInfo extends UploadBaseInfo {
    public int taskDataId;
    public int id;

    public UploadSubmitNewUserTaskInfo(int taskDataId) {
        this.taskDataId = taskDataId;
        // id always starts equal to taskDataId, so both send the same value.
        this.id = taskDataId;
    }
}
