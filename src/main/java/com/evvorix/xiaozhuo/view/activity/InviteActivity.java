/*
 * Hosts an invite web page in a Tencent X5 WebView and connects it to native sharing and
 * navigation. Page script calls the JsBridge object, exposed as "android", to close the screen,
 * open a QQ chat or the service dialog, or request a share. Share JSON is parsed by Gson into
 * InviteShareInfo, and a bottom popup offers WeChat friend, WeChat moments, QR code and link copy.
 * For WeChat shares, a 150x150 icon is loaded on a single background executor and handed to
 * mHandler with the share text. loadPage prepares the executor, clients, settings, cookies and
 * Referer before each load, and onDestroy shuts the executor down and destroys the WebView.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.InviteShareInfo;
import com.evvorix.xiaozhuo.customview.LoadingDialog;
import com.evvorix.xiaozhuo.customview.MyWebView;
import com.evvorix.xiaozhuo.view.ChannelView;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.presenter.EmptyPresenter;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.ShareUtils;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.WeakActivityHandler;
import com.evvorix.xiaozhuo.utils.view.FragmentHelper;
import com.evvorix.xiaozhuo.view.dialog.QRCodeFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cookie;

public class InviteActivity extends BaseActivity implements ChannelView {

    /**
     * Filled in by InviteActivity_ViewBinding from R.id.invite_webview, and set to null in
     * onDestroy after the view is destroyed.
     */
    @BindView(R.id.invite_webview)
    MyWebView mWebView;

    /**
     * Replaced on every showSharePopup call, so it refers to the most recently built popup,
     * whether or not that popup was shown.
     */
    private PopupWindow sharePopup;
    /**
     * Single-thread executor, created lazily by loadPage or showSharePopup; it runs the blocking
     * Glide icon loads one at a time off the main thread and is stopped with shutdownNow in
     * onDestroy.
     */
    private ExecutorService executor;
    /**
     * True when no linkUrl extra was given and the default invite page is loaded; when false, the
     * share popup hides the QR-code and link-copy buttons.
     */
    private boolean isDefalt;
    /**
     * Pending web file-chooser callback, saved by onShowFileChooser and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    TextView inviteText;
    /**
     * Sent as the Referer header with each loadPage request and with every network URL that
     * shouldOverrideUrlLoading reloads itself.
     */
    private String mReferer = "http://pay.app.example";
    /**
     * Receives the messages posted by the executor's icon-loading tasks; what 1 shares to a WeChat
     * friend and what 2 to moments, obj carries the decoded icon Bitmap and the data bundle holds
     * title, link and description.
     */
    private WeakActivityHandler mHandler = new WeakActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:
                    //微信分享好友
                    if (bundle != null) {
                        // A missing link becomes an empty string, while a missing title or
                        // description is passed on as null.
                        ShareUtils.shareWebPage("分享至好友", bundle.getString("link", ""), bundle.getString("title"), bundle.getString("description"), (Bitmap) msg.obj);
                    }
                    break;
                case 2:
                    //微信分享朋友圈
                    if (bundle != null) {
                        ShareUtils.shareWebPage("分享至朋友圈", bundle.getString("link", ""), bundle.getString("title"), bundle.getString("description"), (Bitmap) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected BaseView createView() {
        return getInviteView();
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    /**
     * Handed to the base class through createView; because it is protected, a subclass can
     * override it to supply another ChannelView.
     */
    protected ChannelView getInviteView() {
        return this;
    }

    /**
     * 判断qq是否可用
     */
    public boolean isQQClientAvailable(Context context) {
        // Scans every installed package and returns true at the first name that matches either QQ
        // package, ignoring case; a null list or no match returns false.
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


    /**
     * Its methods are callable from page script because loadPage registers an instance under the
     * name "android"; the methods that touch views post their work to runOnUiThread.
     */
    private class JsBridge {

        //网页通知客户端关闭界面
        @JavascriptInterface
        public void closeCurrentUI() {
            // Finishing the activity leads to onDestroy, which tears down the WebView and the
            // executor.
            InviteActivity.this.finish();
        }

        //网页通知客户端打开QQ聊天
        @JavascriptInterface
        public void openQQ(String value) {
            // Rejects the literal text "undefined" that a page passes for an unset variable, as
            // well as empty and null; the literal-first equals calls cannot throw on null.
            if ("undefined".equals(value) || "".equals(value) || value == null) {
                ToastUtils.showShort("数据格式错误");
            } else {
                if (isQQClientAvailable(InviteActivity.this)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + value + "&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    //当前未安装qq
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://im.qq.com/mobileqq/touch/android/"));
                    startActivity(intent);
                }
            }

        }

        //网页通知客户端打开客服弹窗
        @JavascriptInterface
        public void openServiceDialog() {
            // Posted to the UI thread because showing the dialog touches views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FragmentHelper.showServiceDialog(InviteActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void jumpToPeak() {
            // Delegates to EventDispatcher with this activity; unlike openServiceDialog, it is not
            // posted to the UI thread.
            EventDispatcher.postPeckOneAndOpenMain(InviteActivity.this);
        }

        //网页通知客户端打开分享窗口
        @JavascriptInterface
        public void shareToAndroid(final String json) {
            // Uses the same empty check as openQQ; parsing and popup creation then run on the UI
            // thread, because the PopupWindow is built and shown there.
            if ("".equals(json) || json == null || "undefined".equals(json)) {
                ToastUtils.showShort("分享数据为空");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // If json is the text null, Gson returns null; the popup is still built
                        // and shown, but each of its buttons checks shareInfo and does nothing.
                        final InviteShareInfo shareInfo = gson.fromJson(json, InviteShareInfo.class);
                        showSharePopup(shareInfo);
                        if (sharePopup != null) {
                            View rootView = getWindow().getDecorView();
                            // Anchored to the decor view at the bottom with zero offsets; since
                            // the popup is MATCH_PARENT in both directions, it covers the window.
                            sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
            }
        }

        //网页通知客户端分享给微信好友
        @JavascriptInterface
        public void shareToFriend(final String json) {
            if ("".equals(json) || json == null || "undefined".equals(json)) {
                ToastUtils.showShort("分享数据为空");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        final InviteShareInfo shareInfo = gson.fromJson(json, InviteShareInfo.class);
                        // Builds the popup and stores it in sharePopup without showing it, and the
                        // share then goes straight to WeChat; onBackPressed ignores this popup
                        // because isShowing is false.
                        showSharePopup(shareInfo);
                        if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                            ToastUtils.showShort("您还未安装微信客户端！");
                        } else {
                            if (shareInfo != null) {
                                // Runs the blocking icon load off the main thread; the result
                                // reaches mHandler as what 1 with the friend link, the same as the
                                // popup's friend button.
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        RequestOptions options = new RequestOptions();
                                        options.centerCrop();
                                        try {
                                            // get() blocks until Glide returns the icon
                                            // center-cropped to 150 by 150 pixels; a failed load
                                            // arrives as ExecutionException, and interruption by
                                            // shutdownNow arrives as InterruptedException.
                                            Bitmap bitmap = Glide.with(InviteActivity.this).asBitmap().load(shareInfo.getIconUrl()).apply(options).submit(150, 150).get();
                                            Message message = Message.obtain();
                                            message.what = 1;
                                            message.obj = bitmap;
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", shareInfo.getTitle());
                                            bundle.putString("link", shareInfo.getLinkUrlFrend());
                                            bundle.putString("description", shareInfo.getDescription());
                                            message.setData(bundle);
                                            mHandler.sendMessage(message);
                                        } catch (InterruptedException | ExecutionException e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort("分享失败，请稍后重试");
                                        }
                                    }
                                });
                            }
                        }

                    }
                });
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Answers the chooser started with request code 111: several picks come from ClipData, a
        // single pick from getData, and if neither is present results stays null; any other
        // request, or a cancelled one, sends null to the stored callback.
        super.onActivityResult(requestCode, resultCode, intent);

        // Intent data can be null
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Uri[] results = null;
            if (intent != null && intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                // For three picked files, results gets three entries, one URI per ClipData item in
                // the same order.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent != null && intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A showing share popup is dismissed first; otherwise the press steps back in web history,
        // and the activity finishes only when there is no history left.
        if (mWebView.canGoBack()) {
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            } else {
                mWebView.goBack();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘弹起时调整布局，默认隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        // The linkUrl extra chooses the page: if it is missing or empty, the default invite page
        // is loaded and isDefalt is set; otherwise the given link is loaded with isshowback=1 and
        // the source extra as location.
        if (intent != null) {
            String linkUrl = intent.getStringExtra("linkUrl");
            int location = intent.getIntExtra("source", 0);
            if (TextUtils.isEmpty(linkUrl)) {
                isDefalt = true;
                // Reads the invitePageUrl preference, falling back to the built-in default;
                // loadPage is then called again for the page under ApiUrls' base URL, and each
                // call configures the WebView again and issues its own loadUrl.
                loadPage((String) SpUtil.get("invitePageUrl", "https://activitynew.app.example/20180404/dist"));
                loadPage(ApiUrls.getBaseUrl() + "20180404/dist/");
            } else {
                isDefalt = false;
                // For a link L and source 2, this loads L?isshowback=1&location=2; a missing
                // source extra gives location=0.
                loadPage(linkUrl + "?isshowback=1&location=" + location);
            }
        }
    }



    private void loadPage(String url) {
        // Every call reinstalls the clients, settings, JsBridge and download listener, and resyncs
        // cookies, before loading url with the Referer header; only the executor creation is
        // one-time.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        mWebView.requestFocusFromTouch();
        setupWebView();
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        // Each loadPage call registers a fresh JsBridge under the same name "android".
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.getAllowFileAccess();
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 application Cache功能
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache path is the app's private cache directory, and the size set above is 8 * 1024
        // * 1024 bytes, that is 8 MiB.
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // 支持自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Applied only above Lollipop, so from API 22 on; compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置是否显示缩放按钮
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Any download the page starts is handed to the system as an ACTION_VIEW intent on
                // its URL instead of being fetched inside the WebView.
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }

        });
        // Cookies are synced before loadUrl so that the first request already carries the app's
        // cookies.
        syncCookies(url);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", mReferer);//这里放上你的referer
        mWebView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running icon load; the WebView is then blanked, its history
        // cleared, and it is detached from its parent before destroy, all before super.onDestroy.
        if (executor != null) {
            executor.shutdownNow();
        }
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * #### 同步Cookie
     */
    private void syncCookies(String url) {
        // Clears every cookie in the WebView store, then sets each cookie from
        // MyApplicationLike.getCookies for url as name=value plus the domain from
        // ApiUrls.getDomain; for a cookie token=abc and domain d, the string is
        // token=abc;Domain=d. Only the name and value are carried over, so path and expiry are
        // dropped.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        for (Cookie cookie : MyApplicationLike.getCookies()) {
            cookieManager.setCookie(url, cookie.name() + "=" + cookie.value() + ";Domain=" + ApiUrls.getDomain());
        }
    }

    /**
     * #### WebView常用配置
     */
    private void setupWebView() {
        // Called from loadPage, so a new WebViewClient and WebChromeClient are installed on every
        // load.
        mWebView.setWebViewClient(new WebViewClient() {
            /*
             * #### Hybrid模式
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Network URLs that MiscUtils marks as containing a click action get the default
                // handling; other http or https URLs are reloaded here with the Referer header.
                // Any other scheme is sent out as ACTION_VIEW, and a failure to start it is only
                // logged; returning true tells the WebView the URL was handled.
                if (URLUtil.isNetworkUrl(url)) {
                    if (MiscUtils.containsClickAction(url)) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", mReferer);//这里放上你的referer
                    webView.loadUrl(url, extraHeaders);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    InviteActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // The dialog is created on the first page start after a finish; showing is skipped
                // once the activity is finishing, so no dialog opens on a closing window.
                if (dialog == null)
                    dialog = new LoadingDialog(InviteActivity.this, InviteActivity.this.getString(R.string.loading));
                if (!InviteActivity.this.isFinishing())
                    dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissed and set to null so the next onPageStarted builds a new one; a finish
                // without a prior start does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error, so a page with a certificate problem does not
                // load.
                handler.cancel();
                view.getSettings().setJavaScriptEnabled(true);
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Apart from onShowFileChooser, each override in this client only calls super and adds
            // no behavior.
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public void onProgressChanged(WebView webview, int i) {
                super.onProgressChanged(webview, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // 模式 1 表示可多选
                final boolean allowMultiple = fileChooserParams.getMode() == 1;
                // Stores the callback for onActivityResult and asks for any MIME type with
                // ACTION_GET_CONTENT through a chooser. Multiple selection is requested only in
                // mode 1 and from API 18, where EXTRA_ALLOW_MULTIPLE exists; returning true means
                // the callback is answered later.
                InviteActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                intent.setType("*/*");
                InviteActivity.this.startActivityForResult(
                        Intent.createChooser(intent, "获取文件"),
                        111);
                return true;
            }
        });
    }

    //打开分享窗口
    private void showSharePopup(final InviteShareInfo shareInfo) {
        // Each call inflates a new full-screen popup and replaces sharePopup; the four buttons use
        // the shareInfo captured here, and the invite text comes from the inviteNormalText
        // preference, which is empty if unset.
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_share_popup, (ViewGroup) getWindow().getDecorView(), false);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopup.setContentView(popupView);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.setOutsideTouchable(true);
        // With clipping off, the popup window may extend past the screen bounds instead of being
        // clipped to them.
        sharePopup.setClippingEnabled(false);
        TextView wechatFriend = (TextView) popupView.findViewById(R.id.tv_wechat_friend);
        TextView vfriends = (TextView) popupView.findViewById(R.id.tv_vfriend);
        TextView tvQrcode = (TextView) popupView.findViewById(R.id.tv_qrcode);
        TextView tvLinkCopy = (TextView) popupView.findViewById(R.id.tv_link_copy);
        inviteText = (TextView) popupView.findViewById(R.id.invite_text);
        inviteText.setText((String) SpUtil.get("inviteNormalText", ""));
        // For a page supplied by the caller, only the two WeChat options remain.
        if (!isDefalt) {
            tvQrcode.setVisibility(View.GONE);
            tvLinkCopy.setVisibility(View.GONE);
        }
        // Created lazily, as in loadPage, so the button tasks below always find an executor.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(InviteActivity.this, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
                } else {
                    if (shareInfo != null) {
                        // Loads the icon the same way as shareToFriend; this friend share posts
                        // what 1 with the link from getLinkUrlFrend.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                RequestOptions options = new RequestOptions();
                                options.centerCrop();
                                try {
                                    Bitmap bitmap = Glide.with(InviteActivity.this).asBitmap().load(shareInfo.getIconUrl()).apply(options).submit(150, 150).get();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = bitmap;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", shareInfo.getTitle());
                                    bundle.putString("link", shareInfo.getLinkUrlFrend());
                                    bundle.putString("description", shareInfo.getDescription());
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                } catch (InterruptedException | ExecutionException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("分享失败，请稍后重试");
                                }
                            }
                        });
                    }
                }
            }
        });
        vfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplicationLike.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(InviteActivity.this, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
                } else {
                    if (shareInfo != null) {
                        // Differs from the friend share only in what 2 and the link taken from
                        // getLinkUrlCircle.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                RequestOptions options = new RequestOptions();
                                options.centerCrop();
                                try {
                                    Bitmap bitmap = Glide.with(InviteActivity.this).asBitmap().load(shareInfo.getIconUrl()).apply(options).submit(150, 150).get();
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    message.obj = bitmap;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", shareInfo.getTitle());
                                    bundle.putString("link", shareInfo.getLinkUrlCircle());
                                    bundle.putString("description", shareInfo.getDescription());
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                } catch (InterruptedException | ExecutionException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("分享失败，请稍后重试");
                                }
                            }
                        });
                    }
                }
            }
        });
        tvQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    QRCodeFragment qrCodeFragment = new QRCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", shareInfo.getQrcode());
                    qrCodeFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(qrCodeFragment, "qrcode");
                    // Adds the QR dialog as a fragment tagged qrcode, with the share's qrcode URL
                    // as its url argument; commitAllowingStateLoss commits even after state was
                    // saved, and such a transaction is not restored.
                    transaction.commitAllowingStateLoss();
                }
            }
        });
        tvLinkCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies getLinkCopy as plain text labeled link; the popup is then dismissed
                    // whether or not shareInfo was null.
                    cmb.setPrimaryClip(ClipData.newPlainText("link", shareInfo.getLinkCopy()));
                    ToastUtils.showShort("链接复制成功");
                }
                if (sharePopup != null) {
                    sharePopup.dismiss();
                }
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the popup's root view, around the buttons, closes the popup.
                sharePopup.dismiss();
            }
        });
    }


}
