package com.evvorix.xiaozhuo.bean;

/**
 * Push payload carrying the page and a notifyType; notifyType defaults to 0 when not set.
 */
public class JPushMessageBean {
    public String page;
    public int notifyType;
}
