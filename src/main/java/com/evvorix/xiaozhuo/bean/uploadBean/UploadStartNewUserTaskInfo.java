package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadStartNewUserTaskInfo extends UploadBaseInfo {
    public int peckId;
    public String sonTaskIdStr;

    /**
     * Both fields are public and can change after construction.
     */
    public UploadStartNewUserTaskInfo(int peckId,String sonTaskIdStr) {
        this.peckId = peckId;
        this.sonTaskIdStr = sonTaskIdStr;
    }
}
