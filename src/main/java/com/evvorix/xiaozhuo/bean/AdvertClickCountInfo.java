package com.evvorix.xiaozhuo.bean;

/**
 * 广告点击上报的返回 (AdvertClickRequest): only code and message; no caller reads more.
 */
public class AdvertClickCountInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
