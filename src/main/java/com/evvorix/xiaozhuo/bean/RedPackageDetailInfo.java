/*
 * Envelope whose data is an array of days. Each DayBean holds a date, a total kept as text, and
 * its own array of DetailBean records.
 */
package com.evvorix.xiaozhuo.bean;

public class RedPackageDetailInfo {

    public int code;
    public String message;
    public DayBean[] data;

    public static class DayBean {

        public String date;
        public String totalMoney;
        public DetailBean[] list;
    }

    public static class DetailBean {

        public String icon;
        public String money;
        public String remark;
        public String sendTime;
        public String title;
    }
}
