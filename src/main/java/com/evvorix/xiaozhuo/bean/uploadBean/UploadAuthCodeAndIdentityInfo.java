/*
 * Bundles real name, mobile and identity number, and optionally a moneyId, with the inherited
 * device fields. The getters and setters cover the three text fields only.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAuthCodeAndIdentityInfo  extends UploadBaseInfo {
    private  String realName;
    private String mobile;
    private  String identityNumber;

    /**
     * Leaves moneyId at 0; the four-argument constructor is the one that sets it.
     */
    public UploadAuthCodeAndIdentityInfo(String realName, String mobile, String identityNumber) {
        this.realName = realName;
        this.mobile = mobile;
        this.identityNumber = identityNumber;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public UploadAuthCodeAndIdentityInfo(String realName, String mobile, String identityNumber, int moneyId) {
        this.realName = realName;
        this.mobile = mobile;
        this.identityNumber = identityNumber;
        this.moneyId = moneyId;
    }

    /**
     * Has no getter or setter, so only the four-argument constructor can give it a value other
     * than 0.
     */
    private  int moneyId;
}
