/*
 * Holds a discover feed whose DataBean carries a count and a list of DiscoverItem records mixing
 * user, money and task fields. code and message are private with no accessors here, while data and
 * every item field are public.
 */
package com.evvorix.xiaozhuo.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class DiscoverMoreInfo {

    private int code;
    public DataBean data;
    private String message;

    public static class DataBean {

        public int count;
        public List<DiscoverItem> list;

    }

    public static class DiscoverItem {

        public String nickName;
        public String headimgUrl;
        public int created;//创建时间
        public int id;
        public String addMoney;
        public String money;
        public String moneySum;
        public String title;//标题
        public int userId;
        public String vipMoney;
        public String iconUrl;//图标url


        public int appId;
        public int isVip;
        public int subId;
        public int type;
        public int useCardType;
        public String cardMoney;
        public String reward; //奖励文本
        public int redEnvelope;
        public int taskId;
        public int itemId;
        public int platform; //平台id


        /**
         * Starts false, and drawAdvert starts null. Together they let a TTNativeExpressAd from the
         * imported ad SDK sit in the same list as ordinary feed items.
         */
        public boolean isAddDrawAdvert = false;
        public TTNativeExpressAd drawAdvert;//穿山甲广告内容
    }
}
