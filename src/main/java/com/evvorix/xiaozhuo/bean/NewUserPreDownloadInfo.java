/*
 * Holds a response of code, message and a DataBean with three public Strings and no logic.
 */
package com.evvorix.xiaozhuo.bean;

public class NewUserPreDownloadInfo {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String url;
        public String size;
        public String name;
    }
}
