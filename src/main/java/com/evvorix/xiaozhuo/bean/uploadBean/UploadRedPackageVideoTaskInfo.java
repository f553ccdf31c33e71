/*
 * Holds a task data id and a type in public fields; the constructor takes taskDataId before type.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadRedPackageVideoTaskInfo extends UploadBaseInfo {
    public int taskDataId;
    public int type;

    public UploadRedPackageVideoTaskInfo(int taskDataId, int type) {
        this.taskDataId = taskDataId;
        this.type = type;
    }
}
