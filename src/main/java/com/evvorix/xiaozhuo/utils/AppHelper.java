/*
 * Static helpers that start the download services, find, install, open and uninstall apps, and
 * read usage stats, clipboard, network and calendar state. Download calls reach the services only
 * through intents: each builds an Intent with an action plus the fileInfo and packageName extras
 * and passes it to startService, so ordering and progress are kept in the service. Downloaded apks
 * are found by item name under MyDownloadService.downloadDir, while installed apps are found by
 * package name or by label. Methods without a Context use the application context from
 * Utils.getApp().
 */
package com.evvorix.xiaozhuo.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.evvorix.xiaozhuo.utils.download.FileInfo;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2;

import java.io.File;
import java.util.List;

/**
 * 应用相关: 安装/打开/卸载, 下载服务 (MyDownloadService) 的动作, 使用时长 (UsageStats), 剪贴板, 网络.
 * Apks are downloaded to MyDownloadService.downloadDir as "name.apk" ("name.apk.temp" while loading).
 */
public class AppHelper {
    /**
     * Authority given to FileProvider.getUriForFile. A FileProvider must be declared for exactly
     * this authority, or getUriForFile throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.evvorix.xiaozhuo.fileprovider";

    private static Context app() {
        return Utils.getApp();
    }

    // ---------- 下载 ----------

    /**
     * Sends action ("ACTION_START"/"ACTION_PAUSE") with the file and package to MyDownloadService2, whose
     * "upload_progress" / "download_pause" / "download_finish" events the task screens wait for.
     */
    public static void sendDownloadAction(Context context, String action, FileInfo fileInfo, String packageName) {
        // Defaults to MyDownloadService2. startDownload makes the same call aimed at
        // MyDownloadService.
        sendDownloadAction(context, MyDownloadService2.class, action, fileInfo, packageName);
    }

    private static void sendDownloadAction(Context context, Class<?> service, String action, FileInfo fileInfo, String packageName) {
        // A null context is ignored quietly, so a detached page gets neither an error nor a
        // service start.
        if (context == null) return;
        Intent intent = new Intent(context, service);
        intent.setAction(action);
        intent.putExtra("fileInfo", fileInfo);
        intent.putExtra("packageName", packageName);
        // If the service is already running, startService delivers the intent to that running
        // instance's onStartCommand, so repeated start or pause actions reach the same service.
        context.startService(intent);
    }

    /** CPLTaskFragment's download: MyDownloadService, whose "downloadMsg" event and ACTION_UPDATE broadcast it waits for. */
    public static void startDownload(Context context, String action, FileInfo fileInfo, String packageName) {
        sendDownloadAction(context, MyDownloadService.class, action, fileInfo, packageName);
    }

    /**
     * Despite its name, this sends no broadcast: it starts MyDownloadService2 exactly like
     * sendDownloadAction.
     */
    public static void sendBroadcastAction(Context context, String action, FileInfo fileInfo, String packageName) {
        sendDownloadAction(context, action, fileInfo, packageName);
    }

    public static void pauseDownload(Context context) {
        // Both extras are null, so the pause intent carries only its action string.
        sendDownloadAction(context, "ACTION_PAUSE", null, null);
    }

    /** 停止下载服务 */
    public static void releaseDownload(Context context) {
        if (context == null) return;
        // Stops only MyDownloadService2. A MyDownloadService started by startDownload or
        // startDownloadListener keeps running.
        context.stopService(new Intent(context, MyDownloadService2.class));
    }

    /** The service polls until the app is opened after startTaskTime (seconds), then broadcasts "isOpen". */
    public static void startDownloadListener(Context context, String packageName, long startTaskTime) {
        // The default service here is MyDownloadService.
        startDownloadListener(context, MyDownloadService.class, packageName, startTaskTime);
    }

    /** MyDownloadService2's listener posts EventBus "app_is_open" instead (NewScreenShotTaskFragment). */
    public static void startDownloadListener(Context context, Class<?> service, String packageName, long startTaskTime) {
        if (context == null) return;
        Intent intent = new Intent(context, service);
        intent.setAction("startListener");
        intent.putExtra("packageName", packageName);
        intent.putExtra("startTaskTime", startTaskTime);
        context.startService(intent);
    }

    private static File apkFile(String name) {
        // For the name "game" this is downloadDir + "/game.apk", the finished file. The
        // ".apk.temp" partner is handled only by deleteApkFiles.
        return new File(MyDownloadService.downloadDir + File.separator + name + ".apk");
    }

    public static boolean isApkExists(Context context, String itemName) {
        // The context is not used. Only the file under downloadDir is checked, and an empty name
        // gives false without touching the disk.
        return !TextUtils.isEmpty(itemName) && apkFile(itemName).exists();
    }

    /** Its callers poll with a package name until the app is there: true once it is installed. */
    public static boolean isApkExists(String packageName) {
        // Unlike the two-argument overload, this asks the PackageManager instead of looking in the
        // download directory.
        return isPackageInstalled(app(), packageName);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both when there was no file and when the delete failed, so callers cannot
        // tell the two cases apart.
        return file.exists() && file.delete();
    }

    /** 删除 name.apk 与 name.apk.temp */
    public static void deleteApkFiles(String itemName) {
        if (TextUtils.isEmpty(itemName)) return;
        // Removes both the finished apk and the partial .temp file, so a later download starts
        // from nothing.
        deleteFile(MyDownloadService.downloadDir + File.separator + itemName + ".apk");
        deleteFile(MyDownloadService.downloadDir + File.separator + itemName + ".apk.temp");
    }

    /** 重新下载前清掉上次的文件 */
    public static void resetDownloadState(String itemName) {
        deleteApkFiles(itemName);
    }

    // ---------- 安装 / 打开 / 卸载 ----------

    public static void installApkFile(Context context, File file) {
        // A missing context or file returns quietly, without starting any installer.
        if (context == null || file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** 已下载 name.apk 时安装, 返回是否有文件 */
    public static boolean installApkIfExists(Context context, String itemName) {
        // Checks the same apkFile path used below, so the install starts only for a file that
        // existed at that moment.
        if (!isApkExists(context, itemName)) return false;
        installApkFile(context, apkFile(itemName));
        return true;
    }

    public static boolean installApk(Context context, String itemName) {
        return installApkIfExists(context, itemName);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // Flags 0 is enough, because only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 按应用名 (label) 查是否已安装 */
    public static boolean isAppInstalled(Context context, String appName) {
        if (context == null || TextUtils.isEmpty(appName)) return false;
        PackageManager pm = context.getPackageManager();
        // Loads every installed app and compares the label text exactly, so "WeChat" and "WeChat "
        // differ; the first equal label returns true.
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo info : apps) {
            if (appName.equals(String.valueOf(pm.getApplicationLabel(info)))) return true;
        }
        return false;
    }

    public static boolean checkAppInstalled(Context context, String appName) {
        return isAppInstalled(context, appName);
    }

    /** null when the app is not installed or has no launcher activity */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return null;
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** 打开应用, 返回是否打开了 */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = getLaunchIntent(context, packageName);
        // With no launch intent, nothing is started and false is returned.
        if (intent == null) return false;
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean openApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static void uninstallApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return;
        // ACTION_DELETE with a "package:" Uri only opens the system uninstall confirmation; the
        // user still decides.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 本应用回到前台 */
    public static void bringToFront(Context context) {
        Intent intent = getLaunchIntent(context, context.getPackageName());
        if (intent == null) return;
        // These flags match what a tap on the launcher icon uses, so an existing task of this app
        // comes forward instead of a new one starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /** The app's external data directory exists once it has been opened. */
    public static boolean hasExternalDataDir(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        // The path is <external storage root>/Android/data/<packageName>.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
        return dir.exists();
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE tells the settings screen whose notification settings to show, here
        // this app's.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    // ---------- 使用时长 ----------

    public static boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the usage-stats op mode for this uid and package as a value
        // instead of throwing.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName());
        // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED read as no permission.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private static UsageStats usageStats(String packageName) {
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null || TextUtils.isEmpty(packageName)) return null;
        long now = System.currentTimeMillis();
        // Looks back 7 days, that is 7 × 24 × 3600 × 1000 = 604,800,000 ms before now.
        // INTERVAL_BEST lets the system choose the buckets.
        List<UsageStats> list = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 7L * 24 * 3600 * 1000, now);
        if (list == null) return null;
        UsageStats found = null;
        for (UsageStats stats : list) {
            // Several buckets can name the same package, and the one with the latest lastTimeUsed
            // is kept. For example, buckets last used at 1000 and 5000 ms give the 5000 one.
            if (packageName.equals(stats.getPackageName())
                    && (found == null || stats.getLastTimeUsed() > found.getLastTimeUsed())) {
                found = stats;
            }
        }
        return found;
    }

    /** 最近一次使用的时间 (ms), 没用过为 0 */
    public static long getLastTimeUsed(String packageName) {
        UsageStats stats = usageStats(packageName);
        // A result of 0 covers both no usage access and no use in the last 7 days.
        return stats == null ? 0 : stats.getLastTimeUsed();
    }

    /** 前台时长 (ms) */
    public static long getForegroundTime(String packageName) {
        UsageStats stats = usageStats(packageName);
        // This is the foreground time of the single chosen bucket, not a sum over every bucket in
        // the 7 days.
        return stats == null ? 0 : stats.getTotalTimeInForeground();
    }

    // ---------- 其他 ----------

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; pasting gives the text itself.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no active network. isConnected requires the
        // network to be usable now, not merely connecting.
        return info != null && info.isConnected();
    }

    /** 删除标题为 title 的日历提醒 */
    public static void deleteCalendarEvents(String title) {
        try {
            // Deletes every calendar event whose title equals title exactly; the title is bound
            // through the ? placeholder.
            app().getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
        } catch (Exception e) {
            // Any failure, such as missing calendar permission, is printed and swallowed, so
            // callers learn nothing of it.
            e.printStackTrace();
        }
    }
}
