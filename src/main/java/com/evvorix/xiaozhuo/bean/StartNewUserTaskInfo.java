/*
 * Envelope for starting a new-user task. Its DataBean has the same fields and types as
 * StartTaskInfo.DataBean, including the long timeOutLimit and userStartTime.
 */
package com.evvorix.xiaozhuo.bean;

public class StartNewUserTaskInfo {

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
