/*
 * Plain holder with public fields for a response code, a message and a data block of titles,
 * button text and an array of image-and-text entries.
 */
package com.evvorix.xiaozhuo.bean;

public class HomeInviteActivityBean {
    public int code;
    public DataBean data;
    public String message;

    public static class DataBean{
        public String title;
        public String subTitle;
        public DescBean[] descBeans;
        public String btnText;
    }
    public static class DescBean{
        public String image;
        public String desc;
        public String[] highDesc;
    }
}
