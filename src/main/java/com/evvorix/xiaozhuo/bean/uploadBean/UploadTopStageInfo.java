/*
 * Holds an app id and a stage, both strings, set by the constructor and later readable or
 * replaceable through getters and setters.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadTopStageInfo extends UploadBaseInfo {
    private String appId;
    private String stage;

    public UploadTopStageInfo(String appId, String stage) {
        this.appId = appId;
        this.stage = stage;
    }

    public String getAppId() {
        return appId;
    }

    public String getStage() {
        return stage;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }
}
