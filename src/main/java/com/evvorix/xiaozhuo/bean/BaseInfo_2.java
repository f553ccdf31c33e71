/*
 * Public code and message with a data object holding one int.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 根据code取对应不同data数据的实体类
 */
public class BaseInfo_2 {
    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public int hasUnderwayTask;
    }
}
