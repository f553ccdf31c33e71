/*
 * Shows a full-screen page in a WebView that loads a fixed home address and keeps navigation on
 * that address's host. It exposes a JavaScript object named qxs through which the page can close
 * the screen, read device and user fields as JSON, open links in an outside browser, read the
 * configured navigation mode and save images. initData attaches a listener to backLayout, which
 * initView looks up, so initView has to run first. File uploads share the filePathCallback field:
 * onShowFileChooser stores it and opens the gallery with request code 111, and onActivityResult
 * answers it. The back key and the back layout both step through WebView history before closing.
 */
package com.cy.ysb.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evvorix.xiaozhuo.R;
import com.cy.sdk.SdkManager;
import com.cy.ysb.base.YSBBaseActivity;
import com.cy.ysb.util.DeviceInfo;
import com.cy.ysb.util.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class YSBWebActivity extends YSBBaseActivity {

    private WebView webView;
    private TextView titleView;
    private FrameLayout backLayout;

    /**
     * Pending answer for the page's file input. onShowFileChooser sets it, and onActivityResult
     * passes either the picked URI or null, where null means nothing was chosen.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Start page; its host is also the only one shouldOverrideUrlLoading lets the WebView open in
     * place.
     */
    private static final String HOME_URL = "https://sdk.example/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qxsweb;
    }

    @Override
    protected void initData() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first, so the screen closes only when the
                // WebView has nowhere to go back to.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // On API 23 and up, the second call ORs the light-status-bar flag into the flags the first
        // call set, so both stay on; setting it alone would drop the fullscreen layout flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        webView = findViewById(R.id.ysb_activity_web_view);
        backLayout = findViewById(R.id.qxs_top_navigation_back_layout);
        titleView = findViewById(R.id.qxs_top_navigation_title_tv);
        // Page scripts reach NativeBridge as window.qxs, and only its @JavascriptInterface methods
        // can be called.
        webView.addJavascriptInterface(new NativeBridge(), "qxs");
        webView.getSettings().setJavaScriptEnabled(true);      //设置使用够执行JS脚本
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                return host == null || !host.equals(Uri.parse(HOME_URL).getHost());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Aborts any page whose certificate check fails rather than proceeding.
                handler.cancel();
            }
        });//设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    // An empty configured title means the page's own title is always shown;
                    // otherwise only a page titled exactly 示例应用 is swapped.
                    if ("".equals(SdkManager.getInstance().getConfig2().getWebTitle())) {
                        titleView.setText(title);
                    } else {
                        // Replace the site's default title with the configured one
                        if ("示例应用".equals(title)) {
                            titleView.setText(SdkManager.getInstance().getConfig2().getWebTitle());
                        } else {
                            titleView.setText(title);
                        }
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the type check so onActivityResult can answer it after the gallery
                // returns.
                YSBWebActivity.this.filePathCallback = filePathCallback;
                boolean flag = false;
                for (int i = 0; fileChooserParams.getAcceptTypes().length > i; i++) {
                    if (fileChooserParams.getAcceptTypes()[i].contains("image/*")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 111);
                } else {
                    // Cleared because no picker result will come back for this request.
                    YSBWebActivity.this.filePathCallback = null;
                    filePathCallback.onReceiveValue(null);
                }

                // Returning true tells the WebView that this method has taken charge of the
                // callback.
                return true;
            }
        });//设置Web视图
        webView.loadUrl(HOME_URL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 111 that carries a URI is passed on. A cancel,
        // another request code or an empty result hands back null, which releases the page's file
        // input.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getData() == null) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                return;
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{data.getData()});
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first. Only when there is none does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, which is why
     * saveImage posts its UI work with runOnUiThread.
     */
    class NativeBridge {

        @JavascriptInterface
        public void closeCurrentUI() {
            finish();
        }

        @JavascriptInterface
        public String getNativeParam() {
            // Builds one flat JSON object of device, install and user fields. If a put throws, the
            // page receives an empty string instead of JSON.
            JSONObject jo = new JSONObject();
            try {
                jo.put("imei", DeviceInfo.getImei());
                jo.put("uuid", DeviceInfo.getUuid());
                jo.put("oaid", DeviceInfo.getOaid());
                jo.put("media_id", DeviceInfo.getMediaId());
                jo.put("media_userid", DeviceInfo.getMediaUserId());
                jo.put("root", DeviceInfo.getRoot());
                jo.put("emulator", DeviceInfo.getEmulator());
                jo.put("net", DeviceInfo.getNetType());
                jo.put("device_brand", DeviceInfo.getDeviceBrand());
                jo.put("device_type", DeviceInfo.getDeviceBrand());
                jo.put("system_version", DeviceInfo.getSystemVersion());
                jo.put("system_version_int", DeviceInfo.getSystemVersionInt());
                jo.put("nickname", DeviceInfo.getNickname());
                jo.put("headimgurl", DeviceInfo.getHeadImgUrl());
                return jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public void openSystemBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // When no installed app can handle the URL, nothing opens and the page gets no signal.
            // Otherwise a chooser lets the user pick the app each time.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        }

        @JavascriptInterface
        public int getNavigationMode() {
            // Read from config on every call, so the page sees the current value.
            return SdkManager.getInstance().getConfig2().getNavigationMode();
        }

        @JavascriptInterface
        public void saveImage(String url, String fileName) {
            // Once the download reports its local file, the save moves to the main thread. Without
            // WRITE_EXTERNAL_STORAGE already granted it stops quietly, because no permission
            // request is made here.
            ImageDownloader.downloadImage(url, new ImageDownloader.DownloadCallback() {
                @Override
                public void onDownloaded(final String filePath, final String imageName) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ContextCompat.checkSelfPermission(YSBWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            // The file is saved under the downloader's imageName. The page's
                            // fileName is only the toast text, and an empty or null fileName skips
                            // the toast.
                            DeviceInfo.saveBitmap(BitmapFactory.decodeFile(filePath), imageName);
                            if (fileName != null && !"".equals(fileName)) {
                                Toast.makeText(YSBWebActivity.this, fileName, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}
