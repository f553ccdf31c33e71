package com.evvorix.xiaozhuo.bean;

/**
 * 广告点击上报 (ADVERT_CLICK_URL) 的回复: data is the click count so far.
 */
public class AdvertClickCountInfo {
    public int code;
    public String message;
    // 点击次数
    public int data;
}
