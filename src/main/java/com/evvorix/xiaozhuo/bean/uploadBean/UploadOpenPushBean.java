/*
 * Carries one public notifyType code with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadOpenPushBean extends UploadBaseInfo {
    public int notifyType;

    public UploadOpenPushBean(int notifyType) {
        this.notifyType = notifyType;
    }
}
