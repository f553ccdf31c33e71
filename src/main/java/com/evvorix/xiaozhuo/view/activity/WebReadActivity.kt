/*
 * Runs the daily reading task, which loads task progress from WebReadPresenter and leads into
 * WeChat customer-service chat for reading. getWebReadDetail fills the shared fields canRead,
 * kfUrl and companyId, and the action-button listener reads them later. The detail reloads on
 * every resume. When it reports rewardType 1, a reward dialog starts loadReceiveReward;
 * getReceiveRewardData then shows a receipt dialog, and that dialog's button reloads the detail.
 * All three buttons use separate listener classes that ignore repeat clicks within 800 ms, using a
 * timestamp stored on each view.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveWebReadBean
import com.evvorix.xiaozhuo.bean.responseBean.WebReadDetailBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.view.WebReadView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.WebReadPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.active.ReadTaskReceiveDialogFragment
import com.evvorix.xiaozhuo.view.dialog.active.ReadTaskRewardDialogFragment

/**
 * canRead starts as true and kfUrl and companyId start empty, so a button tap before the first
 * detail load sends a request with empty values.
 */
class WebReadActivity : BaseActivity<WebReadView, WebReadPresenter>(), WebReadView {

    /**
     * 是否可以阅读
     */
    private var canRead: Boolean = true

    /**
     * 客服路径
     */
    private var kfUrl: String = ""

    /**
     * 企业ID
     */
    private var companyId: String = ""

    override fun getLayoutId() = R.layout.activity_web_read

    override fun createView(): WebReadView = this

    override fun createPresenter(): WebReadPresenter {
        return WebReadPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化化View
        initView()
        // 初始化监听
        initListener()
    }

    fun initView() {
        // 设置金额字体
        RewardTextUtils.applyAmountFont(findViewById<TextView>(R.id.web_read_count_tv))
        // The banner's result object is wrapped in a BannerAdvertLifecycle observer on this
        // activity's lifecycle, so the banner follows the activity's lifecycle events.
        RewardTextUtils.applyAmountFont(findViewById<TextView>(R.id.web_read_reward_money_tv))
        // 加载广告
        AdRegistry.showBannerWithListener(this, 37, 325, 82, findViewById<CustomBannerLayout>(R.id.web_read_banner_layout), object : ResultListener {
            override fun onResult(result: Any?) {
                lifecycle.addObserver(BannerAdvertLifecycle(result))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        showLoadingDialog2()
        // Reloading on every resume updates the counts when the user comes back from WeChat after
        // reading.
        getPresenter().loadWebReadDetail()
    }

    fun initListener() {
        // 返回点击事件 800毫秒内限制
        val backView = findViewById<ImageView>(R.id.web_read_back_iv)
        // All three listeners get a reference to the activity, because the nested classes are not
        // inner classes and cannot reach its fields on their own.
        backView.setOnClickListener(ThrottledClickListener(backView, 800L, this))
        // 客服按钮
        val actionButton = findViewById<Button>(R.id.web_read_action_btn)
        actionButton.setOnClickListener(CustomerServiceClickListener(actionButton, 800L, this))
        // 查看红包明细
        val rewardDetailView = findViewById<TextView>(R.id.web_read_reward_detail_tv)
        rewardDetailView.setOnClickListener(RewardDetailClickListener(rewardDetailView, 800L, this))
    }

    /**
     * 阅读节流点击实现类
     */
    class ThrottledClickListener(private val view: View, private val intervalMillis: Long, private val activity: WebReadActivity) : View.OnClickListener {
        /**
         * The throttle checks the constructor's view, not the clicked v. For example, with the
         * last click at 1000 ms, a click at 1500 gives 500, which is not above 800, so it is
         * ignored; a click at 1900 gives 900 and goes through. Checkable views always go through.
         * The page flag is reset before finishing, just as onKeyDown does for the hardware back
         * key.
         */
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            if (currentClickTime - lastClickTime > intervalMillis || view is Checkable) {
                // 设置点击时间
                view.setLastClickTime(currentClickTime)
                // 关闭事件
                EventDispatcher.setPageFlag(0)
                activity.finish()
            }
        }
    }

    /**
     * 客服按钮点击事件
     */
    class CustomerServiceClickListener(private val view: View, private val intervalMillis: Long, private val activity: WebReadActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            if (currentClickTime - lastClickTime > intervalMillis || view is Checkable) {
                // 设置点击时间
                view.setLastClickTime(currentClickTime)
                if (activity.canRead) {
                    // 可以阅读，进入客服界面
                    if (MyApplicationLike.mWxApi.wxAppSupportAPI >= 671090490) {
                        val req = WXOpenCustomerServiceChat.Req()
                        // corpId and url come from the last detail load.
                        req.corpId = activity.companyId
                        req.url = activity.kfUrl
                        MyApplicationLike.mWxApi.sendReq(req)
                    }
                } else {
                    // This message is shown when the last load reported no reads left, that is,
                    // when canReadNum is not greater than hasReadNum.
                    ToastUtils.showLong("今日已完成阅读，请明日再来")
                }
            }
        }
    }

    /**
     * 查看红包明细
     */
    class RewardDetailClickListener(private val view: View, private val intervalMillis: Long, private val activity: WebReadActivity) : View.OnClickListener {
        /**
         * This uses the same 800 ms throttle and opens the detail screen with the argument 2.
         */
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            if (currentClickTime - lastClickTime > intervalMillis || view is Checkable) {
                // 设置点击时间
                view.setLastClickTime(currentClickTime)
                // 跳转到红包界面
                MakeMoneyDetailActivity.start(activity, 2)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键
            EventDispatcher.setPageFlag(0)
        }
        // Only the back key resets the page flag. The key event is still passed on, so the usual
        // back handling runs afterwards.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reading is allowed while reads done are fewer than the allowed count: with canReadNum 3,
     * hasReadNum 2 gives true and hasReadNum 3 gives false. sizeRegex resizes the reward amount
     * inside the title to 36, and sizeLastChar(12) resizes only the trailing unit, such as "次" in
     * "2次".
     */
    @SuppressLint("SetTextI18n")
    override fun getWebReadDetail(result: WebReadDetailBean.Data?) {
        hideLoadingDialog2()
        result?.let { it ->
            canRead = it.canReadNum > it.hasReadNum
            // 客服路径
            kfUrl = it.kfUrl
            // 企业ID
            companyId = it.companyId
            // 标题
            findViewById<TextView>(R.id.web_read_title_tv).text = "果果阅读 每天奖${it.todayCanRewardMoney}元".sizeRegex(it.todayCanRewardMoney, 36)
            // 累计阅读领奖金额
            findViewById<TextView>(R.id.web_read_total_reward_tv).text = "累计阅读领奖：${it.totalRewardMoney}（元）"
            // 当日阅读次数
            findViewById<TextView>(R.id.web_read_count_tv).text = "${it.hasReadNum}次".sizeLastChar(12)
            // 当日最大阅读成功领奖次数
            findViewById<TextView>(R.id.web_read_count_subtitle_tv).text = "成功阅读${it.canReadNum}篇领奖"
            // 今日已获得红包/元
            findViewById<TextView>(R.id.web_read_reward_money_tv).text = "${it.todayHasRewardMoney}元".sizeLastChar(12)
            // 阅读规则
            findViewById<TextView>(R.id.web_read_explain_tv).text = it.description.colorLiteral(it.descriptionHighLight, Color.parseColor("#FF0000"))
            // 步骤
            if (it.stepIntroduce.size >= 3) {
                // The steps are filled only when there are at least three. Extra entries are
                // ignored, and with fewer the three views keep their previous text.
                findViewById<TextView>(R.id.web_read_step1_content_tv).text = it.stepIntroduce[0]
                findViewById<TextView>(R.id.web_read_step2_content_tv).text = it.stepIntroduce[1]
                findViewById<TextView>(R.id.web_read_step3_content_tv).text = it.stepIntroduce[2]
            }
            // 设置背景图
            if (canRead) {
                // 阴影不可见
                ViewVisibilityUtils.hide(findViewById<ImageView>(R.id.web_read_btn_shadow_iv))
                // 可以阅读
                findViewById<Button>(R.id.web_read_action_btn).text = "开始阅读"
                // The enabled state hides the button shadow and uses the white-text background.
                findViewById<Button>(R.id.web_read_action_btn).setBackgroundResource(R.drawable.web_read_action_enable)
                findViewById<Button>(R.id.web_read_action_btn).setTextColor(Color.WHITE)
            } else {
                // 阴影可见
                ViewVisibilityUtils.show(findViewById<ImageView>(R.id.web_read_btn_shadow_iv))
                // 不可以阅读
                findViewById<Button>(R.id.web_read_action_btn).text = "明日再来领${it.todayCanRewardMoney}元"
                // The disabled state shows the shadow and repeats today's reward amount in the
                // button label.
                findViewById<Button>(R.id.web_read_action_btn).setBackgroundResource(R.drawable.web_read_action_disable)
                findViewById<Button>(R.id.web_read_action_btn).setTextColor(Color.parseColor("#FFBB23"))
            }

            // 阅读金额弹窗
            if (it.rewardType == 1) {
                // Because the detail reloads on every resume, this dialog appears on each load
                // that reports rewardType 1. Its button starts loadReceiveReward, whose result
                // arrives in getReceiveRewardData.
                val fragment: BaseDialogWithButtonClickCallbackFragment = ReadTaskRewardDialogFragment.newInstance(1)
                fragment.setButtonClickCallback(object : TaskActionListener {
                    override fun onTaskStart() {
                        super.onTaskStart()
                        showLoadingDialog2()
                        getPresenter().loadReceiveReward()
                    }
                })
                showDialogFragment(fragment)
            }
        }
    }


    override fun getReceiveRewardData(data: ReceiveWebReadBean.Data?) {
        hideLoadingDialog2()
        data ?: return
        // A null result only hides the loading dialog and shows nothing.
        val fragment: BaseDialogWithButtonClickCallbackFragment = ReadTaskReceiveDialogFragment.newInstance(data.rewardMoney, data.description)
        fragment.setButtonClickCallback(object : TaskActionListener {
            override fun onTaskStart() {
                super.onTaskStart()
                ToastUtils.showLong("今日已完成阅读，请明日再来")
                // Reloading the detail after the receipt updates canRead, the counts and the
                // button state. That load's response also hides any loading dialog.
                getPresenter().loadWebReadDetail()
            }
        })
        showDialogFragment(fragment)
    }

    companion object {
        fun open(context: Context) {
            val intent = Intent(context, WebReadActivity::class.java)
            context.startActivity(intent)
        }
    }
}
