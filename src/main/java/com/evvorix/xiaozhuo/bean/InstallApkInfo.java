/*
 * Four public fields pairing a package name with install, task and app int values.
 */
package com.evvorix.xiaozhuo.bean;

public class InstallApkInfo {
    public String packageName;
    public int install;
    public int taskId;
    public int appId;
}
