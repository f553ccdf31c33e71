/*
 * Public-field envelope. DataBean and TryplayCard are non-static inner classes, so creating either
 * with new needs an enclosing FirstTaskRewardInfo. The money and userPrice amounts are kept as
 * text.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * description：转发任务的 gold值结果
 */
public class FirstTaskRewardInfo {

    public int code;
    public DataBean data;
    public String message;

    public class DataBean {
        public TryplayCard tryplayCard;
        public String errmsg;
        public String userPrice;
        public int status;
    }

    public class TryplayCard {
        public String money;
        public String imgUrl;
    }
}
