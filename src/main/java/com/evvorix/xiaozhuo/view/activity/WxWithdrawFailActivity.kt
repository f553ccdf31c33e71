/*
 * Shows the WeChat withdrawal failure screen. It sets the title, the back link and the
 * customer-service link, greets the user with the nickname and user id read from SpUtil, and
 * offers a button that opens WeChat. The button uses a nested listener that drops repeated taps
 * within 800 ms, keeping the last accepted tap time on the view itself.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RedPackageHeaderListAdapter
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.FragmentHelper

class WxWithdrawFailActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    override fun createPresenter() = BasePresenter<BaseView>()
    override fun createView() = this

    //region ======= 成员变量 =======

    // 布局资源 id
    override fun getLayoutId() = R.layout.activity_wx_withdraw_fail

    private val redPackets = mutableListOf<RedPackageDetailBean.RedPackageItem>()
    private val adapter = RedPackageHeaderListAdapter(redPackets, this)

    //endregion

    //region ======= 事件监听 =======

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)

        findViewById<TextView>(R.id.status_bar_title).text = "微信入账失败"
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.conn_service).setOnClickListener { FragmentHelper.openCustomerService(this) }
        SpanUtil.underlineText(findViewById<TextView>(R.id.conn_service))
        val button = findViewById<Button>(R.id.activity_wx_withdraw_fail_button)
        button.setOnClickListener(WithdrawFailClickListener(button, 800L, this))
        // Missing keys fall back to empty strings, so the line still renders, with a blank name
        // and id.
        findViewById<TextView>(R.id.activity_wx_withdraw_fail_user_info_tv).text = "亲爱的【" + SpUtil.get("nickName", "") + "】(ID:${SpUtil.get("user_id_cache", "")})"
    }

    //endregion

    //region ======= 内部扩展 =======

    class WithdrawFailClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: WxWithdrawFailActivity
    ) : View.OnClickListener {

        /**
         * A tap counts only if more than timeInterval ms have passed since the last accepted one.
         * With 800 ms, taps at 1000 and 1500 ms open WeChat once, and a third tap at 1900 ms opens
         * it again. Checkable views skip the check. The time is read from the stored view, not
         * from the clicked argument.
         */
        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp
                DeviceUtils2.openWeChat(activity)
            }
        }
    }

    //endregion
}
