/*
 * Holds a withdrawal history response: a code, a message and a list of entries. Each entry offers
 * text fields, an int status and its display text, mostly through getters and setters. Nothing is
 * parsed or checked; amounts and the processing time stay strings. Unlike the wallet beans it does
 * not implement Parcelable.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class WithdrawalHistoryInfo {

    private int code;
    private String message;
    /**
     * Nothing here creates the list, so it stays null until setData is called; an empty list and
     * null are different states to callers.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * iconUrl, failMessage and isOpen are public fields with no accessors; isOpen starts false
         * and can be changed freely by any holder.
         */
        public String iconUrl;
        public String failMessage;
        public boolean isOpen;
        private String desc;
        private String encashMoney;
        private String nickName;
        private String payMoney;
        private String processTime;
        /**
         * status is an int while statusText holds its text separately; nothing here keeps the two
         * in step.
         */
        private int status;
        private String statusText;
        private String title;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEncashMoney() {
            return encashMoney;
        }

        public void setEncashMoney(String encashMoney) {
            this.encashMoney = encashMoney;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
