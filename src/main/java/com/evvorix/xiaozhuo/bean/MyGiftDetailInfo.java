/*
 * Wraps a gift card detail response of code, message and one DataBean, each private with a setter
 * and a getter that store and return the value unchanged. DataBean holds the card's texts, icon,
 * money, card number and secret, dates, address and status the same way. No setter checks its
 * input, so nulls and any int pass through, and unset fields read as 0 or null.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * Describe: 礼品卡详情实体类
 */
public class MyGiftDetailInfo {

    private int code;
    private String message;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it alter this
     * object; it is null until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Each field starts at Java's default and changes only through its own setter.
     */
    public static class DataBean {
        private int id;
        private String rewordIcon;
        private String rewordName;
        private String rewordContent;
        /**
         * money is kept as a String, so any arithmetic or comparison needs parsing by the caller.
         */
        private String money;
        private int sourceType;
        private String cardNo;
        private String cardSecret;
        /**
         * startDate and endDate are plain Strings with no parsing here, so checking validity or
         * expiry falls to the caller.
         */
        private String startDate;
        private String endDate;
        private String address;
        private String cardName;
        /**
         * status, like sourceType, is a raw int; no constant or check here limits its values.
         */
        private int status;
        private String getDate;
        /**
         * otherData is an untyped String, and nothing here decodes it.
         */
        private String otherData;

        /**
         * Setters simply assign, so calling one twice keeps only the last value.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setRewordIcon(String rewordIcon) {
            this.rewordIcon = rewordIcon;
        }

        public void setRewordName(String rewordName) {
            this.rewordName = rewordName;
        }

        public void setRewordContent(String rewordContent) {
            this.rewordContent = rewordContent;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardSecret(String cardSecret) {
            this.cardSecret = cardSecret;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setGetDate(String getDate) {
            this.getDate = getDate;
        }

        public void setOtherData(String otherData) {
            this.otherData = otherData;
        }

        public int getId() {
            return id;
        }

        public String getRewordIcon() {
            return rewordIcon;
        }

        public String getRewordName() {
            return rewordName;
        }

        public String getRewordContent() {
            return rewordContent;
        }

        public String getMoney() {
            return money;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardSecret() {
            return cardSecret;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAddress() {
            return address;
        }

        public String getCardName() {
            return cardName;
        }

        public int getStatus() {
            return status;
        }

        public String getGetDate() {
            return getDate;
        }

        public String getOtherData() {
            return otherData;
        }
    }
}
