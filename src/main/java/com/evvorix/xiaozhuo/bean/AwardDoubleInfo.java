/*
 * Holds a code, a message and a DataBean that pairs a case text and a total with a list of per-day
 * entries, each having a day, a money amount and an int status. Money amounts and the total are
 * kept as strings, so any arithmetic on them needs parsing first, and nothing here sums the list
 * into total.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

/**
 * @Description: 双倍奖励设置
 */
public class AwardDoubleInfo {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String caseText;
        /**
         * Null until setList is called; getList returns the stored list itself, so changes made
         * through it affect this object.
         */
        private List<ListBean> list;
        private String total;

        public String getCaseText() {
            return caseText;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public void setCaseText(String caseText) {
            this.caseText = caseText;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class ListBean {

            private String day;
            private String money;
            /**
             * Raw int with no range check; its meaning is not defined in this class.
             */
            private int status;

            public String getDay() {
                return day;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
