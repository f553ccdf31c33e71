/*
 * Describes one installed app by name, package name, two timestamps and an int flag, and can be
 * passed between Android components through a Parcel. writeToParcel writes the five fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order, with
 * CREATOR calling that constructor. Any field that is added or reordered must therefore be changed
 * in both methods together, or values are read into the wrong fields.
 */
package com.evvorix.xiaozhuo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {

    private String appName;

    private String appPackageName;

    private long firstInstallTime;

    private long lastUpdateTime;

    /**
     * Kept as an int, written and read with writeInt and readInt; no range check is made.
     */
    private int isSystem;//是否是系统应用

    public AppInfo(String appName, String appPackageName, long firstInstallTime, long lastUpdateTime, int isSystem) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.isSystem = isSystem;
    }

    public AppInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }


    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }


    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing name or package survives the round trip as null.
        dest.writeString(this.appName);
        dest.writeString(this.appPackageName);
        dest.writeLong(this.firstInstallTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.isSystem);
    }

    protected AppInfo(Parcel in) {
        this.appName = in.readString();
        this.appPackageName = in.readString();
        this.firstInstallTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.isSystem = in.readInt();
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            // Creates an array of nulls of the requested size, as the Parcelable array contract
            // requires.
            return new AppInfo[size];
        }
    };
}
