/*
 * Holds the five values of a withdrawal: real name, mobile, money id, auth code and identity
 * number. All are set by one constructor and exposed through getters and setters.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadWIthdrawalInfo extends UploadBaseInfo {
    private String mobile;
    private int moneyId;
    private String realName;
    private String identityNumber;
    private String authCode;

    /**
     * Argument order is realName, mobile, moneyId, authCode, identityNumber; swapping two of the
     * string arguments still compiles.
     */
    public UploadWIthdrawalInfo(String realName, String mobile, int moneyId, String authCode, String identityNumber) {
        this.realName = realName;
        this.mobile = mobile;
        this.moneyId = moneyId;
        this.authCode = authCode;
        this.identityNumber = identityNumber;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMoneyId() {
        return moneyId;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Reads the same authCode field as getAuthCode.
     */
    public String getauthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoneyId(int moneyId) {
        this.moneyId = moneyId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Writes the same authCode field as setAuthCode, so either setter replaces the value both
     * getters return.
     */
    public void setauthCode(String authCode) {
        this.authCode = authCode;
    }
}
