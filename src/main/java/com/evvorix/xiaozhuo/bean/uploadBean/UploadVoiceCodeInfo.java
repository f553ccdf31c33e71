/*
 * Holds a mobile number, money id and pay type, with an optional real name and alipay value. The
 * three-argument constructor leaves those two null.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadVoiceCodeInfo extends UploadBaseInfo {
    private String mobile;
    private int moneyId;
    private int payType;
    private String alipay;
    private String realName;

    public UploadVoiceCodeInfo(String mobile, int moneyId, int payType) {
        this.mobile = mobile;
        this.moneyId = moneyId;
        this.payType = payType;
    }

    /**
     * Takes realName before alipay, though the fields are declared in the other order.
     */
    public UploadVoiceCodeInfo(String mobile, int moneyId, int payType, String realName, String alipay) {
        this.mobile = mobile;
        this.moneyId = moneyId;
        this.payType = payType;
        this.realName = realName;
        this.alipay = alipay;
    }
}
