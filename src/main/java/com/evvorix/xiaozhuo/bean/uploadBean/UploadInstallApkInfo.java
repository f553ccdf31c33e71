/*
 * Wraps a list of InstallApkInfo entries, stored by reference, with the inherited device fields.
 */
package com.evvorix.xiaozhuo.bean.uploadBean;

import com.evvorix.xiaozhuo.bean.InstallApkInfo;

import java.util.List;

public class UploadInstallApkInfo   extends UploadBaseInfo {
    public List<InstallApkInfo> checkInstallTask;

    public UploadInstallApkInfo(List<InstallApkInfo> checkInstallTask) {
        this.checkInstallTask = checkInstallTask;
    }
}
