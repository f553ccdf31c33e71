/*
 * Request body for sending a verification code: the phone number, set once in the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 请求验证码的上传参数（手机号）
 */
public class UploadAuthCodeInfo extends UploadBaseInfo {
    private String mobile;

    public UploadAuthCodeInfo(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
