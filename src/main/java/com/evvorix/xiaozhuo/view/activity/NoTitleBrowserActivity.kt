/*
 * Full-screen in-app browser. It reads a required "url" extra, sets up the web view with
 * JavaScript, DOM storage, app cache and zoom, and loads the page with a header map. When isOurUrl
 * is true, the cookies held by the application are first copied into the web cookie store. Links
 * the page follows are reloaded in the same view with the same headers. The JavaScript object
 * named "android" lets the page close the screen. Back steps through web history before leaving
 * the activity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.webkit.JavascriptInterface

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.customview.MyWebView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver

class NoTitleBrowserActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {
    /**
     * This map is sent with the first load and with every link followed in
     * shouldOverrideUrlLoading.
     */
    var mHeader: Map<String, String> = mapOf()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity is started without a "url" extra. trim removes surrounding
        // whitespace before loading.
        var url = intent.getStringExtra("url")!!.trim()
        val isOurUrl = intent.getBooleanExtra("isOurUrl", false)
        KeyboardHeightObserver.create(this).attachListener()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initWebView()
        val webSettings = findViewById<MyWebView>(R.id.web_view).settings
        webSettings.javaScriptEnabled = true
        findViewById<MyWebView>(R.id.web_view).addJavascriptInterface(JsBridge(), "android")
        findViewById<MyWebView>(R.id.web_view).settings.run {
            pluginState = WebSettings.PluginState.ON
            useWideViewPort = true
            allowFileAccess
            domStorageEnabled = true
            setAppCacheMaxSize(8388608L)
            setAppCachePath(applicationContext!!.cacheDir.absolutePath)
            allowFileAccess = true
            setAppCacheEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(true)
            // mixed content: http images and media only, no http scripts
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // This must run before loadUrl so that the first request already carries the copied
        // cookies.
        if (isOurUrl) syncCookies(url)

        val xMap = mapOf("X-Requested-With" to "")
        // plus returns a new map, so mHeader is reassigned. An existing key with the same name
        // would be replaced.
        mHeader = mHeader.plus(xMap)
        findViewById<MyWebView>(R.id.web_view).loadUrl(url, mHeader)
    }


    private inner class JsBridge {
        @JavascriptInterface fun closeCurrentUI() = finish()
    }

    private fun syncCookies(url: String) {
        val cookieManager = CookieManager.getInstance()
        // All existing cookies are removed first, so only the application's cookies remain. Each
        // is written as name=value;Domain=<domain>; for example, name a and value 1 give
        // "a=1;Domain=" followed by ApiUrls.getDomain().
        cookieManager.removeAllCookie()
        for (cookie in MyApplicationLike.getCookies()) {
            val cookieString =
                cookie.name() + "=" + cookie.value() + ";" + "Domain" + "=" + ApiUrls.getDomain()
            cookieManager.setCookie(url, cookieString)
        }
    }

    private fun initWebView() {
        findViewById<MyWebView>(R.id.web_view).setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                // On a certificate error the load is cancelled.
                sslErrorHandler?.cancel()//拒绝无效的ssl证书
                webView?.settings?.javaScriptEnabled = true
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
                // Returning true tells the web view the navigation was handled here. Reloading it
                // with mHeader keeps the custom headers on every followed link.
                webview?.loadUrl(url, mHeader)
                return true
            }
        })

        findViewById<MyWebView>(R.id.web_view).webChromeClient = WebChromeClient()
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun createView(): BaseView = this

    override fun getLayoutId() = R.layout.activity_no_title_browser_activity2

    override fun onBackPressed() {
        // Back pops web history while there is any. Otherwise the activity closes normally.
        if (findViewById<MyWebView>(R.id.web_view).canGoBack()) findViewById<MyWebView>(R.id.web_view).goBack()
        else super.onBackPressed()
    }
}
