/*
 * Holds an answer choice for a task: taskDataId, questionId and optionId with accessors, and an
 * optional public rewardWay, plus the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadGetAnswerInfo extends UploadBaseInfo {

    private  int taskDataId;
    private  int questionId;

    public int getOptionId() {
        return optionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getTaskDataId() {
        return taskDataId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTaskDataId(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    private int optionId;
    /**
     * Has no accessor, so it is read or written directly.
     */
    public int rewardWay;

    public UploadGetAnswerInfo(int taskDataId, int questionId, int optionId, int rewardWay) {
        this.taskDataId = taskDataId;
        this.questionId = questionId;
        this.optionId = optionId;
        this.rewardWay = rewardWay;
    }

    /**
     * Leaves rewardWay at 0; the four-argument constructor sets it too.
     */
    public UploadGetAnswerInfo(int taskDataId, int questionId, int optionId) {
        this.taskDataId = taskDataId;
        this.questionId = questionId;
        this.optionId = optionId;
    }
}
