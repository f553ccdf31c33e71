/*
 * Pairs a mobile with a code, both with getters and setters, on top of the device fields inherited
 * from UploadBaseInfo at construction.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadMobileAndAuthCodeInfo extends UploadBaseInfo {
    private String mobile;
    private String authCode;

    public UploadMobileAndAuthCodeInfo(String mobile, String authCode) {
        this.mobile = mobile;
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
