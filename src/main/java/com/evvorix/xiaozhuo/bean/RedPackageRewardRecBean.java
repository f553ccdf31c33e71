/*
 * Envelope whose data is an array of PeckMainInfo.RecommendBean entries.
 */
package com.evvorix.xiaozhuo.bean;

public class RedPackageRewardRecBean {

    public int code;
    public PeckMainInfo.RecommendBean[] data;
    public String message;
}
