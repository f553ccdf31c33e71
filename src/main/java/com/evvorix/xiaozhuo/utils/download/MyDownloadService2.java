/*
 * Starts APK downloads and watches for a target app in a started service that is controlled only
 * by intent actions. ACTION_START downloads through the shared FileDownloader, makes one OkHttp
 * attempt if that task errors, and reports only through the EventBus events upload_progress,
 * download_pause and download_finish. ACTION_PAUSE pauses every downloader task. startListener
 * polls on a pooled thread until the watched package seems opened, then posts app_is_open, and
 * versionUpdate fetches an update APK and opens the installer. The watched package and the
 * volatile appOpened flag are shared by requests and polling threads, and onDestroy sets the flag
 * to end polling.
 */
package com.evvorix.xiaozhuo.utils.download;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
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

public class MyDownloadService2 extends Service {
    public static String downloadDir = MyApplicationLike.downloadPath;
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    /**
     * Declared volatile so a polling thread sees a true written by another loop or by onDestroy on
     * the main thread.
     */
    private volatile boolean appOpened=false;
    private FileDownloader downloader;
    /**
     * Holds the FileInfo of the latest ACTION_START. The callbacks use their own final copy, not
     * this field.
     */
    private FileInfo fileInfo;
    /**
     * Replaced only when an intent carries a non-null packageName extra, so it persists across
     * requests.
     */
    private String targetPackageName;
    /**
     * True from acceptance of a version update until its download succeeds or fails. A
     * versionUpdate intent arriving in that window is ignored.
     */
    private boolean updating;

    /**
     * Takes the process-wide FileDownloader, allows 8 concurrent network threads and binds its
     * download service before any task is created.
     */
    public MyDownloadService2() {
        downloader= FileDownloader.getImpl();
        downloader.setMaxNetworkThreadCount(8);
        downloader.bindService();
    }



    /**
     * On Android 8.0 and later this creates the high-importance download channel, shows
     * notification id 1 in the foreground, and posts a callback that removes it 600 ms later. On
     * older versions it does nothing.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("download", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
             Notification notification = new Notification.Builder(getApplicationContext(), "download")
                    .build();
            startForeground(1,notification);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                }
            }, 600);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws; only startService intents drive this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Setting the flag stops any polling loop at its next check, so loops do not keep running
        // after the service is destroyed.
        appOpened = true;
        super.onDestroy();
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Repeated on every command, so each request briefly re-enters the foreground.
        startForegroundNotification();
        if (intent != null) {
            if (intent.getStringExtra("packageName") != null) {
                targetPackageName=intent.getStringExtra("packageName");
            }
            if ("ACTION_START".equals(intent.getAction())) {

                // The request's FileInfo goes into both the field and a final local. The callbacks
                // read the local, so a later start request cannot change what they report.
                final FileInfo fileInfo = this.fileInfo = ( FileInfo) intent.getSerializableExtra("fileInfo");
                if (fileInfo != null) {
                    final com.liulishuo.filedownloader.BaseDownloadTask task = downloader.create(fileInfo.getUrl().trim());
                    // Saved as downloadDir/<fileName>.apk; the OkHttp fallback writes the same
                    // name.
                    task.setPath(downloadDir + File.separator + fileInfo.getFileName() + ".apk");
                    task.setAutoRetryTimes(3); // 失败就重新下载三次
                    task.setListener(new FileDownloadListener() {
                        // A URL not starting with http gets a short toast and nothing more.
                        // Otherwise one full OkHttp download is tried.
                        @Override
                        protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                            Logger.error("error   :"+e.toString()+"    "+fileInfo.getFileName());
                            if(!fileInfo.getUrl().startsWith("http")&&!fileInfo.getUrl().startsWith("https")){
                                ToastUtils.showShort("下载链接错误，请联系客服");

                            }else {
                                OkHttpUtils.get().url(fileInfo.getUrl().trim())
                                        .build().execute(new FileCallBack(downloadDir, fileInfo.getFileName()+".apk") {
                                    // Fallback success and failure post download_finish and
                                    // download_pause, the same empty-bundle events the
                                    // FileDownloader callbacks use.
                                    @Override
                                    public void onResponse(File file, int id) {
                                        Bundle bundle = new Bundle();
                                        EventBusEntity entity = new EventBusEntity("download_finish", bundle);
                                        EventBus.getDefault().post(entity);
                                    }

                                    // Fallback progress is posted as upload_progress with an int
                                    // percent under progress, the same shape as progress() below.
                                    @Override
                                    public void inProgress(float progress, long total, int id) {
                                        Logger.error("okhttp progress"+progress+"   https"+fileInfo.getFileName());

                                        if(total==-1){
                                            progress = progress * total / fileInfo.getLength();
                                        }
                                        Bundle bundle = new Bundle();

                                        bundle.putInt("progress", (int) (100 * progress));

                                        EventBusEntity entity = new EventBusEntity("upload_progress", bundle);
                                        EventBus.getDefault().post(entity);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Logger.error("okhttp  error:"+e.toString());
                                        Bundle bundle = new Bundle();
                                        EventBusEntity entity = new EventBusEntity("download_pause", bundle);
                                        EventBus.getDefault().post(entity);
                                    }
                                });
                            }
                        }

                        @Override
                        protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                            Logger.error("connected");
                        }

                        // Posts upload_progress with the int percentage done. With 300 of 1200
                        // bytes it is 300 / 1200 * 100 = 25. When totalBytes is -1, the fileInfo
                        // length is the divisor, so 300 bytes of a 600-byte length gives 50.
                        @Override
                        protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                            Logger.error(soFarBytes+"    "+totalBytes+"    progress");
                            new Intent("ACTION_UPDATE");
                            int progress = (int)  ((double) soFarBytes / (totalBytes == -1 ?  (int)fileInfo.getLength() : totalBytes) * 100.0);
                            Bundle bundle = new Bundle();

                            bundle.putInt("progress", progress);

                            EventBusEntity entity = new EventBusEntity("upload_progress", bundle);
                            EventBus.getDefault().post(entity);
                        }

                        @Override
                        protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger.error("pending");
                        }


                        // Posts download_pause with an empty bundle, such as when ACTION_PAUSE
                        // pauses this task.
                        @Override
                        protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            Logger.error("paused");
                            Bundle bundle = new Bundle();
                            EventBusEntity entity = new EventBusEntity("download_pause", bundle);
                            EventBus.getDefault().post(entity);
                        }

                        // The download_finish event carries an empty bundle, so receivers get
                        // neither the file nor the package from it.
                        @Override
                        protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                            Bundle bundle = new Bundle();
                            EventBusEntity entity = new EventBusEntity("download_finish", bundle);
                            EventBus.getDefault().post(entity);
                        }

                        @Override
                        protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                            Logger.error("warn");
                        }
                    });
                    task.start();
                    // Clears the stop flag, so a polling loop that is already running keeps
                    // polling.
                    appOpened = false;


                }
            }
            if ("ACTION_PAUSE".equals(intent.getAction())) {
                // Pauses all tasks of the shared FileDownloader; each paused task posts
                // download_pause.
                downloader.pauseAll();
            }
            if ("startListener".equals(intent.getAction())) {

                // Polls every 2 seconds until the target app is detected as opened
                appOpened = false;
                // Each startListener request adds its own loop to the cached pool. All loops read
                // the one appOpened flag, so one detection stops them all.
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (!appOpened){
                            SystemClock.sleep(2000);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                try {
                                    // On API 22 and later the app counts as opened once its
                                    // last-used time exceeds startTaskTime times 1000. A
                                    // startTaskTime of 90 is compared with 90000, and a missing
                                    // extra compares with 0.
                                    if (AppHelper.getLastTimeUsed(targetPackageName)> intent.getLongExtra("startTaskTime",0L)*1000) {
                                        Bundle bundle = new Bundle();
                                        EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                                        EventBus.getDefault().post(entity);
                                       appOpened = true;
                                    }
                                } catch (Exception e) {
                                    // An exception from the usage check ends the loop without
                                    // posting app_is_open.
                                    appOpened = true;
                                }
                            } else {
                                ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
                                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
                                // Before API 22, the first entry of the running-process list is
                                // compared with the watched package.
                                String packageName = runningAppProcessInfos.get(0).processName;
                                if (!"".equals(targetPackageName) && packageName.equals(targetPackageName)) {
                                    Bundle bundle = new Bundle();
                                    EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                                    EventBus.getDefault().post(entity);
                                    appOpened = true;
                                    // The continue returns to the while check, which exits because
                                    // the flag is now true.
                                    continue;
                               }
                                // Otherwise it scans up to 100 running services for a process name
                                // containing the watched package.
                                List<ActivityManager.RunningServiceInfo> appProcessList = activityManager.getRunningServices(100);
                                for (int i = 0; i < appProcessList.size(); i++) {
                                    if (appProcessList.get(i).process.contains(targetPackageName)) {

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
                });
            }
            // The flag is set before the task is queued, so duplicate requests are dropped even
            // while the first still waits on the single-thread scheduler.
            if ("versionUpdate".equals(intent.getAction()) && !updating) {
                updating = true;
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        updating = true;
                        String url = intent.getStringExtra("url");
                        // Always saves to downloadDir under the fixed name xzzq.apk.
                        OkHttpUtils.get().url(url).build().execute(new FileCallBack(downloadDir, "xzzq.apk") {
                            @Override
                            public void onResponse(File file, int id) {
                                updating = false;
                                Logger.debug("下载完成");
                                if (file.toString().endsWith(".apk")) {

                                    Intent i = new Intent();
                                    i.setAction(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                          Uri  contentUri = FileProvider.getUriForFile(MyApplicationLike.getContext(), "com.evvorix.xiaozhuo.fileprovider", file);
                                                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                    } else {
                                        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                    }
                                    // 加入新的 flag
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // NEW_TASK is required when starting an activity from a
                                    // service context.
                                    startActivity(i);
                                }

                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                Bundle bundle = new Bundle();
                                // Update progress goes out as a versionUpdate event. For example,
                                // 0.3 becomes 30 under key progress.
                                bundle.putInt("progress", (int) (100 * progress));
                                EventBusEntity entity = new EventBusEntity("versionUpdate", bundle);
                                EventBus.getDefault().post(entity);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.error(e.toString());
                                // Resetting on failure lets a later versionUpdate request start
                                // over.
                                updating = false;
                            }
                        });

                    }
                });
            }
        }
        // The system may recreate the service after killing it and deliver a null intent, which
        // the check at the top skips.
        return Service.START_STICKY;
    }


}
