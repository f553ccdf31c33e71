/*
 * Envelope returned when a task starts. Its inner DataBean holds status values, a task data id and
 * two long time fields.
 */
package com.evvorix.xiaozhuo.bean;

public class StartTaskInfo {

    public int code;
    public DataBean data;
    public String message;

    public class DataBean {

        public String errmsg;
        public int isSeven;
        public int isUserFirstTask;
        public int status;
        public long timeOutLimit;
        public long userStartTime;
        public int userTaskDataId;
        public int userTaskStatus;
        public int userTaskSubStatus;
    }
}
