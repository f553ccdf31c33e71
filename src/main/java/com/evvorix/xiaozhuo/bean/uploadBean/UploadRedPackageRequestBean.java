/*
 * Holds a packet type plus one optional set of extra values, chosen by which of four constructors
 * is called. Every constructor sets packetType, and any field a constructor does not take stays 0
 * or null.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadRedPackageRequestBean extends UploadBaseInfo {
    private int packetType;
    private String appComData;
    private int taskId;
    private int ruleId;

    public UploadRedPackageRequestBean(int packetType) {
        this.packetType = packetType;
    }

    public UploadRedPackageRequestBean(int packetType, String appComData) {
        this.packetType = packetType;
        this.appComData = appComData;
    }

    public UploadRedPackageRequestBean(int packetType, int taskId) {
        this.packetType = packetType;
        this.taskId = taskId;
    }

    public UploadRedPackageRequestBean(int packetType, int taskId, int ruleId) {
        this.packetType = packetType;
        this.taskId = taskId;
        this.ruleId = ruleId;
    }
}
