/*
 * Models a withdrawal task response as nested public-field classes with no methods. DataBean holds
 * contentType, contentSubType and a ContentData. ContentData carries task status ints, ids, an app
 * TaskInfo and a MiniprogramData with play text and time. Every field starts at 0 or null.
 */
package com.evvorix.xiaozhuo.bean;

public class WithdrawalTaskInfo {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public ContentData contentData;
        public int contentType;
        public int contentSubType;
    }

    public static class ContentData {

        public TaskInfo app;
        public MiniprogramData Miniprogram;
        public int userTaskSubStatus;
        public int userTaskStatus;
        public int peckId;
        public int userTaskDataId;
    }

    public static class MiniprogramData {
        public String playTxt;
        public int playTime;
    }

    public static class TaskInfo {

        public String appName;
        public String iconUrl;
        public String urlLink;
        public String pregWords;
        public MiniprogramTransferId miniprogramTransferId;
        public String title;
    }

    public static class MiniprogramTransferId {

        public String title;
        public String path;
        public String userName;
    }
}
