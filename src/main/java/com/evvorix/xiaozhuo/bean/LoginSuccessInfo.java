/*
 * Login response holder: code, message and a DataBean with mobile, isNeedIdentity and a SevenMsg
 * of start, status and days ints.
 */
package com.evvorix.xiaozhuo.bean;

public class LoginSuccessInfo {

    public int code;
    public String message;
    public DataBean data;

    public class DataBean {
        public SevenMsg sevenMsg;
        public int isNeedIdentity;
        public String mobile;
    }

    public class SevenMsg {
        public int start;
        public int status;
        public int days;
    }
}
