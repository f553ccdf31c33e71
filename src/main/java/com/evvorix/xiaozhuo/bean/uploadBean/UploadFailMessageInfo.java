/*
 * Records a failure for a task: a text taskDataId, a numeric type and a message, together with the
 * inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadFailMessageInfo extends UploadBaseInfo {
    private String taskDataId;
    private int failMessageType;

    public UploadFailMessageInfo(String taskDataId, int failMessageType, String failMessage) {
        this.taskDataId = taskDataId;
        this.failMessageType = failMessageType;
        this.failMessage = failMessage;
    }

    private String failMessage;

    public String getFailMessage() {
        return failMessage;
    }

    public int getFailMessageType() {
        return failMessageType;
    }

    /**
     * Returns failMessageType, the same as getFailMessageType; the Id-named pair is a second name
     * for that one field.
     */
    public int getFailMessageTypeId() {
        return failMessageType;
    }

    public String getTaskDataId() {
        return taskDataId;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setFailMessageType(int failMessageType) {
        this.failMessageType = failMessageType;
    }

    /**
     * Writes failMessageType, so calling either type setter overwrites the value the other one
     * set.
     */
    public void setFailMessageTypeId(int failMessageTypeId) {
        this.failMessageType = failMessageTypeId;
    }

    public void setTaskDataId(String taskDataId) {
        this.taskDataId = taskDataId;
    }
}
