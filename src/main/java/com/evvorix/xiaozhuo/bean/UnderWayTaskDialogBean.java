/*
 * Serializable popup payload: a description, one TopBean header, and arrays of task and packet
 * entries that reuse DataBean types from other bean classes.
 */
package com.evvorix.xiaozhuo.bean;

import java.io.Serializable;

public class UnderWayTaskDialogBean implements Serializable {


    public DataBean data;
    public int code;
    public String message;

    public static class DataBean implements Serializable {
        public String description;
        public TopBean topList;
        /**
         * Same element type as UnderWayRecTaskBean.data, so entries can be moved between the two
         * without conversion.
         */
        public UnderWayRecTaskBean.DataBean[] taskList;
        public PeckOneRedPackageDetail.DataBean[] packetList;
    }

    public static class TopBean implements Serializable {
        public String icon;
        public String title;
        public String description;
        public int packetType;
    }

}
