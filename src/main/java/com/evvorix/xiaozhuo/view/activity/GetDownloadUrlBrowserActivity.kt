/*
 * Opens a caller-supplied page in an X5 WebView and tries to capture a download URL for the
 * caller. There are two routes. Either the WebView's download listener fires, or a matching store
 * page finishes loading and its HTML is scraped for an apkUrl value through the JsBridge
 * registered as "android". Whichever route delivers first sets resultSent, posts result code 101
 * with the download URL, original URL and target package name, and finishes the activity. Any
 * later URL is handed to the system viewer instead.
 */
package com.evvorix.xiaozhuo.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.customview.MyWebView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

/**
 * Activity that doubles as its own BaseView and uses a bare BasePresenter. It is started through
 * launch(), which reads the "url" and "targetPackageName" extras.
 */
class GetDownloadUrlBrowserActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    /**
     * Trimmed copy of the "url" extra, set in onCreate. It is both the first page loaded and the
     * "oldUrl" extra sent back.
     */
    private var originalUrl: String = ""
    private var targetPackageName: String = ""   // 目标app的packageName
    /**
     * Shared by the download listener and returnApkUrlToTask, both of which run on the UI thread,
     * so only the first captured URL becomes the activity result.
     */
    private var resultSent = false  // 防止重复返回结果

    /** 回传下载URL、原始URL和目标包名给上一个Activity */
    private fun returnResult(downloadUrl: String) {
        // Does not finish the activity; both callers call finish() right after this.
        Intent().apply {
            putExtra("downloadUrl", downloadUrl)
            putExtra("oldUrl", originalUrl)
            putExtra("targetPackageName", targetPackageName)
        }.also {
            // The caller sees result code 101 in onActivityResult, under the requestCode it passed
            // to launch().
            setResult(101, it)
        }
    }

    @OnClick(
        R.id.native_browser_back,
        R.id.native_browser_close,
        R.id.native_browser_refresh
    )
    fun clickEvent(view: View) {
        when(view.id) {
            R.id.native_browser_back -> {
                // Back first walks the WebView history and closes the screen only when no earlier
                // page is left.
                if (findViewById<MyWebView>(R.id.web_view).canGoBack()) {
                    findViewById<MyWebView>(R.id.web_view).goBack()
                } else {
                    finish()
                }
            }
            R.id.native_browser_close -> {
                finish()
            }
            R.id.native_browser_refresh -> {
                findViewById<MyWebView>(R.id.web_view).reload()
            }
            else -> {}
        }
    }

    private fun initWebViewClients() {
        findViewById<MyWebView>(R.id.web_view).webViewClient = object : WebViewClient() {

            /** 加载资源（JS、CSS、图片等）时回调，不做处理 */
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The injected script calls the bridge registered as "android" in onCreate, so
                // scraping only works because that registration happens before the first loadUrl.
                if (isAppStorePage(url)) {
                    // 通过JS获取html代码交给getDocument处理
                    view.loadUrl("javascript:window.android.getDocument" +
                            "(document.getElementsByTagName('html')[0].innerHTML);")
                }
                super.onPageFinished(view, url)
            }

            /** 请求出错时回调，不做处理 */
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                // Cancelling stops the load of the page whose certificate failed; the call to
                // super follows afterwards.
                sslErrorHandler.cancel()// 证书有误时取消加载
                webView.settings.javaScriptEnabled = true;
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            /**
             * 是否拦截URL加载
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // URLs that MiscUtils reports as click actions skip all the scheme handling below
                // and get the default client behaviour.
                if (MiscUtils.containsClickAction(url)) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                //处理微信支付
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        this@GetDownloadUrlBrowserActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    return true
                }
                if (url.startsWith("mqqwpa://") || url.startsWith("mqqapi://")) {
                    // Without one of the two QQ packages the URL is still consumed (returns true)
                    // but nothing opens. With one, the screen closes 3000 ms after launching it.
                    if (isQQClientAvailable(this@GetDownloadUrlBrowserActivity)) {
                        this@GetDownloadUrlBrowserActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        val weakActivityHandler = WeakActivityHandler(this@GetDownloadUrlBrowserActivity)
                        weakActivityHandler.postDelayed(  {
                            finish()
                        }, 3000)
                    }
                    return true
                } else if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url)
                    return true
                } else {
                    // Posts the event only when the package is installed, then falls through to
                    // the generic system open below.
                    if(url.startsWith("pinduoduo://")
                        && AppHelper.isPackageInstalled(this@GetDownloadUrlBrowserActivity, "com.xunmeng.pinduoduo")){
                        EventBus.getDefault().post(EventBusEntity("finishBagsPinduoduoTask",Bundle()))
                    }
                }
                //其他scheme交给系统打开
                try {
                    this@GetDownloadUrlBrowserActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }catch (e: Exception){
                    e.printStackTrace()
                }
                return true
            }

        }
        findViewById<MyWebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {

            //当WebView中JS调用alert()时
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }

            //当WebView中JS调用confirm()时
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }

            //当WebView中JS调用prompt()时
            override fun onJsPrompt(
                webView: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                return super.onJsPrompt(webView, url, message, defaultValue, result)
            }

            //进度条
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // Null-checked because the layout might not contain the bar. At 100 the bar is set
                // to GONE; otherwise an INVISIBLE bar is shown and its progress updated.
                val myProgressBar = findViewById<ProgressBar>(R.id.myProgressBar)
                if (myProgressBar != null) {
                    if (newProgress == 100) {
                        myProgressBar.visibility = View.GONE
                    } else {
                        if (View.INVISIBLE == myProgressBar.visibility) {
                            myProgressBar.visibility = View.VISIBLE
                        }
                        myProgressBar.progress = newProgress
                    }
                }
                super.onProgressChanged(webView, newProgress)
            }

            //标题
            override fun onReceivedTitle(view: WebView, title: String) {
                if (findViewById<TextView>(R.id.browser_title) != null) {
                    findViewById<TextView>(R.id.browser_title).text = title
                }
                super.onReceivedTitle(view, title)
            }
        }
    }

    /** 是否为应用宝下载页 */
    private fun isAppStorePage(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        return "https".equals(uri.scheme, ignoreCase = true) &&
                Pattern.compile("a\\w*\\.app\\.qq\\.com", Pattern.CASE_INSENSITIVE).matcher(host).matches()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_native_browser
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView {
        return this
    }

    /** QQ是否安装 */
    fun isQQClientAvailable(context: Context): Boolean {
        // getInstalledPackages(0) returns every installed package without extra flags. The loop
        // stops at the first package name equal, ignoring case, to either of the two QQ names.
        val packageInfoList = context.packageManager
            .getInstalledPackages(0)
        if (packageInfoList != null) {
            for (i in 0 until packageInfoList.size) {
                val pn = packageInfoList[i].packageName
                if (pn.equals("com.tencent.qqlite", ignoreCase = true) || pn.equals(
                        "com.tencent.mobileqq", ignoreCase = true
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)

        // The extras are read before any WebView setup because loadUrl at the end of onCreate and
        // returnResult both depend on them.
        originalUrl = intent.getStringExtra("url").trim()
        targetPackageName = intent.getStringExtra("targetPackageName")

        // 软键盘自适应
        KeyboardHeightObserver.create(this).attachListener()
        // ADJUST_RESIZE shrinks the window when the soft keyboard shows, so input fields inside
        // the page stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        findViewById<MyWebView>(R.id.web_view).requestFocusFromTouch()
        initWebViewClients()
        val webViewSettings = findViewById<MyWebView>(R.id.web_view).settings
        //webview设置
        webViewSettings.javaScriptEnabled = true
        // JavaScript is enabled just before the bridge is exposed. Page scripts can call
        // window.android.getDocument, which is how onPageFinished returns the HTML.
        findViewById<MyWebView>(R.id.web_view).addJavascriptInterface(JsBridge(), "android")
        webViewSettings.setPluginState(WebSettings.PluginState.ON)
        webViewSettings.setUseWideViewPort(true)
        webViewSettings.allowFileAccess
        //开启本地DOM存储
        webViewSettings.domStorageEnabled = true
        //开启application Cache。
        webViewSettings.setAppCacheMaxSize( 1024*1024*8.toLong());
        // The app cache limit is 1024*1024*8 = 8,388,608 bytes, stored under the application cache
        // directory.
        webViewSettings.setAppCachePath(applicationContext.getCacheDir().getAbsolutePath());
        webViewSettings.allowFileAccess = true;
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setSupportZoom(true)
        // The condition is strictly greater than LOLLIPOP, so compatibility mixed-content mode is
        // set only from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<MyWebView>(R.id.web_view).settings.builtInZoomControls = true
        // 下载监听：捕获到下载URL后回传给上一个Activity
        findViewById<MyWebView>(R.id.web_view).setDownloadListener{url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long ->
            if (!resultSent) {
                // The flag is set before finish(), so a second download event arriving before the
                // activity is gone goes to the else branch.
                resultSent = true
                returnResult(url)
                finish()
            } else {
                // Once a result has already been sent, further downloads are handed to whichever
                // app handles ACTION_VIEW for the URL.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        findViewById<MyWebView>(R.id.web_view).loadUrl(originalUrl)


    }

    override fun onDestroy() {
        //clearWebViewResource
        findViewById<MyWebView>(R.id.web_view)?.run {
            // Loading an empty document and clearing the history before removing the view from its
            // parent stops the current page before the activity is destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
        }
        super.onDestroy()
    }

    /** 回传解析到的APK地址 */
    fun returnApkUrlToTask(url: String) {
        // Posted to the UI thread so the resultSent check-and-set shares a thread with the
        // download listener.
        runOnUiThread {
            if (!resultSent) {
                resultSent = true
                returnResult(url)
                finish()
            } else {
                // resultSent已为true（例如下载监听已触发），直接用系统方式打开APK链接
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    inner class JsBridge {
        /**获取到html代码，去解析出apk原地址*/
        @JavascriptInterface
        fun getDocument(html: String) {
            // The bridge is called on a WebView JavaScript thread, so all work is moved to the UI
            // thread. The page is checked again there, in case the WebView has navigated since the
            // script ran.
            runOnUiThread {
                if (!isAppStorePage(findViewById<MyWebView>(R.id.web_view)?.url)) {
                    return@runOnUiThread
                }
                try {
                    if (html.contains("apkUrl")) {
                        var startIndex = html.indexOf("\"apkUrl\"", 0)
                        startIndex += "\"apkUrl\"".length + 2
                        // If no comma follows, indexOf gives -1 and substring throws. The catch
                        // below then shows the toast instead of returning a result.
                        val endIndex = html.indexOf(",", startIndex)
                        val finalApkUrl = html.substring(startIndex, endIndex - 1)
                        // An empty extraction, such as "apkUrl":"", is ignored and the page stays
                        // open.
                        if ("" != finalApkUrl) {
                            returnApkUrlToTask(finalApkUrl)
                        }
                    }
                }catch (e: Exception){
                    ToastHelper.showBottomToast("获取链接失败，请点击普通下载")
                }
            }
        }
    }

    companion object {

        /**
         * 外部调用入口：打开浏览器获取下载URL
         * @param activity 调用方Activity
         * @param url 要打开的URL
         * @param targetPackageName 目标app的包名
         * @param requestCode startActivityForResult的requestCode
         */
        fun launch(activity: Activity, url: String, targetPackageName: String, requestCode: Int) {
            val intent = Intent(activity, GetDownloadUrlBrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("targetPackageName", targetPackageName)
            // The activity result comes back to the given activity's onActivityResult with this
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
