/*
 * Envelope whose payload names one task by its icon, its app name and a taskDataId number.
 */
package com.evvorix.xiaozhuo.bean;

public class RedPackageTaskStatusBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String iconUrl;
        public String appName;
        public int taskDataId;
    }
}
