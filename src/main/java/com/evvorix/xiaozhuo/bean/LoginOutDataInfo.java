/*
 * Response holder: code, message and a DataBean whose only field is an income string.
 */
package com.evvorix.xiaozhuo.bean;

public class LoginOutDataInfo {

    public int code;
    public String message;
    public DataBean data;


    public static class DataBean {
        public String income;
    }
}
