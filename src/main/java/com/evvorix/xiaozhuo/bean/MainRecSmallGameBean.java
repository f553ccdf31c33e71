/*
 * Response holder whose data array groups TaskBean entries under a label name. Every TaskBean
 * field is a String, including isLandScape, gamePlatform and gameType, so callers must parse any
 * numeric or boolean meaning themselves.
 */
package com.evvorix.xiaozhuo.bean;

public class MainRecSmallGameBean {

    public int code;
    public String message;
    public DataBean[] data;

    public static class DataBean {

        public String labelName;
        public TaskBean[] list;
    }

    public static class TaskBean {

        public String price;
        public String iconUrl;
        public String gameId;
        public String priceText;
        public String ruleText;
        public String gamePlatform;
        public String isLandScape;
        public String gameName;
        public String gameType;
        public String openUrl;
    }
}
