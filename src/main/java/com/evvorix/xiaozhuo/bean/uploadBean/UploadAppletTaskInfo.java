/*
 * Carries one public peckId with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAppletTaskInfo  extends UploadBaseInfo {
    public int peckId;

    public UploadAppletTaskInfo(int peckId) {
        this.peckId = peckId;
    }

}
