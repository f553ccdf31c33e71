/*
 * Public-field envelope; DataBean is a non-static inner class, so creating one with new needs an
 * enclosing ExtraTaskRewardInfo instance.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * description：连接额外任务的 gold值结果
 */
public class ExtraTaskRewardInfo {

    public int code;
    public DataBean data;
    public String message;

    public class DataBean {
        public String msg;
        public String receiveLocation;
        public int taskType;
        public String userPrice;//领取金额
    }
}
