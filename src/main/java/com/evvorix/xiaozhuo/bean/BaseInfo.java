/*
 * Public code, message and a data payload kept as a plain string.
 */
package com.evvorix.xiaozhuo.bean;

public class BaseInfo {
    public int code;
    public String data;
    public String message;
}
