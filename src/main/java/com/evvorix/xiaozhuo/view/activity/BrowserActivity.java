/*
 * Hosts a web page in the X5 WebView. The page is opened with a "url" extra and with flags that
 * decide cookie syncing, share options, download routing and which screen opens on close. onCreate
 * reads those extras, configures the settings, installs the clients from setupWebViewClients and
 * the JsBridge, and then loads the page with extraHeaders. Later navigations pass through
 * shouldOverrideUrlLoading, which reloads network URLs with a Referer taken from payUrl and hands
 * other schemes to outside apps. Download links, whether from the download listener or scraped
 * from page HTML by getDocument, reach the task screens once via EventBus. Share actions load an
 * icon bitmap on the single-thread executor and pass it to shareHandler on the main thread.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.utils.AppHelper;
import com.evvorix.xiaozhuo.utils.DeviceUtils;
import com.evvorix.xiaozhuo.utils.ImageSaver;
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.ShareUtils;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;

/**
 * Page state lives in fields set from the intent in onCreate and read later by the listeners, the
 * bridge and finish. The finish override at the end of the class runs on every close path here,
 * including bridge calls, the QQ delay and the download hand-off.
 */
public class BrowserActivity extends BaseActivity implements BaseView {

    @BindView(R.id.my_progress_bar)
    ProgressBar myProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.browser_back)
    ImageView browserBack;
    @BindView(R.id.browser_close)
    ImageView browserClose;
    @BindView(R.id.browser_title)
    TextView browserTitle;
    @BindView(R.id.browser_share)
    ImageView browserShare;

    /**
     * Created only when the intent asks for sharing and null otherwise, so clickEvent, the cancel
     * button and onBackPressed all test it before use.
     */
    private PopupWindow sharePopup;
    // 文件选择回调
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Selects the EventBus event name for a task download (values 1 to 5). The value 10 makes
     * finish open MyDoubleCardActivity; 0 is the default when the extra is absent.
     */
    private int downloadType;
    // 是否我们自己的下载任务
    private boolean isOurDownload = false;
    // 是否下载过
    private boolean downloadStarted = false;

    // 线程池对象
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    // 分享图标
    private String shareIconUrl = "";
    // 分享链接
    private String shareLinkUrl = "";
    // 分享标题
    private String shareTitle = "";
    // 分享描述
    private String shareDescription = "";
    // 页面来源参数
    private String extraData;
    // 获取跳转微信支付的参数
    private HashMap<String, String> extraHeaders = new HashMap<String, String>();
    // 当前页面地址（JS桥只为我们自己域名下的页面做事）
    private volatile String pageUrl = "";

    /**
     * Moves share requests to the main thread once the executor has a bitmap ready. msg.obj always
     * carries the 150x150 icon, and msg.what selects both the share target and where the text
     * comes from.
     */
    @SuppressLint("HandlerLeak")
    private WeakActivityHandler shareHandler = new WeakActivityHandler(BrowserActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Cases 1 and 2 come from the popup buttons and use the share fields read from
                    // the intent in onCreate, so they share the page the activity was opened with.
                    ShareUtils.shareWebPage("分享至好友", shareLinkUrl, shareTitle, shareDescription, (Bitmap) msg.obj);
                    break;
                case 2:
                    ShareUtils.shareWebPage("分享至朋友圈", shareLinkUrl, shareTitle, shareDescription, (Bitmap) msg.obj);
                    break;
                case 3:
                    // Cases 3 and 4 come from the bridge's shareToWechat, which packs link, title
                    // and description into the message Bundle; a missing key falls back to an
                    // empty string.
                    Bundle bagLinkUrl = msg.getData();
                    String linkUrl = bagLinkUrl.getString("url", "");
                    String title = bagLinkUrl.getString("title", "");
                    String desc = bagLinkUrl.getString("desc", "");
                    ShareUtils.shareWebPage("分享至好友", linkUrl, title, desc, (Bitmap) msg.obj);
                    break;
                case 4:
                    Bundle bagLinkUrlCicrle = msg.getData();
                    String linkUrlCircle = bagLinkUrlCicrle.getString("url", "");
                    String titleCirlce = bagLinkUrlCicrle.getString("title", "");
                    String descCirlce = bagLinkUrlCicrle.getString("desc", "");
                    ShareUtils.shareWebPage("分享至朋友圈", linkUrlCircle, titleCirlce, descCirlce, (Bitmap) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so every view bound above must already be in the
        // window by then, or the fields stay unset.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The "url" extra is required: when it is missing, trim() throws and the activity never
        // shows.
        String url = intent.getStringExtra("url").trim();

        // 注册监听软键盘事件
        KeyboardHeightObserver.create(this).attachListener();
        // 处理软键盘事件
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 下载任务类型
        downloadType = intent.getIntExtra("type", 0);
        // 下载任务
        isOurDownload = intent.getBooleanExtra("isOurDownload", false);
        intent.getStringExtra("markedWords");
        // 是否我们自己的接口
        boolean isOurUrl = intent.getBooleanExtra("isOurUrl", false);
        // 是否展示分享
        boolean isShare = intent.getBooleanExtra("isShare", false);
        // 来到浏览器的配置
        extraData = intent.getStringExtra("extraData");

        // 分享
        if (isShare) {
            // 分享标题
            shareTitle = intent.getStringExtra("shareTitle");
            // 分享图标
            shareIconUrl = intent.getStringExtra("shareIconUrl");
            // 分享描述
            shareDescription = intent.getStringExtra("shareDescription");
            // 分享链接
            shareLinkUrl = intent.getStringExtra("shareLinkUrl");
            // 分享图层设置
            showSharePopup(shareIconUrl);
        }

        // 设置焦点
        mWebView.requestFocusFromTouch();
        // 设置客户端
        setupWebViewClients();
        // 封装设置特性
        WebSettings webSetting = mWebView.getSettings();
        // 支持JS
        webSetting.setJavaScriptEnabled(true);
        // 添加一个对象，让JS可以访问该对象的方法
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        // 启动插件
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // 设置加载进来的页面自适应手机屏幕
        webSetting.setUseWideViewPort(true);

        //设置是否能访问本地文件
        webSetting.getAllowFileAccess();
        // 启动DOM存储API
        webSetting.setDomStorageEnabled(true);
        // 设置应用程序缓存大小
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置应用程序缓存文件路径
        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // 设置允许访问文件数据
        webSetting.setAllowFileAccess(true);
        // 启动应用程序缓存API
        webSetting.setAppCacheEnabled(true);
        // 允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        webSetting.setSupportZoom(true);


        // 5.0以上按兼容模式加载混合内容
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // On API levels above LOLLIPOP, compatibility mode lets some http resources load
            // inside https pages instead of being blocked.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.getSettings().setBuiltInZoomControls(true); //support zoom

        // 此方法是webView的post请求以后,进行下载.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // Only the first download of a task-owned page is routed to a task;
                // downloadStarted blocks repeats. Every other download, including all downloads
                // when isOurDownload is false, opens in an outside app through ACTION_VIEW.
                if (isOurDownload && !downloadStarted) {
                    downloadStarted = true;
                    // 通知对应的下载任务
                    Bundle bag = new Bundle();
                    // The event name is "isOurDownload" followed by the type number, so type 3
                    // posts "isOurDownload3" with the URL under "downloadUrl". A type outside 1 to
                    // 5 posts nothing but still closes the screen.
                    if (downloadType == 1) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload1", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 2) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload2", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 3) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload3", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 4) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload4", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 5) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload5", bag);
                        EventBus.getDefault().post(event);
                    }
                    // Closing goes through this class's finish override, so extraData or a type of
                    // 10 may open another screen as this one closes.
                    finish();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        // 如果是自己的口子，统一同步Cookie
        if (isOurUrl) {
            // Cookies are pushed before loadUrl at the end of onCreate, so the very first request
            // already carries the stored session.
            syncCookies(url);
        }

        // 根据当前域名设置支付请求的Referer
        if (url.contains("devfront.webapp.example")) {
            payUrl = Uri.parse(url).getScheme() + "://devh5pay.webapp.example";
        } else if (url.contains("prefront.webapp.example")) {
            payUrl = Uri.parse(url).getScheme() + "://priapi.webapp.example";
        } else if (url.contains("front.webapp.example")) {
            payUrl = Uri.parse(url).getScheme() + "://api.webapp.example";
        } else {
            payUrl = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
        }

        // 覆盖微信请求对应的Referer
        extraHeaders.put("X-Requested-With", "");
        // 加载URL
        pageUrl = url;
        // The header map sent here has only X-Requested-With; Referer is added later by
        // shouldOverrideUrlLoading, so the first request has no Referer and every reload afterward
        // carries it.
        mWebView.loadUrl(url, extraHeaders);
    }

    private void showSharePopup(String shareIconUrl) {
        // Showing the share button is paired with creating sharePopup below, so a visible button
        // always has a popup for clickEvent to show.
        browserShare.setVisibility(View.VISIBLE);

        // 加载分享弹窗布局
        View popView = LayoutInflater.from(BrowserActivity.this).inflate(R.layout.popup_receive_pkg_to_friends, (ViewGroup) getWindow().getDecorView(), false);
        // 创建PopupWindow实例,宽高均为MATCH_PARENT
        sharePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置layout在PopupWindow中显示的布局
        sharePopup.setContentView(popView);
        // 设置动画
        sharePopup.setAnimationStyle(R.style.pop_fade_anim_style);
        // 设置触摸外面时消失
        sharePopup.setOutsideTouchable(true);
        // Clipping is turned off so the full-screen popup may extend past the window bounds,
        // covering the system bars as well.
        sharePopup.setClippingEnabled(false);

        TextView weChat = popView.findViewById(R.id.to_wechat_message);
        TextView circle = popView.findViewById(R.id.to_wechat_circle);
        Button cancel = popView.findViewById(R.id.btn_cancel);

        // 点击弹窗背景关闭
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the popup's root view close it, while the share and cancel views handle
                // their own taps with the listeners below.
                sharePopup.dismiss();
            }
        });

        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs on the main thread before any work is queued, so nothing
                // is loaded and no message is sent when the client is missing.
                if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                    ToastHelper.showBottomToast("您还未安装微信客户端！");
                    return;
                }
                // Glide's submit().get() blocks until the bitmap is ready, so the load runs on the
                // single-thread executor. Shares tapped in quick succession run one after another
                // in tap order.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.request.BaseRequestOptions requestOptions = new RequestOptions();
                        requestOptions.centerCrop();
                        try {
                            // The icon is requested center-cropped at 150 by 150 pixels. A failed
                            // or interrupted load ends in the catch, which shows the failure toast
                            // on the UI thread instead of sending a message.
                            Bitmap bitmap = com.bumptech.glide.Glide.with(BrowserActivity.this).asBitmap().load(shareIconUrl).apply(requestOptions).submit(150, 150).get();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = bitmap;
                            shareHandler.sendMessage(message);
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showBottomToast("分享失败，请稍后重试");
                                }
                            });
                        }
                    }
                });
            }
        });

        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the friend button; it differs only in message code 2, which the
                // handler routes to the circle target.
                if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                    ToastHelper.showBottomToast("您还未安装微信客户端！");
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        com.bumptech.glide.request.BaseRequestOptions requestOptions = new RequestOptions();
                        requestOptions.centerCrop();
                        try {
                            Bitmap bitmap = com.bumptech.glide.Glide.with(BrowserActivity.this).asBitmap().load(shareIconUrl).apply(requestOptions).submit(150, 150).get();
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = bitmap;
                            shareHandler.sendMessage(message);
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showBottomToast("分享失败，请稍后重试");
                                }
                            });
                        }
                    }
                });
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only dismisses; the popup object is kept so the share button
                // can show it again.
                if (sharePopup != null) {
                    sharePopup.dismiss();
                }
            }
        });
    }

    // 同步Cookie，第一次直接登录
    private void syncCookies(String url) {
        // 获取cookie管理类
        CookieManager cookieManager = CookieManager.getInstance();
        // 删除cookie，并更新内存中的cookie
        cookieManager.removeAllCookie();
        // 获取已保存的cookie
        Iterable<Cookie> dbList = MyApplicationLike.getCookies();
        // 逐个同步到cookie
        for (Cookie c : dbList) {
            // Only name and value are kept from each stored cookie. Each one is rewritten with the
            // domain from ApiUrls, so its original path, expiry and secure flag are dropped, and
            // it becomes visible to that domain and its subdomains.
            String cookieString = c.name() + "=" + c.value() + ";Domain=" + ApiUrls.getDomain();
            //  把cookies交给cookieManager管理
            cookieManager.setCookie(url, cookieString);
        }
    }

    // H5交互JS的逻辑
    private class JsBridge {
        /**
         * 从页面内容中获取APK的路径，然后下载
         */
        @JavascriptInterface
        public void getDocument(String document) {
            // Any index or substring failure, for example a key without a comma after it, lands in
            // the catch and shows the toast that asks for a normal download.
            try {
                if (document.contains("apkUrl")) {
                    // Parsing expects the HTML to hold "apkUrl":"value" with a comma right after
                    // the closing quote. The 8-character quoted key plus 2 skips the colon and the
                    // opening quote, and the -1 before the comma drops the closing quote, so
                    // "apkUrl":"abc", yields abc.
                    int startApkUrl = document.indexOf("\"apkUrl\"") + 8 + 2;
                    int endApkUrl = document.indexOf(",", startApkUrl) - 1;
                    String apkUrl = document.substring(startApkUrl, endApkUrl);
                    if (!"".equals(apkUrl)) {
                        // A non-empty match is routed like a listener download and is subject to
                        // the same once-only downloadStarted rule.
                        returnApkUrlToTask(apkUrl);
                    }
                }
            } catch (Exception e) {
                ToastHelper.showBottomToast("获取链接失败，请点击普通下载");
            }
        }

        @JavascriptInterface
        public void openCPLTask(String taskId) {
            // 跳转APP的CPL任务
            if (!"".equals(taskId) && isOurPage()) {
                // taskId must be a decimal integer string; a non-numeric id makes parseInt throw
                // instead of opening the task.
                TaskActivity.Companion.launch(BrowserActivity.this, -5, Integer.parseInt(taskId));
            }
        }

        @JavascriptInterface
        public String getUUID() {
            // Pages outside the app's domain get an empty string instead of the device identifier.
            if (!isOurPage()) {
                return "";
            }
            return DeviceUtils.getDeviceUuid();
        }

        @JavascriptInterface
        public void openWechat() {
            if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                ToastHelper.showBottomToast("您还未安装微信客户端！");
                return;
            }
            // 跳转微信
            if (BrowserActivity.this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                // The null check on the launch intent covers a client that reports as installed
                // but has no launcher entry; in that case only the toast is shown.
                startActivity(MyApplicationLike.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            } else {
                ToastHelper.showBottomToast("您还未安装微信客户端！");
            }
        }

        @JavascriptInterface
        public void saveImage(final String base64, final String message) {
            // Bridge calls can arrive off the main thread, so the domain check reads the volatile
            // pageUrl and the decoding and gallery save are moved onto the UI thread.
            if (!isOurPage()) {
                return;
            }
            // 切换到主线程执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 解码Base64图片
                        byte[] byteArray = Base64.decode(base64, Base64.NO_WRAP);
                        // 保存图片为到本地
                        ImageSaver.saveBitmapToGallery(BrowserActivity.this, BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
                        // An empty message suppresses the success toast; any decode or save
                        // exception shows the failure toast instead.
                        if (!"".equals(message)) {
                            ToastHelper.showBottomToast(message);
                        }
                    } catch (Exception e) {
                        ToastHelper.showBottomToast("保存图片失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void jumpWalletFragment() {
            // The "fragment" event with value 3 is posted before finish, and finish here is this
            // class's override, so extraData or a type of 10 can still open another screen.
            Bundle bag = new Bundle();
            // 跳转到我的钱包界面
            bag.putInt("fragment", 3);
            EventBusEntity event = new EventBusEntity("fragment", bag);
            EventBus.getDefault().post(event);
            finish();
        }

        @JavascriptInterface
        public void closeCurrentUI() {
            // Lets the page close the screen; the finish override decides whether another screen
            // opens.
            finish();
        }

        @JavascriptInterface
        public void shareToWechat(String type, final String imageUrl, final String title, final String desc, final String linkUrl) {
            // type selects the target: "wx" uses message code 3, "circle" uses code 4, and any
            // other value is only echoed back in a toast. The image comes from imageUrl, not
            // shareIconUrl. The text travels in the message Bundle because the handler's fields
            // hold only the intent's share data.
            switch (type) {
                case "wx":
                    if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                        ToastHelper.showBottomToast("您还未安装微信客户端！");
                        return;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            com.bumptech.glide.request.BaseRequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            try {
                                // Same blocking 150x150 load as the popup buttons, run on the
                                // executor. On failure no message is sent and the failure toast
                                // appears.
                                Bitmap bitmap = com.bumptech.glide.Glide.with(BrowserActivity.this).asBitmap().load(imageUrl).apply(requestOptions).submit(150, 150).get();
                                Message message = Message.obtain();
                                message.what = 3;
                                message.obj = bitmap;
                                Bundle bag = new Bundle();
                                bag.putString("url", linkUrl);
                                bag.putString("title", title);
                                bag.putString("desc", desc);
                                message.setData(bag);
                                shareHandler.sendMessage(message);
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showBottomToast("分享失败，请稍后重试");
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "circle":
                    if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                        ToastHelper.showBottomToast("您还未安装微信客户端！");
                        return;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            com.bumptech.glide.request.BaseRequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            try {
                                // Identical to the "wx" branch except for message code 4, which
                                // the handler sends to the circle target.
                                Bitmap bitmap = com.bumptech.glide.Glide.with(BrowserActivity.this).asBitmap().load(imageUrl).apply(requestOptions).submit(150, 150).get();
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = bitmap;
                                Bundle bag = new Bundle();
                                bag.putString("url", linkUrl);
                                bag.putString("title", title);
                                bag.putString("desc", desc);
                                message.setData(bag);
                                shareHandler.sendMessage(message);
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showBottomToast("分享失败，请稍后重试");
                                    }
                                });
                            }
                        }
                    });
                    break;
                default:
                    ToastHelper.showBottomToast(type);
                    break;
            }
        }
    }

    // 当前页面是否我们自己域名下的页面（与同步Cookie的Domain一致）
    private boolean isOurPage() {
        // A host passes when it equals ApiUrls.getDomain() or ends with a dot followed by that
        // domain. With domain d.com, the hosts d.com and m.d.com pass, while xd.com and a URL with
        // no host fail. onPageStarted keeps pageUrl current, and openCPLTask, getUUID and
        // saveImage call this before acting.
        String host = Uri.parse(pageUrl).getHost();
        return host != null && (host.equals(ApiUrls.getDomain()) || host.endsWith("." + ApiUrls.getDomain()));
    }

    // 将下载链接交给对应的任务，否则交由系统打开
    public void returnApkUrlToTask(final String url) {
        // 切换到主线程执行
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same routing as the download listener: the first routed URL posts the
                // typed event and closes the screen, and later URLs or non-task pages open in an
                // outside app through ACTION_VIEW.
                if (isOurDownload && !downloadStarted) {
                    downloadStarted = true;
                    // 通知对应的下载任务
                    Bundle bag = new Bundle();
                    if (downloadType == 1) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload1", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 2) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload2", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 3) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload3", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 4) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload4", bag);
                        EventBus.getDefault().post(event);
                    } else if (downloadType == 5) {
                        bag.putString("downloadUrl", url);
                        EventBusEntity event = new EventBusEntity("isOurDownload5", bag);
                        EventBus.getDefault().post(event);
                    }
                    finish();
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * This value is used only until onCreate assigns payUrl from the loaded URL. It is then sent
     * as the Referer header on every network navigation.
     */
    private String payUrl = "http://devh5pay.webapp.example";

    // 设置客户端
    private void setupWebViewClients() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs accepted by MiscUtils.containsClickAction get the default handling. Every
                // other branch below returns true, so this method decides all remaining
                // navigations itself.
                if (MiscUtils.containsClickAction(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // 处理非网络请求URL
                if (url.startsWith("weixin://wap/pay?")) {
                    // 当使用微信支付的时候，走系统逻辑
                    Intent intent = new Intent();
                    // Pay links open in an outside app. If no app can handle the link, the
                    // exception is printed and the page stays where it is.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("mqqwpa://") || url.startsWith("mqqapi://")) {
                    // QQ链接交由系统打开
                    if (isQQClientAvailable(BrowserActivity.this)) {
                        // QQ links open only when one of the two QQ packages is installed, and the
                        // screen then closes 3000 ms later through the finish override. When the
                        // check fails, the link is still consumed and nothing opens.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        // 跳转QQ，在三秒后自动关闭
                        WeakActivityHandler weakActivityHandler = new WeakActivityHandler(BrowserActivity.this);
                        weakActivityHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                    }
                    return true;
                } else if (URLUtil.isNetworkUrl(url)) {
                    // 跳转交易获取参数，标准H5支付方式
                    extraHeaders.put("Referer", payUrl);
                    // 重新加载当前页面
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("pinduoduo://")) {
                    // 已安装拼多多时通知任务完成
                    if (AppHelper.isPackageInstalled(BrowserActivity.this, "com.xunmeng.pinduoduo")) {
                        Bundle bag = new Bundle();
                        EventBusEntity event = new EventBusEntity("finishBagsPinduoduoTask", bag);
                        EventBus.getDefault().post(event);
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    try {
                        // Any other scheme is handed to the system. If no app can handle it, the
                        // exception is printed and the link is dropped.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // On the app-market page tested here, the page's full html innerHTML is sent back
                // through the "android" name registered in onCreate, and getDocument scrapes the
                // APK link from it.
                if (url.startsWith("https://a.app.qq.com")) {
                    view.loadUrl("javascript:window.android.getDocument(document.getElementsByTagName('html')[0].innerHTML);");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Records the new URL for isOurPage. The placeholder title stays until
                // onReceivedTitle replaces it.
                pageUrl = s;
                if (browserTitle != null) {
                    browserTitle.setText("加载中...");
                }
            }

            //处理https请求
            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
                // 开启JS
                webview.getSettings().setJavaScriptEnabled(true);
            }

            @Override
            public void onLoadResource(WebView webview, String s) {
                super.onLoadResource(webview, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }
        });

        // 带进度条的WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (browserTitle != null) {
                    // The title bar follows whatever title the current page reports, replacing the
                    // loading placeholder set in onPageStarted.
                    browserTitle.setText(title);
                }
                super.onReceivedTitle(webView, title);
            }


            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(webView, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (myProgressBar != null) {
                    // Progress 100 hides the bar with GONE. Lower values update the progress and
                    // make the bar visible only when it is currently INVISIBLE.
                    if (newProgress == 100) {
                        myProgressBar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == myProgressBar.getVisibility()) {
                            myProgressBar.setVisibility(View.VISIBLE);
                        }
                        myProgressBar.setProgress(newProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            // 5.0+
            @Override
            public boolean onShowFileChooser(WebView mWebView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Mode 1 is the multiple-selection mode. EXTRA_ALLOW_MULTIPLE is added only on API
                // 18 and above, where it exists.
                boolean multiple = false;
                // 1 表示多选模式
                if (fileChooserParams.getMode() == 1)
                    multiple = true;

                // The callback is kept so onActivityResult can answer it; request code 111 links
                // this chooser to that result.
                BrowserActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                if (multiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                intent.setType("*/*");

                startActivityForResult(Intent.createChooser(intent, "获取文件"), 111);
                return true;
            }
        });
    }


    // 判断QQ是否安装
    public boolean isQQClientAvailable(Context context) {
        // Scans every installed package. A case-insensitive match on either QQ package name
        // returns true; a null list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }



    @OnClick({R.id.browser_back, R.id.browser_close, R.id.browser_refresh, R.id.browser_share})
    public void clickEvent(View v) {
        // Back steps one page through history when it can and closes otherwise. Close always
        // finishes. Share shows the popup only if onCreate created one.
        switch (v.getId()) {
            case R.id.browser_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); //goBack()表示返回mWebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.browser_close:
                finish();
                break;
            case R.id.browser_refresh:
                // 获取可见区域后刷新页面
                View decorView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Reload repeats the current page through the WebView itself, so the headers from
                // extraHeaders are not passed again explicitly.
                mWebView.reload();
                break;
            case R.id.browser_share:
                // 分享图层展示
                if (sharePopup != null) {
                    sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open popup is dismissed first in both branches. Only when no popup is showing does
        // back step through history or close the screen.
        if (mWebView.canGoBack()) {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                mWebView.goBack(); //goBack()表示返回mWebView的上一页面
            }
        } else {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Teardown blanks the page, clears history, detaches the view from its parent and then
            // destroys it, because the WebView API expects destroy to come after the view has left
            // the hierarchy.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清空历史记录
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    public void clearWebViewCache() {
        // 缓存目录去掉末尾的"cache"后拼接WebView的Local Storage目录
        File localStorageDir = new File(getCacheDir().getAbsolutePath().substring(0, getCacheDir().getAbsolutePath().length() - 5)
                + "app_webview/Local Storage");
        // The path is built by trimming the 5 characters of the final "cache" segment: a cache dir
        // of /data/user/0/p/cache gives /data/user/0/p/app_webview/Local Storage.
        if (localStorageDir.exists()) {
            deleteFile(localStorageDir);
        }
    }

    /**
     * Deletes depth-first: a directory's children go first because File.delete removes only empty
     * directories, and then the file or directory itself is deleted.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
            }
            file.delete();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Supplies a plain BasePresenter to the base class's hook; this activity has no presenter
        // logic of its own.
        return new BasePresenter<>();
    }

    @Override
    protected BaseView createView() {
        // The activity acts as its own BaseView.
        return this;
    }

    @Override
    protected int getLayoutId() {
        // activity_browser must contain every view id bound and clicked above.
        return R.layout.activity_browser;
    }

    @Override
    public void finish() {
        // When extraData is "peck_one", this posts a select-tab-0 dispatch and starts
        // MainActivity. A type of 10 opens MyDoubleCardActivity before closing, and all other
        // cases simply close.
        if ("peck_one".equals(extraData)) {
            // 跳转至主页相应的Fragment
            EventDispatcher.postSelectTab0(0);
            Intent intent = new Intent(BrowserActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (downloadType == 10) {
            // 打开我的双卡页面
            Intent intent = new Intent(BrowserActivity.this, MyDoubleCardActivity.class);
            startActivity(intent);
            super.finish();
        } else{
            super.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 111 with RESULT_OK delivers files. Any other result, including a cancel,
        // answers the callback with null so the page is not left waiting.
        if(requestCode == 111 && resultCode == RESULT_OK) {

            // A multiple selection returns no single data URI but a ClipData list, whose item URIs
            // are copied in order; two picked files give an array of length 2. If there is no
            // ClipData either, null is sent.
            if (intent.getData() == null) {
                if (filePathCallback != null) {
                    ClipData clipData = intent.getClipData();
                    Uri[] clipResults = null;
                    if (clipData != null) {
                        clipResults = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            clipResults[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    filePathCallback.onReceiveValue(clipResults);
                }
                return;
            }
            if (filePathCallback != null) {
                // A single pick is wrapped in a one-element array, the shape the callback expects.
                Uri result = intent.getData();
                Uri[] results = {result};
                filePathCallback.onReceiveValue(results);
            }

        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }

    }
}
