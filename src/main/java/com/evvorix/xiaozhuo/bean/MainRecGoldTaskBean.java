/*
 * Response holder whose data is a flat array of entries with the same fields as the diamonds
 * TaskBean, minus isNewItem and labelText.
 */
package com.evvorix.xiaozhuo.bean;

public class MainRecGoldTaskBean {
    public int code;
    public String message;
    public DataBean[] data;

    public static class DataBean {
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
    }
}
