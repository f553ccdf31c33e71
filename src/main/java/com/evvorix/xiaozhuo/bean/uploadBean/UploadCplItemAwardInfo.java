/*
 * Holds award request ids: taskDataId, ruleId and rewardWay from one constructor, or taskId alone
 * from the other, with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadCplItemAwardInfo  extends UploadBaseInfo {
    private  int taskDataId;

    public UploadCplItemAwardInfo(int taskDataId, int ruleId, int rewardWay) {
        this.taskDataId = taskDataId;
        this.ruleId = ruleId;
        this.rewardWay = rewardWay;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getTaskDataId() {
        return taskDataId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setTaskDataId(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    private int ruleId;
    private int rewardWay;
    public int taskId;

    /**
     * Leaves taskDataId, ruleId and rewardWay at 0, just as the three-argument constructor leaves
     * taskId at 0.
     */
    public UploadCplItemAwardInfo(int taskId) {
        this.taskId = taskId;
    }
}
