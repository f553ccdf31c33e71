/*
 * Holds a response whose data is an array of TaskData, each with display texts and its own array
 * of TaskSubData, all as public fields with no logic.
 */
package com.evvorix.xiaozhuo.bean;

public class NewCpaExtraTaskBean {

    public int code;
    public String message;
    public TaskData[] data;

    public static class TaskData {

        public int taskType;
        public String title;
        public String taskPriceDesc;
        public String iconUrl;
        public String msg;
        public String taskPrice;
        /**
         * Null when never assigned, which differs from an empty array.
         */
        public TaskSubData[] taskList;
    }

    public static class TaskSubData {

        public int id;
        public int sonTaskId;
        public int userTaskStatus;
        public int userTaskSubStatus;
        public String urlLink;
        public int sonAppId;
        public String qrcodeUrl;
        public String pregWords;
        public String iconUrl;
        public int androidRequestId;

    }
}
