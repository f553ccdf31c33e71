/*
 * Holds a real name and an identity number, both private and set only by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadUserRealNameInfo extends UploadBaseInfo {
    private String realName;
    private String identityNumber;

    public UploadUserRealNameInfo(String realName, String identityNumber) {
        this.realName = realName;
        this.identityNumber = identityNumber;
    }
}
