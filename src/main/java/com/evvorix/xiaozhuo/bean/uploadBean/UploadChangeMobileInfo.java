/*
 * Carries a new mobile with its code and the holder's name and identity number. Mobile and code
 * are private with no accessors, so only the constructor sets them.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadChangeMobileInfo   extends UploadBaseInfo {
    private String mobile;
    private String authCode;
    public String realName;
    public String identityNumber;

    public UploadChangeMobileInfo(String mobile, String authCode, String realName, String identityNumber) {
        this.mobile = mobile;
        this.authCode = authCode;
        this.realName = realName;
        this.identityNumber = identityNumber;
    }
}
