/*
 * Carries an Alipay withdrawal request: real name, mobile, Alipay account, code and moneyId, on
 * top of the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAliPayWithdrawalInfo extends UploadBaseInfo {
    private  String realName;
    private  String mobile;

    /**
     * Sets only moneyId, so the four text fields stay null.
     */
    public UploadAliPayWithdrawalInfo(int moneyId) {
        this.moneyId = moneyId;
    }

    private  String alipay;
    private  String authCode;

    public UploadAliPayWithdrawalInfo(String realName, String mobile, String alipay, String authCode, int moneyId) {
        this.realName = realName;
        this.mobile = mobile;
        this.alipay = alipay;
        this.authCode = authCode;
        this.moneyId = moneyId;
    }

    private int moneyId;

}
