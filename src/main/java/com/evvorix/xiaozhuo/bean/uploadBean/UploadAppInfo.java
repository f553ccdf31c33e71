/*
 * Describes one installed app by its name, package, install and update times and a system flag,
 * with plain getters and setters. It also inherits the device fields of UploadBaseInfo, which are
 * read once when each instance is built.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

public class UploadAppInfo extends UploadBaseInfo {

    /**应用名称*/
    private String appName;
    /**包名*/
    private String appPackageName;
    /**第一次安装的时间*/
    private long firstInstallTime;
    /**最后一次更新的时间（也就是用户安装别的更加高版本的时间）*/
    private long lastUpdateTime;
    /**是否是系统应用*/
    private int isSystem;

    /**
     * Stores the values as given. The two times are long values in whatever unit the caller
     * supplies, and isSystem is an int flag rather than a boolean.
     */
    public UploadAppInfo(String appName, String appPackageName, long firstInstallTime, long lastUpdateTime, int isSystem) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.isSystem = isSystem;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Each setter replaces one field and leaves the inherited device fields as they were captured
     * at construction.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
