/*
 * A start-task result whose private fields sit behind plain getters and setters. Besides the
 * envelope code and message, data holds the task state and an extra int, treasureTaskPopType.
 */
package com.evvorix.xiaozhuo.bean;

public class TaskStartSuccessInfo {

    /**
     * Null until setData is called, so check it before reading any task field.
     */
    private DataBean data;
    private String message;
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Has the same fields as StartTaskInfo.DataBean plus treasureTaskPopType, except that
     * timeOutLimit is an int here rather than a long.
     */
    public static class DataBean {

        private String errmsg;
        private int isSeven;
        private int isUserFirstTask;
        private int status;
        /**
         * Both the getter and the setter use int, so a value wider than int cannot be stored here
         * unless the caller narrows it first.
         */
        private int timeOutLimit;
        private long userStartTime;
        /**
         * userTaskDataId, userTaskStatus and userTaskSubStatus sit beside status. The class stores
         * them separately and does not relate them.
         */
        private int userTaskDataId;
        private int userTaskStatus;
        private int userTaskSubStatus;
        /**
         * When unset it reads 0, as do the other int fields.
         */
        private int treasureTaskPopType;

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public int getIsSeven() {
            return isSeven;
        }

        public void setIsSeven(int isSeven) {
            this.isSeven = isSeven;
        }

        public int getIsUserFirstTask() {
            return isUserFirstTask;
        }

        public void setIsUserFirstTask(int isUserFirstTask) {
            this.isUserFirstTask = isUserFirstTask;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored int unchanged. Combined with the long userStartTime, Java widens the
         * int, so userStartTime + timeOutLimit is computed as a long.
         */
        public int getTimeOutLimit() {
            return timeOutLimit;
        }

        public void setTimeOutLimit(int timeOutLimit) {
            this.timeOutLimit = timeOutLimit;
        }

        public long getUserStartTime() {
            return userStartTime;
        }

        public void setUserStartTime(long userStartTime) {
            this.userStartTime = userStartTime;
        }

        public int getUserTaskDataId() {
            return userTaskDataId;
        }

        public void setUserTaskDataId(int userTaskDataId) {
            this.userTaskDataId = userTaskDataId;
        }

        public int getUserTaskStatus() {
            return userTaskStatus;
        }

        public void setUserTaskStatus(int userTaskStatus) {
            this.userTaskStatus = userTaskStatus;
        }

        public int getUserTaskSubStatus() {
            return userTaskSubStatus;
        }

        public void setUserTaskSubStatus(int userTaskSubStatus) {
            this.userTaskSubStatus = userTaskSubStatus;
        }


        public int getTreasureTaskPopType() {
            return treasureTaskPopType;
        }

        public void setTreasureTaskPopType(int treasureTaskPopType) {
            this.treasureTaskPopType = treasureTaskPopType;
        }
    }
}
