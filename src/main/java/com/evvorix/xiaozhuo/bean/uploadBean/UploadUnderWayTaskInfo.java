/*
 * Holds values for a task query or action; each constructor fills one group: type and sort,
 * keywords, or task data id, task id and son task id string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadUnderWayTaskInfo extends UploadBaseInfo {
    public String keywords;
    public int type;
    public int sort;
    public String sonTaskIdStr;
    public int taskId;
    public int taskDataId;

    public UploadUnderWayTaskInfo(int type, int sort) {
        this.type = type;
        this.sort = sort;
    }

    /**
     * Leaves every field at 0 or null.
     */
    public UploadUnderWayTaskInfo() {

    }

    public UploadUnderWayTaskInfo(String keywords) {
        this.keywords = keywords;
    }

    public UploadUnderWayTaskInfo(int taskDataId, int taskId, String sonTaskIdStr) {
        this.taskDataId = taskDataId;
        this.taskId = taskId;
        this.sonTaskIdStr = sonTaskIdStr;
    }
}
