/*
 * Displays the red packet collection hub: a reward amount, up to three activity cards and a banner
 * ad, with each card and button leading to another screen or link. Every onResume shows a loading
 * dialog and asks the presenter for data. The presenter answers through getPacketCollectData or
 * getDataFail, and both hide the dialog. Incoming data fills the cards by activityType and stores
 * the rule text and jump link in fields that the click listeners read at tap time. All six
 * listeners use the same 800 ms tap throttle, kept on each view.
 */
package com.evvorix.xiaozhuo.view.activity.ad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.responseBean.PacketCollectDataBean
import com.evvorix.xiaozhuo.view.PacketCollectView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.presenter.PacketCollectPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitaireRuleDialogFragment

/**
 * Acts as its own PacketCollectView, so the presenter's results come back to the overridden
 * methods below.
 */
class RedPacketCollectActivity : BaseActivity<PacketCollectView, PacketCollectPresenter>(),
    PacketCollectView {

    //region ======= 基类方法实现 =======
    override fun createPresenter() = PacketCollectPresenter()

    public override fun createView(): PacketCollectView {
        getSelf()
        return this
    }

    // 布局资源 id
    override fun getLayoutId() = R.layout.activity_red_packet_collect

    /**
     * Launches the screen with a bare intent and no extras, since all content comes from the
     * presenter.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RedPacketCollectActivity::class.java))
        }
    }

    //endregion

    //region ======= 成员变量 =======
    private var activityRule = ""
    /**
     * Both fields stay empty until data arrives, and the rule and link listeners do nothing while
     * their field is empty.
     */
    private var jumpUrl = ""
    //endregion

    //region ======= 事件监听 =======
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are attached before any data loads. They read activityRule and jumpUrl only
        // when tapped, so later data is picked up without rebinding.
        initListener()

        // 加载横幅广告
        AdRegistry.showBannerWithListener(
            this, 25, 360, 54,
            findViewById<RelativeLayout>(R.id.packet_collect_banner_layout),
            object : ResultListener {
                // The ad call's result is wrapped in a BannerAdvertLifecycle observer added to
                // this activity's lifecycle.
                override fun onResult(result: Any?) {
                    this@RedPacketCollectActivity.lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    // 系统返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Posts the tab-0 event before the default back handling, which still runs through the
        // super call. The back button does the same explicitly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventDispatcher.postSelectTab0(0)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Because the data is refreshed on every resume, returning from the detail, group, solitaire
     * or browser screens reloads it.
     */
    override fun onResume() {
        super.onResume()

        showLoadingDialog2()
        presenter.fetchPacketCollectData()
    }

    private fun initListener() {
        val back = findViewById<ImageView>(R.id.packet_collect_back)
        back.setOnClickListener(BackClickListener(back, 800L, this))

        val rule = findViewById<ImageView>(R.id.packet_collect_rule)
        rule.setOnClickListener(RuleClickListener(rule, 800L, this))

        val seeDetail = findViewById<TextView>(R.id.packet_collect_see_detail)
        seeDetail.setOnClickListener(DetailClickListener(seeDetail, 800L, this))

        val view1 = findViewById<View>(R.id.packet_collect_view1)
        view1.setOnClickListener(PacketGroupClickListener(view1, 800L, this))

        val view2 = findViewById<View>(R.id.packet_collect_view2)
        view2.setOnClickListener(SolitaireClickListener(view2, 800L, this))

        val view3 = findViewById<View>(R.id.packet_collect_view3)
        view3.setOnClickListener(ActivityLinkClickListener(view3, 800L, this))
    }
    //endregion

    //region ======= 对外方法 =======

    /**
     * 获取页面数据
     */
    override fun getPacketCollectData(data: PacketCollectDataBean.Data) {
        // 停止加载框
        hideLoadingDialog2()

        // The dialog is dismissed first so it does not stay up when the activity is finishing.
        // Only the view updates are skipped.
        if (isFinishing) return

        // 页面规则
        activityRule = data.activityRule

        // 奖励金额
        RewardTextUtils.setRewardText(findViewById<TextView>(R.id.packet_collect_reward), data.rewardPacketMoney)

        // Items go to fixed slots by activityType, and unmatched types are ignored. If two items
        // share a type, the later one overwrites the earlier one's texts and icon.
        if (data.activityList.isNotEmpty()) {
            data.activityList.forEach {
                when (it.activityType) {
                    // Types 1 and 2 fill matching widgets with the same five fields. Type 3 has no
                    // count field but also stores the link.
                    1 -> {
                        // 按钮文字
                        findViewById<TextView>(R.id.packet_collect_btn1).text = it.buttonMsg
                        // 标题
                        findViewById<TextView>(R.id.packet_collect_tv_title1).text = it.title
                        // 描述
                        findViewById<TextView>(R.id.packet_collect_tv_desc1).text = it.subTitle

                        // 红包个数
                        findViewById<TextView>(R.id.packet_collect_tv_count1).text = it.description
                        // 红包icon
                        ImageLoader2.loadActivityImage(
                            this, it.iconUrl, findViewById<ImageView>(R.id.packet_collect_bag1)
                        )

                    }

                    2 -> {
                        // 按钮文字
                        findViewById<TextView>(R.id.packet_collect_btn2).text = it.buttonMsg
                        // 标题
                        findViewById<TextView>(R.id.packet_collect_tv_title2).text = it.title
                        // 描述
                        findViewById<TextView>(R.id.packet_collect_tv_desc2).text = it.subTitle

                        // 红包个数
                        findViewById<TextView>(R.id.packet_collect_tv_count2).text = it.description
                        // 红包icon
                        ImageLoader2.loadActivityImage(
                            this, it.iconUrl, findViewById<ImageView>(R.id.packet_collect_bag2)
                        )

                    }

                    // jumpUrl is set only here, so the link card does nothing until a type 3 item
                    // is received.
                    3 -> {
                        // 跳转链接
                        jumpUrl = it.jumpUrl
                        // 按钮文字
                        findViewById<TextView>(R.id.packet_collect_btn3).text = it.buttonMsg
                        // 标题
                        findViewById<TextView>(R.id.packet_collect_tv_title3).text = it.title
                        // 描述
                        findViewById<TextView>(R.id.packet_collect_tv_desc3).text = it.subTitle

                        // icon宝箱
                        ImageLoader2.loadActivityImage(
                            this, it.iconUrl, findViewById<ImageView>(R.id.packet_collect_box)
                        )

                    }
                }

            }

        }

    }

    /**
     * The qualified super call selects BaseActivity's implementation, then the loading dialog
     * shown in onResume is closed.
     */
    override fun getDataFail(msg: String?) {
        super<BaseActivity>.getDataFail(msg)
        // 停止加载框
        hideLoadingDialog2()
    }


    //endregion

    //region ======= 内部扩展 =======
    protected fun getSelf(): RedPacketCollectActivity {
        return this
    }

    /**
     * Mirrors the back key by posting the tab-0 event and then finishing, but only for taps
     * outside the throttle window.
     */
    class BackClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        /**
         * With an 800 ms interval, taps at 1000 and 1500 ms finish the activity once, because 500
         * is not greater than 800. Checkable views bypass the check.
         */
        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                EventDispatcher.postSelectTab0(0)
                activity.finish()

            }
        }
    }

    class RuleClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                // 规则弹窗
                if (activity.activityRule != "") {
                    // The dialog is skipped while activityRule is empty, which holds before data
                    // has arrived, so tapping early shows nothing.
                    activity.showDialogFragment(
                        SolitaireRuleDialogFragment.newInstance(activity.activityRule)
                    )
                }

            }
        }
    }

    class DetailClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        /**
         * Opens the money detail screen on any accepted tap and does not depend on loaded data.
         */
        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                MakeMoneyDetailActivity.start(activity, 1)

            }
        }
    }

    class PacketGroupClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        /**
         * Opens the red packet group screen. Like the other handlers, it updates lastClickTime
         * before acting, so a fast second tap is ignored.
         */
        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                // 红包群活动
                PacketGroupActivity.start(activity)

            }
        }
    }

    class SolitaireClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                // 红包接龙活动
                RedPacketSolitaireActivity.start2(activity)

            }
        }
    }

    class ActivityLinkClickListener(
        private val view: View,
        private val timeInterval: Long,
        private val activity: RedPacketCollectActivity
    ) : View.OnClickListener {

        override fun onClick(clicked: View?) {
            val timeStamp = System.currentTimeMillis()
            // 距上次点击超过间隔时间，或控件本身实现了Checkable接口时触发
            if (timeStamp - view.lastClickTime > timeInterval || view is Checkable) {
                view.lastClickTime = timeStamp

                // The browser opens only after a type 3 item has set jumpUrl. Accepted taps before
                // that still update lastClickTime.
                if (activity.jumpUrl != "") {
                    Navigator.openBrowser(activity, activity.jumpUrl)
                }

            }
        }
    }

    //endregion

}
