/*
 * Wraps one son task id string, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadSonTaskIdInfo extends UploadBaseInfo {
    private String sonTaskId;

    public UploadSonTaskIdInfo(String sonTaskId) {
        this.sonTaskId = sonTaskId;
    }

    public String getSonTaskId() {
        return sonTaskId;
    }

    public void setSonTaskId(String sonTaskId) {
        this.sonTaskId = sonTaskId;
    }
}
