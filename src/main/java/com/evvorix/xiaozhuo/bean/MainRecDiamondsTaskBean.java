/*
 * Response holder whose data array groups TaskBean entries under a label name and icon. Each
 * TaskBean holds price, VIP envelope, icon and item strings plus isVip, vipLevel and isNewItem
 * ints; either array may be null.
 */
package com.evvorix.xiaozhuo.bean;

public class MainRecDiamondsTaskBean {

    public int code;
    public String message;
    public DataBean[] data;

    public static class DataBean {

        public String labelName;
        public String labelIcon;
        public TaskBean[] list;
    }

    public static class TaskBean {

        public String priceText;
        public String vipRedEnvelopeDesc;
        public String price;
        public String iconUrl;
        public String vipRedEnvelope;
        public String taskId;
        public String itemId;
        public int isVip;
        public String itemName;
        public int vipLevel;
        public int isNewItem;
        public String labelText;
    }
}
