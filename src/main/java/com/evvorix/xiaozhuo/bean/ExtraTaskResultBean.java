/*
 * Holds a code, a message and one Extra payload of public int ids and a type, each reading 0 until
 * filled.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * description：连接额外任务的 任务的结果
 */
public class ExtraTaskResultBean {

    public int code;
    public Extra data;
    public String message;

    public static class Extra {
        public int sonTaskId;
        public int taskDataId;
        public int taskInteractionId;
        public int taskType;
    }
}
