/*
 * Pairs a taskDataId with a mobile to sync, both readable and replaceable through getters and
 * setters, along with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadCplSyncAccountInfo  extends UploadBaseInfo {


    private int taskDataId;
    private String synMobile;

    /**
     * Neither value is checked, so a null synMobile is kept as is.
     */
    public UploadCplSyncAccountInfo(int taskDataId, String synMobile) {
        this.taskDataId = taskDataId;
        this.synMobile = synMobile;
    }

    public String getSynMobile() {
        return synMobile;
    }

    public int getTaskDataId() {
        return taskDataId;
    }

    public void setSynMobile(String synMobile) {
        this.synMobile = synMobile;
    }

    public void setTaskDataId(int taskDataId) {
        this.taskDataId = taskDataId;
    }

}
