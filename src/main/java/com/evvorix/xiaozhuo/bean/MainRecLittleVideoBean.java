/*
 * Response holder with a banner URL, a button description and ItemBean entries carrying the same
 * four fields as LittleVideoBean.ShortList, without parcel support.
 */
package com.evvorix.xiaozhuo.bean;

public class MainRecLittleVideoBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String bannerUrl;
        public String buttonDesc;
        public ItemBean[] list;
    }

    public static class ItemBean {

        public int isFinished;
        public String subTitle;
        public String title;
        public int isTop;
    }
}
