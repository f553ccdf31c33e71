/*
 * Holds a response whose DataBean has an int flag and an array of TabItem entries, each a set of
 * public fields with no logic.
 */
package com.evvorix.xiaozhuo.bean;

public class NewPeckTabBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int hasNewGame;
        public TabItem[] list;
    }

    public static class TabItem{

        public String type;
        public String title;
        public String miniTitle;
        public int menuStyle;
        public String url;
    }

}
