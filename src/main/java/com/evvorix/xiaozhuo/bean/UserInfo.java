/*
 * Reply to login and phone binding: code and message wrap a DataBean with the outcome status, the
 * error text and the account profile. Only getters exist, so the values come from whatever fills
 * the private fields.
 */
package com.evvorix.xiaozhuo.bean;

/**
 * 登录 / 手机号绑定（一键登录 token）的返回。data.status 190703 means the phone number is
 * already bound to another account (errmsg says so).
 */
public class UserInfo {

    private int code;
    private String message;
    /**
     * Null until it is set, so getData() can return null and must be checked before status is
     * read.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * status and errmsg give the outcome, and the remaining fields hold the account profile.
     */
    public static class DataBean {
        private int status;
        private String errmsg;
        private String userId;
        private String nickName;
        private String headImgUrl;
        private String mobile;
        private int isNewUser;

        public int getStatus() {
            return status;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        // 1: 新注册的用户（登录后可填邀请码）
        public int getIsNewUser() {
            return isNewUser;
        }
    }
}
