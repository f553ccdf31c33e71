/*
 * Carries one public token string with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadMobileTokenInfo extends UploadBaseInfo {
    public String token;

    public UploadMobileTokenInfo(String token) {
        this.token = token;
    }
}
