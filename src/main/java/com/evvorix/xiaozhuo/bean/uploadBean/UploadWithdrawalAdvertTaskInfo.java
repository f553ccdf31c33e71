/*
 * Holds one task data id in a public field set by the constructor.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadWithdrawalAdvertTaskInfo extends UploadBaseInfo {
    public int taskDataId;

    public UploadWithdrawalAdvertTaskInfo(int taskDataId) {
        this.taskDataId = taskDataId;
    }
}
