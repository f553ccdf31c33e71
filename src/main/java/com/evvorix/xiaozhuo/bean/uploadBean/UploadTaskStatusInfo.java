/*
 * Holds a task data id with one optional companion value chosen by constructor: task information
 * with reward way, a task id, or a reward way given as text. A separate constructor sets only a
 * fail task id string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadTaskStatusInfo extends UploadBaseInfo {
    private int taskDataId;
    public int rewardWay;
    public int taskId;
    public String taskInformation;
    public String failTaskIdStr;

    public UploadTaskStatusInfo(int taskDataId, String taskInformation, int rewardWay) {
        this.taskDataId = taskDataId;
        this.taskInformation = taskInformation;
        this.rewardWay = rewardWay;
    }

    public int getTaskDataId() {
        return taskDataId;
    }

    public void setTaskDataId(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    public UploadTaskStatusInfo(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    public UploadTaskStatusInfo(int taskDataId,int taskId) {
        this.taskDataId = taskDataId;
        this.taskId = taskId;
    }

    /**
     * Parses rewardWay with Integer.parseInt, so "2" sets rewardWay to 2, while a null or
     * non-numeric string such as "abc" throws NumberFormatException.
     */
    public UploadTaskStatusInfo(int taskDataId,String rewardWay) {
        this.taskDataId = taskDataId;
        this.rewardWay = Integer.parseInt(rewardWay);
    }

    /**
     * Leaves taskDataId at 0 and rewardWay at 0.
     */
    public UploadTaskStatusInfo(String failTaskIdStr){
        this.failTaskIdStr = failTaskIdStr;
    }
}
