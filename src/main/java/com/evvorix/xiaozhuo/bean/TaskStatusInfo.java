package com.evvorix.xiaozhuo.bean;

/**
 * 任务状态操作的返回 (放弃/开始/结束/查询): data.status 1 = 成功, otherwise errmsg says why.
 */
public class TaskStatusInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String errmsg;

        public int getStatus() {
            return status;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }
}
