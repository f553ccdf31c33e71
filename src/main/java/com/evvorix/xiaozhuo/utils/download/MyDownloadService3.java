/*
 * Android service that runs downloads and reports their state as EventBusEntity events on the
 * default EventBus. onStartCommand dispatches on the intent action: ACTION_START downloads the APK
 * described by a FileInfo extra through FileDownloader and falls back to OkHttpUtils on error,
 * ACTION_PAUSE pauses downloads, startListener polls every two seconds on listenerExecutor until
 * the target package is seen in use, and versionUpdate downloads the update APK on singleExecutor
 * and opens the installer. The volatile appOpened flag, written by commands and onDestroy, is what
 * ends the polling loop. Each create and start command briefly shows a foreground notification.
 */
package com.evvorix.xiaozhuo.utils.download;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.utils.AppHelper;
import com.evvorix.xiaozhuo.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyDownloadService3 extends Service {
    /**
     * Read once when the class loads; reassigning MyApplicationLike.downloadPath later does not
     * change this field.
     */
    public static String downloadPath = MyApplicationLike.downloadPath;
    private FileDownloader downloader;
    private FileInfo fileInfo;
    private String targetPackage;
    /**
     * Volatile because it is written on the main thread and read by the polling loop on the
     * listener thread; true makes that loop exit at its next check.
     */
    private volatile boolean appOpened = false;
    public static boolean serviceRunning;
    /**
     * Guards against a second update download while one is running; both OkHttp outcomes clear it.
     */
    private boolean versionUpdating;
    public static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * With a single thread, a listener queued while another polls starts only after the first
     * exits, and then sees whatever appOpened value the first left behind.
     */
    private static final ScheduledThreadPoolExecutor listenerExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Configures the shared FileDownloader with eight network threads and binds it; onDestroy
     * unbinds it.
     */
    public MyDownloadService3() {
        downloader = FileDownloader.getImpl();
        downloader.setMaxNetworkThreadCount(8);
        downloader.bindService();
    }

    /**
     * Binding is not supported, so callers drive the service only through startService with one of
     * the actions below.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Stops any polling loop before the downloader is unbound.
        appOpened = true;
        downloader.unBindService();
        super.onDestroy();
    }

    /**
     * Actions are tested with separate ifs, so at most one branch matches an intent. START_STICKY
     * means the system may restart the service with a null intent, which the null check absorbs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        if (intent != null) {
            // The package name is overwritten only when the extra is present, so a startListener
            // command can rely on a name sent with an earlier command.
            if (intent.getStringExtra("packageName") != null) {
                targetPackage = intent.getStringExtra("packageName");
            }
            if ("ACTION_START".equals(intent.getAction())) {
                final FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
                this.fileInfo = fileInfo;
                Logger.debug("11apk下载地址 = " + downloadPath + File.separator + fileInfo.getFileName() + ".apk");
                BaseDownloadTask aTask;
                if (fileInfo != null) {
                    aTask = downloader.create(fileInfo.getUrl().trim());
                    // The file goes to downloadPath/<fileName>.apk, e.g. name "game" becomes
                    // ".../game.apk".
                    aTask.setPath(downloadPath + File.separator + fileInfo.getFileName() + ".apk");
                    // FileDownloader retries up to three times before calling error.
                    aTask.setAutoRetryTimes(3);
                    aTask.setListener(new FileDownloadListener() {
                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                            Logger.error("connected");
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            int length;
                            // A total of -1 means the server did not report a size, so the length
                            // stored in FileInfo is used instead.
                            if (totalBytes == -1) {
                                length = (int) fileInfo.getLength();
                            } else {
                                length = totalBytes;
                            }
                            // Percent in whole numbers: 5,000,000 of 20,000,000 bytes gives 0.25 *
                            // 100 = 25.
                            int progress = (int) ((double) soFarBytes / (double) length * 100);
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", progress);
                            // Progress is posted under the key "upload_progress"; subscribers
                            // match on this string, so it must stay in step with them.
                            EventBusEntity entity = new EventBusEntity("upload_progress", bundle);
                            EventBus.getDefault().post(entity);
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger.error("paused");
                            Bundle bundle = new Bundle();
                            EventBusEntity entity = new EventBusEntity("download_pause", bundle);
                            EventBus.getDefault().post(entity);
                        }

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger.error("pending");

                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            Bundle bundle = new Bundle();
                            EventBusEntity entity = new EventBusEntity("download_finish", bundle);
                            EventBus.getDefault().post(entity);
                            Logger.error("完成1");
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            Logger.error("error   :" + e.toString() + "    " + fileInfo.getContentType());
                            if (fileInfo.getUrl().startsWith("http") || fileInfo.getUrl().startsWith("https")) {
                                // Retry the download with OkHttp
                                OkHttpUtils
                                        .get()
                                        .url(fileInfo.getUrl().trim())
                                        .build()
                                        .execute(new FileCallBack(downloadPath, fileInfo.getFileName() + ".apk") {
                                            @Override
                                            public void inProgress(float progress, long total, int id) {
                                                Logger.error("okhttp progress" + progress + "   https" + fileInfo.getContentType());
                                                if (total == -1) {
                                                    progress = progress * total / fileInfo.getLength();
                                                }
                                                Bundle bundle = new Bundle();
                                                // The callback's progress is treated as a fraction,
                                                // so 0.42 is posted as 42, matching the percent
                                                // scale of the FileDownloader branch.
                                                bundle.putInt("progress", (int) (progress * 100));
                                                EventBusEntity entity = new EventBusEntity("upload_progress", bundle);
                                                EventBus.getDefault().post(entity);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Logger.error("okhttp  error:" + e.toString());
                                                Bundle bundle = new Bundle();
                                                // A failed fallback is reported with the same
                                                // download_pause event as a pause, so subscribers
                                                // cannot tell the two apart.
                                                EventBusEntity entity = new EventBusEntity("download_pause", bundle);
                                                EventBus.getDefault().post(entity);
                                            }

                                            @Override
                                            public void onResponse(File response, int id) {
                                                Bundle bundle = new Bundle();
                                                EventBusEntity entity = new EventBusEntity("download_finish", bundle);
                                                EventBus.getDefault().post(entity);
                                                Logger.error("完成2");
                                            }
                                        });
                            } else {
                                ToastUtils.showShort("下载链接错误，请联系客服");
                            }
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            Logger.error("warn");
                        }
                    });
                    // The task starts asynchronously and its listener methods report back later.
                    aTask.start();
                    //开启监听
                    appOpened = false;
                }
            }
            if ("ACTION_PAUSE".equals(intent.getAction())) {
                // Pauses every FileDownloader task, not only the one this service started.
                downloader.pauseAll();
            }
            if ("startListener".equals(intent.getAction())) {
                // Cleared before queuing so the new loop polls even if an earlier one had ended.
                appOpened = false;
                listenerExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (!appOpened) {
                            // Sleeps before each check, so the first check happens two seconds
                            // after the loop starts.
                            SystemClock.sleep(2 * 1000);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                try {
                                    long lastTimeUsed = AppHelper.getLastTimeUsed(targetPackage);
                                    // startTaskTime is in seconds and is scaled to milliseconds,
                                    // e.g. 100 becomes 100,000; with the default 0, any recorded
                                    // use of the package counts as opened.
                                    if (lastTimeUsed > intent.getLongExtra("startTaskTime", 0) * 1000L) {
                                        Bundle bundle = new Bundle();
                                        EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                                        EventBus.getDefault().post(entity);
                                        appOpened = true;
                                    }
                                } catch (Exception e) {
                                    // Any exception from the usage lookup ends the loop without
                                    // posting app_is_open.
                                    appOpened = true;
                                }
                            } else {
                                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                                // On older releases the first process in the running list is
                                // treated as the foreground one.
                                String runningActivity = activityManager.getRunningAppProcesses().get(0).processName;
                                if (!"".equals(targetPackage) && runningActivity.equals(targetPackage)) {
                                    Bundle bundle = new Bundle();
                                    EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                                    EventBus.getDefault().post(entity);
                                    appOpened = true;
                                } else {
                                    // Fall back to checking the running services of the target package
                                    List<ActivityManager.RunningServiceInfo> appProcesses = activityManager.getRunningServices(100);
                                    for (int i = 0; i < appProcesses.size(); i++) {
                                        if (appProcesses.get(i).process.contains(targetPackage)) {
                                            Bundle bundle = new Bundle();
                                            EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                                            EventBus.getDefault().post(entity);
                                            appOpened = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
            if ("versionUpdate".equals(intent.getAction())) {
                if (!versionUpdating) {
                    versionUpdating = true;
                    singleExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The URL is read on the executor thread from the intent captured from
                            // onStartCommand.
                            String url = intent.getStringExtra("url");
                            OkHttpUtils
                                    .get()
                                    .url(url)
                                    .build()
                                    .execute(new FileCallBack(downloadPath, "xzzq.apk") {
                                        @Override
                                        public void inProgress(float progress, long total, int id) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("progress", (int) (progress * 100));
                                            EventBusEntity entity = new EventBusEntity("versionUpdate", bundle);
                                            EventBus.getDefault().post(entity);
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Logger.error(e.toString());
                                            versionUpdating = false;
                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            // Cleared first so another update can be requested
                                            // even if launching the installer fails.
                                            versionUpdating = false;
                                            Logger.debug("下载完成");
                                            if (response.toString().endsWith(".apk")) {
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    // setFlags replaces all existing flags, so the
                                                    // grants and NEW_TASK must be added after it.
                                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                    Uri contentUri = FileProvider.getUriForFile(MyApplicationLike.getContext(), "com.evvorix.xiaozhuo.fileprovider", response);
                                                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                                } else {
                                                    intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                                                }
                                                // Needed because the activity is started from a
                                                // Service context, which has no task of its own.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        }
        return START_STICKY;
    }

    /**
     * On Android O and later this creates the minimum-importance "download" channel, enters the
     * foreground with notification id 1 and leaves it again after 600 ms; on earlier releases it
     * does nothing.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel("download", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            Notification.Builder builder = new Notification.Builder(MyApplicationLike.getContext(), "download");
            Notification notification = builder.build();
            startForeground(1, notification);

            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // since the callers are onCreate and onStartCommand.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                }
            }, 600);
        }

    }
}
