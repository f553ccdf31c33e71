package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.customview.MyWebView
import org.greenrobot.eventbus.EventBus

/**
 * 广告浏览页面: extras "url" (the page) and "matchingText" (the keyword the task names).
 * Leaving the page posts the sticky "finishShakeCardTask" that NumbActiveActivity claims.
 */
class AdvertBrowserActivity : BaseActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MyWebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun finish() {
        // 浏览完成，通知凑数字页领取奖励
        EventBus.getDefault().postSticky(EventBusEntity("finishShakeCardTask", Bundle()))
        super.finish()
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun createView(): BaseView = this

    override fun getLayoutId() = R.layout.activity_no_title_browser_activity2
}
