/*
 * Carries one taskId, held as text, with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadMainRecTaskIdInfo  extends UploadBaseInfo {
    public String taskId;

    public UploadMainRecTaskIdInfo(String taskId) {
        this.taskId = taskId;
    }
}
