/*
 * Holds task ids and a task type, filled by one of three constructors, with the inherited device
 * fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

//上报任务参数
public class UploadExtraTaskInfo extends UploadBaseInfo {
    public int  sonTaskId;
    public  int wechatTaskId;
    public  int taskDataId;
    public  int taskInteractionId;
    public  int taskType;

    public UploadExtraTaskInfo(int sonTaskId, int taskDataId, int taskInteractionId, int taskType) {
        this.sonTaskId = sonTaskId;
        this.taskDataId = taskDataId;
        this.taskInteractionId = taskInteractionId;
        this.taskType = taskType;
    }

    /**
     * Leaves every task field at 0 for the caller to assign.
     */
    public UploadExtraTaskInfo() {

    }

    /**
     * Copies the one id into both sonTaskId and wechatTaskId, so a call with 5 sets both fields to
     * 5.
     */
    public UploadExtraTaskInfo(int sonTaskId) {
        this.sonTaskId = sonTaskId;
        this.wechatTaskId = sonTaskId;
    }
}
