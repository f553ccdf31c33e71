/*
 * Holds the values for starting a task, with five constructors that each fill a different subset
 * of the eight public fields. Every field a constructor skips stays 0 or null. Because the fields
 * are public and writable, callers can fill further fields after construction.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadStartDailyTaskInfo extends UploadBaseInfo {
    public int peckId;
    public String sonTaskIdStr;
    public String sonTaskInteractionIdStr;
    public int mainTaskId;
    public int taskDataId;
    public int apiDownloadTaskId;
    public int apiDownloadId;
    public int upType;

    public UploadStartDailyTaskInfo(int peckId, String sonTaskIdStr, int mainTaskId) {
        this.peckId = peckId;
        this.sonTaskIdStr = sonTaskIdStr;
        this.mainTaskId = mainTaskId;
    }

    public UploadStartDailyTaskInfo(int peckId, String sonTaskIdStr, int mainTaskId, String sonTaskInteractionIdStr) {
        this.peckId = peckId;
        this.sonTaskIdStr = sonTaskIdStr;
        this.mainTaskId = mainTaskId;
        this.sonTaskInteractionIdStr = sonTaskInteractionIdStr;
    }

    /**
     * A single int goes to taskDataId only, so peckId and mainTaskId stay 0.
     */
    public UploadStartDailyTaskInfo(int taskDataId) {
        this.taskDataId = taskDataId;
    }

    /**
     * Two ints go to apiDownloadId and upType, not to peckId or mainTaskId; new
     * UploadStartDailyTaskInfo(5, 1) sets apiDownloadId to 5 and upType to 1.
     */
    public UploadStartDailyTaskInfo(int apiDownloadId , int upType) {
        this.apiDownloadId = apiDownloadId;
        this.upType = upType;
    }

    /**
     * Leaves mainTaskId at 0, unlike the first two constructors.
     */
    public UploadStartDailyTaskInfo(int peckId, String sonTaskIdStr, String sonTaskInteractionIdStr, int apiDownloadTaskId,int apiDownloadId) {
        this.peckId = peckId;
        this.sonTaskIdStr = sonTaskIdStr;
        this.sonTaskInteractionIdStr = sonTaskInteractionIdStr;
        this.apiDownloadTaskId = apiDownloadTaskId;
        this.apiDownloadId = apiDownloadId;
    }
}
