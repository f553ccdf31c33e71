package com.evvorix.xiaozhuo.bean;

/**
 * 提交截图任务的返回: data.status 1 = 已提交, userSubStatusLabel is the review time text shown next
 * (审核时间); otherwise errmsg.
 */
public class SubmitTaskInfo {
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
        private String userSubStatusLabel;

        public int getStatus() {
            return status;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public String getUserSubStatusLabel() {
            return userSubStatusLabel;
        }
    }
}
