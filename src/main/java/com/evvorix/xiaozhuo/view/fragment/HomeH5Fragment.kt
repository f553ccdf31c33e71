/*
 * Hosts a WebView whose page link comes from H5Presenter. initWebView shows a loading dialog,
 * requests the link and configures the view. getH5UrlBean or getDataFail later hides the dialog,
 * and getH5UrlBean also loads the page and keeps it as currentUrl. The client keeps http and https
 * links in the view and sends other schemes to an outside activity. On pause the view goes back to
 * currentUrl, clearHistoryPending lets onPageFinished clear the history, and the seconds since
 * onResume are reported.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.responseBean.HomeUrlBean
import com.evvorix.xiaozhuo.customview.MyWebView
import com.evvorix.xiaozhuo.presenter.H5Presenter
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.view.HomeUrlView

class HomeH5Fragment : BaseFragment<HomeH5Fragment, H5Presenter>(), HomeUrlView {
    private var currentUrl: String = ""
    /**
     * Set in onResume and read by onPause to measure how long the page was shown.
     */
    private var lastResumeTime: Long = 0L
    // set when onPause reloads currentUrl; the next onPageFinished then clears the history
    private var clearHistoryPending = false

    override fun createView(): HomeH5Fragment = this

    override fun createPresenter(): H5Presenter = H5Presenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.attachToActivity(hostActivity)

        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        showLoadingDialog()
        // The result arrives later in getH5UrlBean or getDataFail, and both hide the dialog shown
        // above.
        presenter!!.loadH5Url(1)

        // support resizing for soft input pop-ups
        KeyboardHeightObserver.create(hostActivity).attachListener()
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so page inputs can stay
        // above it.
        hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setupWebViewClient()

        val settings = view!!.findViewById<MyWebView>(R.id.web_view).settings
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.useWideViewPort = true
        settings.allowFileAccess
        settings.domStorageEnabled = true
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache.
        settings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        settings.setAppCachePath(hostActivity.cacheDir.absolutePath)
        settings.allowFileAccess = true
        settings.setAppCacheEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        // This applies only above API 21. Compatibility mode lets a secure page load some insecure
        // content.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    private fun setupWebViewClient() {
        view!!.findViewById<MyWebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL falls back to the default handling.
                url ?: return super.shouldOverrideUrlLoading(view, url)

                // isNetworkUrl accepts http and https, which load in this same WebView.
                if (URLUtil.isNetworkUrl(url)) {
                    view?.loadUrl(url)
                } else {
                    try {
                         // URLs with this prefix also trigger requestUploadType(1) before being
                         // handed to an outside activity.
                         if (url.startsWith("snssdk")) {
                             presenter!!.requestUploadType(1)
                         }
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Needed because the intent may open an app outside this activity's task.
                        // If no activity can handle the URL, the exception is swallowed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        // ignore wrong urls
                    }
                }

                // Every non-null URL is handled here, so the WebView never loads it by default.
                return true
            }

            override fun onReceivedSslError(activity: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
                // cancel stops loading any page whose certificate check fails.
                handler?.cancel()
                super.onReceivedSslError(activity, handler, sslError)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                if (clearHistoryPending) {
                    // Clearing waits until the reload from onPause has finished, so the reloaded
                    // page is kept as the current entry and everything before it is dropped.
                    view?.findViewById<MyWebView>(R.id.web_view)?.clearHistory()
                    clearHistoryPending = false
                }
            }
        }
        view!!.findViewById<MyWebView>(R.id.web_view).webChromeClient = WebChromeClient()
    }

    override fun getDataFail(msg: String?) {
        super<BaseFragment>.getDataFail(msg)
        hideLoadingDialog()
    }

    override fun getH5UrlBean(data: HomeUrlBean.Data) {
        hideLoadingDialog()
        currentUrl = data.h5_page_link
        view!!.findViewById<MyWebView>(R.id.web_view).loadUrl(data.h5_page_link)
    }

    /**
     * level is ignored. The method returns true only when the fragment is visible and the page has
     * history to go back to.
     */
    fun goBackIfPossible(@Suppress("UNUSED_PARAMETER") level: Int): Boolean {
        val webView = view?.findViewById<MyWebView>(R.id.web_view)
        if (webView != null && webView.canGoBack() && isVisible) {
            view!!.findViewById<MyWebView>(R.id.web_view).goBack()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        val webView = view?.findViewById<MyWebView>(R.id.web_view)
        // go back to the page from getH5UrlBean if the WebView has moved away from it
        if (webView != null && currentUrl != "" && webView.url != currentUrl) {
            webView.loadUrl(currentUrl)
            clearHistoryPending = true
        }
        // Example: resumed 2500 ms ago gives 2500 / 1000 = 2, so 2 seconds are reported. After 900
        // ms the result is 0 and nothing is sent.
        val uploadTime = ((System.currentTimeMillis() - lastResumeTime) / 1000).toInt()
        if (uploadTime >= 1) presenter!!.reportH5Data(1, uploadTime)
    }

    override fun onDestroyView() {
        val webView = view?.findViewById<MyWebView>(R.id.web_view)
        if (webView != null) {
            // The WebView is hidden, emptied and destroyed before super.onDestroyView, while the
            // fragment's view can still be found.
            view!!.findViewById<MyWebView>(R.id.web_view).visibility = View.GONE
            view!!.findViewById<MyWebView>(R.id.web_view).removeAllViews()
            view!!.findViewById<MyWebView>(R.id.web_view).destroy()
        }
        super.onDestroyView()
    }
}
