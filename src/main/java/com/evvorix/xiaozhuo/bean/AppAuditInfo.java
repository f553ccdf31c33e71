/*
 * Public code, message and a nested payload holding one string.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 获取应用是否更新审核
 */
public class AppAuditInfo {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public String abc;
    }
}
