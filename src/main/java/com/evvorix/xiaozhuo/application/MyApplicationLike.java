/*
 * Sets up the app process at startup: onCreate stores the static context, loads the number font
 * and builds the shared OkHttp client in every process, then, only in the main process, reads the
 * version name and starts Umeng preInit and SdkInitHelper. SDKs tied to the privacy agreement
 * start only in actionInitPrivacySDK, which initUmeng calls when the stored agreement flag is
 * already true. That method sets the shared download directory, registers the WeChat API, runs
 * Umeng and speech SDK init on a background thread, prepares WebView, reads the OAID, starts the
 * ad SDKs and, last, turns off screen adaptation for SDK activities. Static fields expose the
 * context, cookie cache, WeChat API, font and download path to the rest of the app.
 */
package com.evvorix.xiaozhuo.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.android.walle.WalleChannelReader;

import com.byazt.agw.JumpUnknownSourceActivity;
import com.byazt.ox.Stub_Activity;
import com.byazt.ox.Stub_SingleTask_Activity;
import com.byazt.ox.Stub_SingleTask_Activity_T;
import com.byazt.ox.Stub_Standard_Activity;
import com.byazt.ox.Stub_Standard_Activity_T;
import com.byazt.ox.Stub_Standard_Landscape_Activity;
import com.byazt.ox.Stub_Standard_Portrait_Activity;
import com.byazt.pzw.AppDetailInfoActivity;
import com.byazt.pzw.AppPrivacyPolicyActivity;
import com.byazt.qco.JumpKllkActivity;
import com.cy.sdk.a_2;
import com.cy.sdk.SdkManager;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.commonsdk.UMConfigure;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.MyRecyclerViewHeader;
import com.evvorix.xiaozhuo.utils.OAIDUtils;
import com.evvorix.xiaozhuo.utils.PersistentCookieJar;
import com.evvorix.xiaozhuo.utils.SdkInitHelper;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.ads.AdSdkInitializer;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyApplicationLike extends Application {
    public static final String TAG = "Tinker.SampleApplicationLike";

    static {
        // Set in a static initializer, before any instance exists, so every SmartRefreshLayout
        // created later gets this header and a scaled ball-pulse footer in the main color.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MyRecyclerViewHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            BallPulseFooter footer = new BallPulseFooter(context);
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            footer.setAnimatingColor(context.getResources().getColor(R.color.colorMain));
            return footer;
        });
    }

    /**
     * Assigned in onCreate; null before that.
     */
    public static MyApplicationLike sApplication;
    private static Context appContext;
    private static SetCookieCache cookieCache;

    /**
     * Filled only by actionInitPrivacySDK, so it stays null until the user has agreed to the
     * privacy terms.
     */
    public static String downloadPath;
    public static IWXAPI mWxApi;
    /**
     * Holds the package versionName, not the numeric version code, and is set only in the main
     * process.
     */
    public static String versionCode;
    /**
     * Passed to WalleChannelReader as the default channel when the package carries none.
     */
    public static final String type = "1";
    public static Typeface mTypeface;

    /**
     * Turns off AutoSize screen adaptation for stub, jump and download activities of the bundled
     * SDKs, and for each voice activity the speech SDK lists, so those screens keep their own
     * sizing.
     */
    private void configureAdaptation() {
        AutoSizeConfig.getInstance()
                .getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                .addCancelAdaptOfActivity(Stub_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                .addCancelAdaptOfActivity(TTDelegateActivity.class)
                .addCancelAdaptOfActivity(JumpKllkActivity.class)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);

        // Voice activities are not known at compile time, so they are read from the SDK and
        // cancelled one at a time.
        for (Class<?> voiceActivityClass : SpeechVoiceSdk.getAdManger().getVoiceActivityClassList()) {
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(voiceActivityClass);
        }
    }

    /**
     * Builds the client handed to OkHttpUtils; its cookie jar combines the in-memory cookieCache
     * exposed by getCookies with a shared-preferences persistor.
     */
    private void initOkHttp() {
        cookieCache = new SetCookieCache();
        SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(this);
        PersistentCookieJar cookieJar = new PersistentCookieJar(cookieCache, cookiePersistor);

        OkHttpClient client;
        // IsNoProxy defaults to true, so unless it is saved as false the client ignores any system
        // proxy; the two branches differ only in that proxy setting.
        if ((Boolean) SpUtil.get("IsNoProxy", true)) {
            client = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY) //代理
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar) //cookie 持久化
                    .addInterceptor(chain -> {
                        Request originalRequest = chain.request();
                        // Replaces each request's User-Agent with the X5 WebView default agent,
                        // URL-encoded as UTF-8 so non-ASCII characters stay valid in a header; a
                        // null agent becomes an empty value. It reads appContext, which onCreate
                        // sets before building this client.
                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", (WebSettings.getDefaultUserAgent(appContext) == null ? "" : URLEncoder.encode(WebSettings.getDefaultUserAgent(appContext), "UTF-8")));
                        Request newRequest = requestBuilder.build();
                        return chain.proceed(newRequest);
                    })
                    .build();
        } else {
            client = new OkHttpClient.Builder()
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar) //cookie 持久化
                    .addInterceptor(chain -> {
                        Request originalRequest = chain.request();
                        Request.Builder requestBuilder = originalRequest.newBuilder()
                                .removeHeader("User-Agent")
                                .addHeader("User-Agent", (WebSettings.getDefaultUserAgent(appContext) == null ? "" : URLEncoder.encode(WebSettings.getDefaultUserAgent(appContext), "UTF-8")));
                        Request newRequest = requestBuilder.build();
                        return chain.proceed(newRequest);
                    })
                    .build();
        }

        OkHttpUtils.initClient(client);
    }

    /**
     * On Android 10 and later, asks two sources for the OAID; the first stores its value under
     * both oaid and aaid, the second stores its OAID and AAID separately. Each writes only a
     * non-empty OAID that differs from the stored one, so a repeated answer does not rewrite
     * preferences.
     */
    private void initOaid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                UMConfigure.getOaid(this, oaid -> {
                    if (!TextUtils.isEmpty(oaid) && !oaid.equals(SpUtil.get("oaid", ""))) {
                        SpUtil.put("oaid", oaid);
                        SpUtil.put("aaid", oaid);
                    }
                });
                OAIDUtils demoHelper = new OAIDUtils(_supplier -> {
                    if (_supplier != null && _supplier.getOAID() != null && !"".equals(_supplier.getOAID())
                            && !_supplier.getOAID().equals(SpUtil.get("oaid", ""))) {
                        SpUtil.put("oaid", _supplier.getOAID());//保存oaid
                        SpUtil.put("aaid", _supplier.getAAID());
                    }
                });
                demoHelper.getDeviceIds(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private void initUmeng() {
        // preInit runs on every main-process start, while the full privacy-bound setup waits for
        // the stored agreement flag, which defaults to false.
        UMConfigure.preInit(MyApplicationLike.this, "YOUR_UMENG_APPKEY", WalleChannelReader.getChannel(this, type));
        //用户已同意协议时才初始化隐私相关SDK
        if ((Boolean) SpUtil.get("isAgreeUserAgreement", false)) {
            actionInitPrivacySDK();
        }
    }

    /**
     * Runs on the background thread started in actionInitPrivacySDK, not on the main thread.
     */
    private void initSpeechSdk() {
        SdkManager sdkManager = SdkManager.getInstance();
        a_2.b builder = new a_2.b();
        builder.j(false);
        builder.m("悬赏任务");
        builder.k("YOUR_MEDIA_ID");
        builder.l(1);
        sdkManager.init(this, builder.i());
    }

    /**
     * Returns the application context, not an activity; null until onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Null until initOkHttp has run; returns the same cache instance the client's cookie jar was
     * built with.
     */
    public static SetCookieCache getCookies() {
        return cookieCache;
    }

    /**
     * Called only from actionInitPrivacySDK, so mWxApi stays null until the user has agreed; the
     * same app id creates and registers the API.
     */
    private void registerWxApi() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 用户同意隐私协议后初始化各SDK
     */
    public void actionInitPrivacySDK() {
        // downloadPath must be set before it is copied into the static downloadDir of both
        // download services below.
        FileDownloader.setup(this);

        //下载路径
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // If the app's downloads directory is unavailable or does not exist, falls back to a fixed
        // path under external storage.
        if (externalFilesDir != null && externalFilesDir.exists()) {
            downloadPath = externalFilesDir.getAbsolutePath();  //正常路径
        } else {
            downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/xzzq";
        }
        MyDownloadService.downloadDir = downloadPath;
        MyDownloadService2.downloadDir = downloadPath;

        registerWxApi();

        //线程中初始化各个sdk
        new Thread(() -> {
            // These three run in parallel with the rest of this method, so nothing after start()
            // may assume they have finished.
            c.d.a.b.g(MyApplicationLike.this);
            UMConfigure.init(MyApplicationLike.this, "YOUR_UMENG_APPKEY", WalleChannelReader.getChannel(this, type), UMConfigure.DEVICE_TYPE_PHONE, "");
            initSpeechSdk();
        }).start();

        webViewSetPath(this);

        initOaid();

        AdSdkInitializer.initialize(this);

        // Runs last, after AdSdkInitializer, as the final step of this method.
        configureAdaptation();
    }

    /**
     * 获取进程名
     */
    public String getProcessName(Context context) {
        // Scans the running processes for this pid; returns null if the context is null or no
        // entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 判断是否为主进程 true为主进程 false为非主进程
     */
    public boolean isMainProcess() {
        // The main process is the one named exactly after the package; a missing entry or any
        // lookup error returns false, which skips the main-process setup in onCreate.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        try {
            if (am != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        return getApplicationInfo().packageName.equals(info.processName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before initOkHttp, because the client's interceptor reads appContext for the
        // User-Agent.
        appContext = this.getApplicationContext();
        sApplication = this;

        // Loaded in every process, unlike the setup inside the isMainProcess check below.
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/number_style.ttf");

        //网络库 初始化
        initOkHttp();

        // Version lookup and SDK setup run only in the main process; other processes get just the
        // font and the HTTP client.
        if (isMainProcess()) {

            try {
                // On failure versionCode stays null and startup continues.
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            } catch (Exception e) {
                e.printStackTrace();
            }

            //UMeng初始化
            initUmeng();

            SdkInitHelper.getInstance().init(MyApplicationLike.this);
        }


    }

    /**
     * 设置多进程webview的数据目录
     */
    public void webViewSetPath(Context context) {

        // Starts loading the X5 kernel with empty callbacks, then on API 28 and later gives each
        // non-default process its own WebView data directory, since Android 9 does not let
        // processes share one.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        });

        if (Build.VERSION.SDK_INT >= 28) {

            String processName = getProcessName(context);

            // Compares against the package name, so only the default process keeps the shared data
            // directory.
            if (!"com.evvorix.xiaozhuo".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

}
