/*
 * Holds a money id and a real name, plus a mobile number and auth code that only the four-argument
 * constructor sets; the two-argument form leaves them null.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadWxWithdrawalInfo extends UploadBaseInfo {
    private String mobile;
    private String authCode;
    private int moneyId;
    private String realName;

    public UploadWxWithdrawalInfo(int moneyId, String realName) {
        this.moneyId = moneyId;
        this.realName = realName;
    }

    public UploadWxWithdrawalInfo(String mobile, String authCode, int moneyId, String realName) {
        this.mobile = mobile;
        this.authCode = authCode;
        this.moneyId = moneyId;
        this.realName = realName;
    }
}
