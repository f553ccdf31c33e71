/*
 * Request body for the daily-task report: the task id and its status, on top of UploadBaseInfo's
 * fields.
 */
package com.evvorix.xiaozhuo.bean;

import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;

/**
 * 每日任务上报 (ApiUrls.PUSH_DAILY_TASK_URL).
 */
public class UploadPushDailyTaskInfo extends UploadBaseInfo {
    public int taskId;
    public int status;

    public UploadPushDailyTaskInfo(int taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }
}
