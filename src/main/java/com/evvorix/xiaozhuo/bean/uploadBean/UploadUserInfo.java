/*
 * Holds one tag id string set by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadUserInfo extends UploadBaseInfo {
    private String tagIdStr;

    public UploadUserInfo(String tagIdStr) {
        this.tagIdStr = tagIdStr;
    }
}
