/*
 * Pairs a text pid with an int actionType, both fixed at construction, plus the inherited device
 * fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadBagsTryPlayTaskStatusBean extends UploadBaseInfo {
    private String pid;
    private  int actionType;

    public UploadBagsTryPlayTaskStatusBean(String pid, int actionType) {
        this.pid = pid;
        this.actionType = actionType;
    }

}
