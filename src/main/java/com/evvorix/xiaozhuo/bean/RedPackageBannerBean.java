/*
 * Response envelope for a banner, whose payload is an image URL plus an int reward type.
 */
package com.evvorix.xiaozhuo.bean;

public class RedPackageBannerBean {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String bannerUrl;
        public int rewardType;
    }
}
