/*
 * Holds the verification code reply; the outer message and data.message are separate texts.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 获取短信 / 语音验证码的返回: data.status 1 = sent, data.message is shown either way.
 */
public class AuthCodeInfo {

    private int code;
    private String message;
    /**
     * Has no default, so data stays null if not filled; check it before calling getStatus.
     */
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
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
