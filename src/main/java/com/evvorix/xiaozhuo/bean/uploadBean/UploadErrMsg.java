/*
 * Carries an error message and, only when the two-argument constructor is used, an API name.
 * Otherwise apiName stays null.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadErrMsg  extends UploadBaseInfo {
    private String errMsg;
    private String apiName;
    public UploadErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public UploadErrMsg(String errMsg, String apiName) {
        this.errMsg = errMsg;
        this.apiName = apiName;
    }
}
