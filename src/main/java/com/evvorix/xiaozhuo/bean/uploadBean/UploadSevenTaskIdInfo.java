package com.evvorix.xiaozhuo.bean.uploadBean;

/**
 * 发现页任务统计 (ApiUrls.discoverTotal): taskId and a type, sent as in UploadMainRecTaskIdInfo.
 */
public class UploadSevenTaskIdInfo extends UploadBaseInfo {
    public int taskId;
    public int type;

    public UploadSevenTaskIdInfo(int taskId, int type) {
        this.taskId = taskId;
        this.type = type;
    }
}
