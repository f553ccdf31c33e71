/*
 * Answers whether a task app is installed, where its downloaded apk lives, and which intent opens
 * or installs it. The package checks, launching and installing are done by AppHelper. getApkFile
 * builds the path from MyDownloadService.downloadDir and the item name, and isApkDownloaded
 * rejects a null or blank name before checking that file. getInstallIntent prefers the launch
 * intent and builds an installer intent only when the apk exists. The one-line aliases all end in
 * isAppInstalled, isApkDownloaded or launchApp, so changing those changes every alias.
 */
package com.evvorix.xiaozhuo.utils.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.download.MyDownloadService
import java.io.File

/**
 * 安装/打开任务应用 (by package name); the work is AppHelper's, the apk is MyDownloadService.downloadDir/itemName.apk.
 */
object AppInstallUtils {

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String?): Boolean = AppHelper.isPackageInstalled(context, packageName)

    @JvmStatic
    fun isInstalled(context: Context?, packageName: String?): Boolean = isAppInstalled(context, packageName)

    @JvmStatic
    fun isInstalledPackage(context: Context?, packageName: String?): Boolean = isAppInstalled(context, packageName)

    @JvmStatic
    fun getApkFile(itemName: String?): File = File(MyDownloadService.downloadDir + File.separator + itemName + ".apk")

    /**
     * The blank check runs first, so a null or blank name reports false without touching the file
     * system.
     */
    @JvmStatic
    fun isApkDownloaded(itemName: String?): Boolean = !isNameBlank(itemName) && getApkFile(itemName).exists()

    /** 已下载, 待安装 */
    @JvmStatic
    fun needsInstall(itemName: String?): Boolean = isApkDownloaded(itemName)

    @JvmStatic
    fun isNameBlank(name: String?): Boolean = name.isNullOrBlank()

    /** Installed: its launch intent; else the installer for the downloaded apk; else null. */
    @JvmStatic
    fun getInstallIntent(context: Context, itemName: String?, packageName: String?): Intent? {
        // An installed app wins: its launch intent is returned even when a downloaded apk also
        // exists.
        AppHelper.getLaunchIntent(context, packageName)?.let { return it }
        // Not installed and no apk on disk gives null, and the caller has nothing to start.
        if (!isApkDownloaded(itemName)) return null
        val file = getApkFile(itemName)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, "com.evvorix.xiaozhuo.fileprovider", file)
        } else Uri.fromFile(file)
        // This MIME type is what routes the ACTION_VIEW intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }

    /** Starts the installer when the apk is there; returns whether it was. */
    @JvmStatic
    fun installApp(fragment: Fragment, itemName: String?, packageName: String?): Boolean {
        // A fragment that is not attached has no context, so it reports false and starts nothing.
        val context = fragment.context ?: return false
        return AppHelper.installApkIfExists(context, itemName)
    }

    /** 打开应用 (开始体验计时) */
    @JvmStatic
    fun openApp(context: Context?, packageName: String?): Boolean = AppHelper.launchApp(context, packageName)

    @JvmStatic
    fun launchApp(fragment: Fragment, packageName: String?): Boolean = openApp(fragment.context, packageName)

    @JvmStatic
    fun openAppByFragment(fragment: Fragment, packageName: String?): Boolean = launchApp(fragment, packageName)

    @JvmStatic
    fun startAppUsageTracking(fragment: Fragment, packageName: String?): Boolean = launchApp(fragment, packageName)

    @JvmStatic
    fun trackInstallStart(fragment: Fragment, packageName: String?): Boolean = launchApp(fragment, packageName)
}
