/*
 * Holds mobile, code, real name, ID card number and a fromType, all public and all set by the
 * single constructor, plus the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAuthIdentityInfo extends UploadBaseInfo {
    public String mobile;
    public String authCode;
    public String realName;
    public String idcard;
    public int fromType;

    public UploadAuthIdentityInfo(String mobile, String authCode, String realName, String idcard, int fromType) {
        this.mobile = mobile;
        this.authCode = authCode;
        this.realName = realName;
        this.idcard = idcard;
        this.fromType = fromType;
    }
}
