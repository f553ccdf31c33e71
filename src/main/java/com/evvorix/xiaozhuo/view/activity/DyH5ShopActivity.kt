/*
 * Shows a web page in a Tencent smtt WebView whose address comes from H5Presenter, and reports how
 * long the screen was visible. onCreate shows a loading dialog and requests the URL; getH5UrlBean
 * hides the dialog and loads the link, while getDataFail only hides it. Network links load inside
 * the WebView, and other schemes are handed to the system as VIEW intents. onResume stamps a start
 * time that onPause turns into whole seconds, reported when at least one second passed.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Checkable
import android.widget.ImageView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.responseBean.HomeUrlBean
import com.evvorix.xiaozhuo.view.HomeUrlView
import com.evvorix.xiaozhuo.presenter.H5Presenter
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import kotlinx.android.synthetic.main.activity_dy_h5_shop.*

class DyH5ShopActivity : BaseActivity<HomeUrlView, H5Presenter>(), HomeUrlView {

    private var shouldClearHistory: Boolean = false
    private var pausedUrl: String = ""  // 暂停时要恢复的URL
    // Wall-clock time of the last onResume; onPause subtracts it from the current time.
    private var resumeTimeMillis = 0L



    override fun getLayoutId(): Int {
        return R.layout.activity_dy_h5_shop
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView () {
        KeyboardHeightObserver.create(this).attachListener()
        // ADJUST_RESIZE shrinks the window above the keyboard so page inputs stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) // 设置软件盘输入模式
        setupWebClients()
        val webSetting: WebSettings = web_view.settings
        webSetting.javaScriptEnabled = true
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.useWideViewPort = true
        webSetting.allowFileAccess
        webSetting.domStorageEnabled = true
        // Caps the app cache at 1024*1024*8 = 8,388,608 bytes, stored under the app's cache
        // directory.
        webSetting.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        val appCachePath = cacheDir.absolutePath
        webSetting.setAppCachePath(appCachePath)
        webSetting.setAllowFileAccess(true)
        webSetting.setAppCacheEnabled(true)
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportZoom(true)
        // The strict comparison applies the mode only from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 兼容模式: https 页面可加载 http 图片, 不加载 http 脚本
        }
    }
    override fun createPresenter(): H5Presenter {
        return H5Presenter()
    }

    override fun createView(): DyH5ShopActivity {
        return this
    }

    private fun setupWebClients() {
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Clears history only after a load flagged by onPause has finished, so back cannot
                // return to pages from before it.
                if (shouldClearHistory) {
                    web_view?.clearHistory()  // 完全清除历史记录
                    shouldClearHistory = false
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return super.shouldOverrideUrlLoading(view, url as String?)
                // http and https links load in this same WebView, and returning true stops the
                // default handling from also processing them.
                if (URLUtil.isNetworkUrl(url)) {
                    view?.loadUrl(url)
                    return true
                }

                try {
                    // Links with this prefix also send type 2 to requestUploadType before being
                    // handed to the system.
                    if (url.startsWith("snssdk")) {
                        (presenter as H5Presenter).requestUploadType(2)
                    }
                    //非网络协议的链接交给系统打开
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, the system resolves the intent only
                    // from its action, category and URI; NEW_TASK starts it in its own task.
                    intent.component = null
                    intent.selector = null
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // startActivity throws when no app handles the scheme; returning true still
                    // keeps the WebView from loading the link itself.
                    return true
                }
            }
        }

        web_view.webChromeClient = WebChromeClient()
    }

    private fun initListener() {
        // Taps on the back icon within 800 ms of the last accepted one are ignored.
        back_iv.setOnClickListener(ThrottledClickListener(back_iv, 800, this))
    }

    override fun onBackPressed() {
        // Steps back through page history first; the screen finishes only when there is none left.
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)

        // Stays up until getH5UrlBean or getDataFail hides it.
        showLoadingDialog2()    //显示加载的dialog


        (presenter as H5Presenter).loadH5Url(2) //请求H5页面的url

        initView()
        initListener()
    }

    override fun getH5UrlBean(data : HomeUrlBean.Data) {
        hideLoadingDialog2()
        web_view.loadUrl(data.h5_page_link)
    }

    override fun getDataFail(message: String?) {
        super<BaseActivity>.getDataFail(message)
        // Hides the dialog so a failed URL request does not leave it on screen.
        hideLoadingDialog2()
    }

    override fun onDestroy() {
        if (null != web_view) {
            // The WebView is hidden, emptied and destroyed before super.onDestroy, while the
            // activity is still intact.
            web_view.visibility = View.GONE
            web_view.removeAllViews()
            web_view.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // 暂停时若当前页面不是指定URL，则重新加载该URL
        web_view?.let {
            if (pausedUrl != ""  && it.url != pausedUrl) {
                it.loadUrl(pausedUrl)
                shouldClearHistory = true  // 标记需要清除历史
            }
        }

        // 计算使用时长
        val currentTime = System.currentTimeMillis()
        // Integer division truncates: 1999 ms gives 1 second and is reported, 999 ms gives 0 and
        // is not.
        val usedTimeSeconds = ((currentTime - resumeTimeMillis) / 1000).toInt()

        // 如果使用时长大于等于1秒，调用接口上报
        if (usedTimeSeconds >= 1) {
            (presenter as H5Presenter).reportH5Data(2, usedTimeSeconds)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    // Keeps the last accepted click time on the view itself, so a tap 500 ms after an accepted one
    // is dropped with an 800 ms interval, while one 900 ms after is accepted and finishes the
    // activity; Checkable views skip the interval check.
    class ThrottledClickListener(
        private val view: View,
        private val intervalMillis: Long,
        private val activity: DyH5ShopActivity,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = view.getLastClickTime()
            // 间隔超过指定值或目标为 Checkable
            if (currentTime - lastTime > intervalMillis
                || view is Checkable
            ) {
                // The time is recorded before finishing, so further taps within the interval are
                // dropped.
                view.setLastClickTime(currentTime)
                view as ImageView

                activity.finish()

            }
        }
    }

}
