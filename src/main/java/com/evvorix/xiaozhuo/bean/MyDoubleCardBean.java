/*
 * Response holder whose DataBean has a card-total string, an array of CardBean entries and ad
 * settings. Each CardBean holds display strings, dates, an extendData string and ints for id,
 * status, openMode, cardType and taskId.
 */
package com.evvorix.xiaozhuo.bean;

public class MyDoubleCardBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String cardTotalNum;
        public CardBean[] list;
        /**
         * Any DataBean built without these values gets isShowAd 0, an empty adCode and
         * advertPlatform 1.
         */
        public int isShowAd = 0;
        public String adCode = "";
        public int advertPlatform = 1;
    }

    public static class CardBean {

        public String endDate;
        public String cardMoney;
        public String cardDesc;
        public String backgroundIcon;
        public String startDate;
        public String cardIcon;
        public int id;
        public String markWords;
        public String cardPlatName;
        public String cardName;
        public int status;
        public String backgroundImg;
        public String takeDate;

        public String extendData;

        public int openMode;
        public int cardType;

        public int taskId;


    }
}
