/*
 * Holds a response made of an int code, a message, and a data block with two money totals kept as
 * strings and a list of entries, one for each invitee. Each class is a plain set of private fields
 * with getters and setters and does no parsing or checking, so any part that is never set stays
 * null, or 0 for the code.
 */
package com.evvorix.xiaozhuo.bean;

import java.util.List;

public class InviteDetailInfo {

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

    /**
     * The money totals are strings, so any arithmetic on them needs the caller to parse them
     * first; the list field is null until setList is called.
     */
    public static class DataBean {

        private String userPreTotalInviteRewardMoney;
        private String userTotalInviteRewardMoney;
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so a caller that edits it changes this object's data.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getUserPreTotalInviteRewardMoney() {
            return userPreTotalInviteRewardMoney;
        }

        public String getUserTotalInviteRewardMoney() {
            return userTotalInviteRewardMoney;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setUserPreTotalInviteRewardMoney(String userPreTotalInviteRewardMoney) {
            this.userPreTotalInviteRewardMoney = userPreTotalInviteRewardMoney;
        }

        public void setUserTotalInviteRewardMoney(String userTotalInviteRewardMoney) {
            this.userTotalInviteRewardMoney = userTotalInviteRewardMoney;
        }

        /**
         * One invitee row: avatar URL, nickname, login time and reward total, all stored as
         * strings with no format enforced here.
         */
        public static class ListBean {

            private String inviteeHeadimgUrl;
            private String inviteeNickName;
            private String loginTime;
            private String rewordTotalMoney;

            public String getInviteeHeadimgUrl() {
                return inviteeHeadimgUrl;
            }

            public String getInviteeNickName() {
                return inviteeNickName;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public String getRewordTotalMoney() {
                return rewordTotalMoney;
            }

            public void setInviteeHeadimgUrl(String inviteeHeadimgUrl) {
                this.inviteeHeadimgUrl = inviteeHeadimgUrl;
            }

            public void setInviteeNickName(String inviteeNickName) {
                this.inviteeNickName = inviteeNickName;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public void setRewordTotalMoney(String rewordTotalMoney) {
                this.rewordTotalMoney = rewordTotalMoney;
            }
        }
    }
}
