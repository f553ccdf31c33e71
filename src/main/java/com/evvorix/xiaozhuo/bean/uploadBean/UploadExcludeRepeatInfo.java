/*
 * Holds the same five app fields as UploadAppInfo, but as public fields with no accessors, plus
 * the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadExcludeRepeatInfo extends UploadBaseInfo {
    /**应用名称*/
    public String appName;
    /**包名*/
    public String appPackageName;
    /**第一次安装的时间*/
    public long firstInstallTime;
    /**最后一次更新的时间（也就是用户安装别的更加高版本的时间）*/
    public long lastUpdateTime;
    /**是否是系统应用*/
    public int isSystem;

    /**
     * Copies all five values unchanged; no field is validated or derived.
     */
    public UploadExcludeRepeatInfo(String appName, String appPackageName, long firstInstallTime, long lastUpdateTime, int isSystem) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.isSystem = isSystem;
    }
}
