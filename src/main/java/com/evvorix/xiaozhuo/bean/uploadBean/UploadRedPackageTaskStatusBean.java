/*
 * Holds a type and a task data id, set once through the constructor with no setters.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadRedPackageTaskStatusBean extends UploadBaseInfo {
    private int type;
    private int taskDataId;

    public UploadRedPackageTaskStatusBean(int type, int taskDataId) {
        this.type = type;
        this.taskDataId = taskDataId;
    }
}
