/*
 * Envelope whose data is an array of UnderWayTaskBean.SearchCplTaskBean results.
 */
package com.evvorix.xiaozhuo.bean;

public class SearchTaskBean {

    public int code;
    public UnderWayTaskBean.SearchCplTaskBean[] data;
    public String message;
}
