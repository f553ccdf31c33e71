/*
 * Shows the same home page inside a fragment, with a WebView that a topMargin argument can push
 * down. It keeps navigation on the home host, cancels pages with certificate errors, and registers
 * a qxs JavaScript object offering browser, navigation-mode, device-parameter and image-saving
 * calls, but no close call. Uploads go through the filePathCallback field: onShowFileChooser
 * stores it and starts the gallery from the fragment with request code 111, so the result returns
 * to this fragment's onActivityResult. initView builds the whole WebView setup, and initData does
 * nothing.
 */
package com.cy.ysb.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cy.sdk.LimitHorizontalScrollWebView;
import com.evvorix.xiaozhuo.R;
import com.cy.sdk.SdkManager;
import com.cy.ysb.base.YSBBaseFragment;
import com.cy.ysb.util.DeviceInfo;
import com.cy.ysb.util.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class YSBWebFragment extends YSBBaseFragment {

    public YSBWebFragment() {
    }

    private LimitHorizontalScrollWebView webView;

    /**
     * Pending answer for the page's file input. It is set in onShowFileChooser and answered in
     * onActivityResult with a URI, or with null when nothing was chosen.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Start page; its host is the only one shouldOverrideUrlLoading lets load inside the fragment.
     */
    private static final String HOME_URL = "https://sdk.example/";

    private void setTopMargin(int margin) {
        // The cast requires the WebView's parent in qxs_fragment_web to be a LinearLayout, or it
        // throws ClassCastException. The margin is in pixels, so 120 moves the page down by 120
        // px, and setLayoutParams is what applies the change.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)webView.getLayoutParams();
        param.topMargin = margin;
        webView.setLayoutParams(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached because the picker was started from the fragment itself. Only a successful
        // request 111 that carries a URI passes it on; every other outcome answers null so the
        // page's file input is released.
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
    protected int getLayoutId() {
        return R.layout.qxs_fragment_web;
    }

    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.ysb_fragment_web_view);
        Bundle bundle = getArguments();
        // With no arguments the layout margin stays as inflated. A bundle without the topMargin
        // key sets the margin to 0.
        if (bundle != null) {
            setTopMargin(bundle.getInt("topMargin", 0));
        }
        webView.getSettings().setJavaScriptEnabled(true);      //设置使用够执行JS脚本
        webView.addJavascriptInterface(new FragmentNativeBridge(), "qxs");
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
                // Cancelling stops any page whose certificate check fails.
                handler.cancel();
            }
        });//设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the type check so onActivityResult can answer it later.
                YSBWebFragment.this.filePathCallback = filePathCallback;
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
                    filePathCallback.onReceiveValue(null);
                }

                // Returning true tells the WebView this method owns the callback.
                return true;
            }
        });//设置Web视图
        webView.loadUrl(HOME_URL);
    }

    @Override
    protected void initData() {
    }

    class FragmentNativeBridge {

        @JavascriptInterface
        public void openSystemBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // requireContext throws IllegalStateException if the page calls this while the
            // fragment is detached.
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                requireContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        }

        @JavascriptInterface
        public int getNavigationMode() {
            // Read from config each time, so the page always gets the current value.
            return SdkManager.getInstance().getConfig2().getNavigationMode();
        }

        @JavascriptInterface
        public String getNativeParam() {
            // Builds the same flat JSON of device, install and user fields as the activity bridge.
            // If a put throws, it returns an empty string, so the page must handle that as well as
            // JSON.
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
        public void saveImage(String url, String fileName) {
            ImageDownloader.downloadImage(url, new ImageDownloader.DownloadCallback() {
                @Override
                public void onDownloaded(final String filePath, final String fileNames) {
                    // The fragment may have been detached while the download ran. In that case
                    // getActivity is null and the image is not saved.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Without WRITE_EXTERNAL_STORAGE already granted, the save is skipped,
                            // because no permission request is made here.
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            // The image is saved under the downloader's fileNames. The page's
                            // fileName only supplies the toast text, and no toast appears when it
                            // is null or empty.
                            DeviceInfo.saveBitmap(BitmapFactory.decodeFile(filePath), fileNames);
                            if (fileName != null && !"".equals(fileName)) {
                                Toast.makeText(requireContext(), fileName, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}
