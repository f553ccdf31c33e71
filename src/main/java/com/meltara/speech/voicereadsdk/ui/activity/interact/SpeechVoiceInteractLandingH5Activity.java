/*
 * Hosts an H5 landing page in a WebView over a blurred background, with a close control. It reads
 * the ad detail, over-page result and background file from the intent. A DownloadManager obtained
 * for the ad reports progress, completion, pause and install results through the callback methods,
 * and callJavascript turns each one into a JavaScript call on the page. A JsBridge named "android"
 * gives the page the ad detail, the raw over-page data and the same download manager. The callback
 * is added in onCreate and removed in onDestroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseWebActivity;
import com.meltara.speech.interact.ClickCloseListener;
import com.meltara.speech.interact.LandingWebChromeClient;
import com.meltara.speech.interact.LandingWebViewClient;
import com.meltara.speech.interact.WebViewInitRunnable;
import com.meltara.speech.util.ActivityUtil;
import com.meltara.speech.util.DownloadManager;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.util.JsonUtil;
import com.meltara.speech.util.WebDownloadListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import voice.sdk.core.web.JsBridge;

/**
 * H5落地页
 */
@SuppressWarnings("deprecation")
public class SpeechVoiceInteractLandingH5Activity extends BaseWebActivity implements DownloadManager.DownloadCallback {

    public static final int DEFAULT_FLAG = 0;

    public WebView webView;
    public ImageView ivBg;
    public TextView tvCountDownClose;

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public String backgroundFile;

    public DownloadManager downloadManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityUtil.beforeOnCreate(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_interact_video_landing_h5);

        // adDetail is used below without a null check, so a missing "data" extra makes onCreate
        // throw, whereas overPageResult may be null and is checked each time.
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");

        webView = findViewById(R.id.xlx_voice_web_view);
        // 设置背景透明
        webView.setBackgroundColor(0);
        ivBg = findViewById(R.id.xlx_voice_iv_bg);
        tvCountDownClose = findViewById(R.id.xlx_voice_tv_count_down_close);

        webView.requestFocusFromTouch();
        webView.setWebViewClient(new LandingWebViewClient(this));
        webView.setWebChromeClient(new LandingWebChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 开启 application Cache 功能
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This later call overrides the earlier true, so media may play without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Applied only above API 21; on API 21 itself, the WebView's default mixed-content rule
        // stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 加载背景图
        ImageLoader.getLoader().loadBlurImage(this, backgroundFile, 10, ivBg);

        // 点击关闭
        tvCountDownClose.setOnClickListener(new ClickCloseListener(this));

        // Posted to the WebView's message queue, so it runs after onCreate returns rather than
        // inline.
        webView.post(new WebViewInitRunnable(this));

        String packageName;
        // The H5 package name is used only when the ad detail has none and an over page exists;
        // for example, an empty adDetail.packageName with a null overPageResult keeps the empty
        // name.
        if (TextUtils.isEmpty(adDetail.packageName)
                && overPageResult != null) {
            // 广告详情没有包名时，使用落地页结果中的包名
            packageName = overPageResult.getH5PackageName();
        } else {
            packageName = adDetail.packageName;
        }

        // The manager is obtained for this ad's id, log id and resolved package name, and the
        // page's bridge and callbacks share it.
        downloadManager = DownloadManager.obtain(
                this,
                adDetail.adId, adDetail.logId,
                packageName
        );
        // 添加下载监听
        downloadManager.addCallback(this);
        // With no over page, the bridge gets null raw data; the page reaches this object as
        // "android".
        webView.addJavascriptInterface(new JsBridge(this, adDetail, overPageResult != null ? overPageResult.getRawData() : null, downloadManager, webView), "android");
        // Receives the same resolved package name as the download manager.
        webView.setDownloadListener(new WebDownloadListener(
                this, adDetail.logId, adDetail.tagId, adDetail.adId,
                packageName,
                false
        ));
        // Without an over page, no URL loads and only the blurred background shows.
        if (overPageResult != null) {
            webView.loadUrl(overPageResult.getAdUrl());
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        // The progress number is sent as a string inside the JSON, with the finished flag false.
        WebDownloadInfoBean infoBean = new WebDownloadInfoBean(
                adDetail.adName, adDetail.packageName, String.valueOf(progress), false
        );
        String data = JsonUtil.gson.toJson(infoBean);
        callJavascript("download_result", data);
    }

    @Override
    public void onDownloadComplete() {
        // Completion always reports "100" with the finished flag true.
        WebDownloadInfoBean infoBean = new WebDownloadInfoBean(
                adDetail.adName, adDetail.packageName, "100", true
        );
        String data = JsonUtil.gson.toJson(infoBean);
        callJavascript("download_result", data);
    }

    @Override
    public void onDownloadPause() {
        // Null data produces a call with no arguments, for example javascript:download_pause().
        callJavascript("download_pause", null);
    }

    @Override
    public void onInstallResult(String result) {
        // Wrapping in double quotes makes the page receive a JS string; for example, a result of
        // ok becomes install_result("ok").
        callJavascript("install_result", String.format("\"%s\"", result));
    }

    /**
     * Builds "javascript:method(data)" with data inserted verbatim, so data must already be a
     * valid JS expression such as JSON or a quoted string; the evaluation result is discarded.
     */
    public final void callJavascript(String method, String data) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(method);
        builder.append("(");
        if (data != null) {
            builder.append(data);
        }
        builder.append(")");
        webView.evaluateJavascript(builder.toString(), null);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops download events from reaching the WebView of a destroyed
        // activity.
        super.onDestroy();
        // 移除下载监听
        downloadManager.removeCallback(this);
    }
}
