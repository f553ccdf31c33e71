/*
 * Shows a reward summary screen after a task is completed, built from a serialized
 * TaskSuccessInfo.DataBean passed in the launching Intent. onCreate reads the extras, fills in the
 * card notice, the amounts and the balance progress bar, and then queues the server-sent pop
 * items. showNextPopDialog shows those items one at a time; dialog callbacks, the calendar
 * permission result and the "show_next_dialog" EventBus message call it again to move the queue
 * forward. The class also serves as the TalentTaskView for TaskPresenter: onResume requests
 * recommended tasks, and the presenter's results come back through updateRecTaskView,
 * uploadCodeSuccess and updateTalentUnStartTask. Every call to finish also posts a request to load
 * the next CPA task.
 */
package com.evvorix.xiaozhuo.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RewardRecTaskAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.TalentTaskView
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.TaskPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.CalendarHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.dipToPixels
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.utils.view.showNotification
import com.evvorix.xiaozhuo.view.dialog.CpaRewardNormalDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskReceiveRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.TaskRewardBagRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.TakeRedPackageCardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.talentProcess.TalentProcessOtherTaskDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class NewCpaTaskRewardActivity : BaseActivity<TalentTaskView, TaskPresenter>(), RewardRecTaskAdapter.OnItemClickListener,
    TalentTaskView {

    /**
     * Set in onCreate from the "datas" extra before any binding runs. Every bind and progress
     * method reads it, so none of them may be called before that assignment.
     */
    private lateinit var rewardData: TaskSuccessInfo.DataBean
    /**
     * Read only in uploadCodeSuccess, which turns off this dialog's Alipay authorization
     * requirement once the code upload succeeds.
     */
    private var videoRewardDialog: VideoRewardDialogFragment? = null
    /**
     * Set by showAlipayBindDialog so that uploadCodeSuccess can dismiss the dialog that started
     * the authorization.
     */
    private var bindAlipayDialog: BindAlipayDialogFragment? = null
    /**
     * Only startForUserTask puts this extra, so pages opened by the other builders read 0 here.
     */
    private var userTaskDataId: Int = 0
    private var fromSource: Int = 0
    /**
     * Backing list handed to RewardRecTaskAdapter. It is cleared and refilled in place so the
     * adapter keeps pointing at the same list.
     */
    private val recTaskList: MutableList<UnderWayRecTaskBean.DataBean> = ArrayList()
    /**
     * FIFO queue of pending pop dialogs. Index 0 is shown and then removed by showNextPopDialog.
     */
    private val popItemList: MutableList<TaskSuccessInfo.PopItemData> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_new_cpa_task_reward

    companion object {
        /**
         * A "from" value equal to this makes goBackOrHome open MainActivity instead of finishing
         * the page.
         */
        const val FROM_NEW_USER_TASK: Int = 10000

        fun start(
            context: Context,
            datas: TaskSuccessInfo.DataBean
        ) {
            // Passes -1 as the source, which matches neither the -2 title check in bindRewardData
            // nor FROM_NEW_USER_TASK.
            startFrom(context, datas, -1)
        }

        fun startFrom(
            context: Context,
            datas: TaskSuccessInfo.DataBean,
            from: Int
        ) {
            val intent = Intent(context, NewCpaTaskRewardActivity::class.java)
            val bundle = Bundle()
            // Every builder stores the bean under "datas". onCreate casts it without a null check,
            // so launching the page without it fails in onCreate.
            bundle.putSerializable("datas", datas)
            bundle.putInt("from", from)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun startForUserTask(
            context: Context,
            datas: TaskSuccessInfo.DataBean,
            from: Int,
            userTaskDataId: Int
        ) {
            val intent = Intent(context, NewCpaTaskRewardActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("datas", datas)
            bundle.putInt("from", from)
            // Only this builder adds userTaskDataId.
            bundle.putInt("userTaskDataId", userTaskDataId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun startInterpret(
            context: Context,
            datas: TaskSuccessInfo.DataBean,
            from: Int,
            interpret: Boolean
        ) {
            val intent = Intent(context, NewCpaTaskRewardActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("datas", datas)
            bundle.putInt("from", from)
            bundle.putBoolean("interpret", interpret)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun goBackOrHome() {
        // On the new-user path the page opens MainActivity, selects tab 0 and posts
        // "showHomeDialog" without finishing itself. Every other source posts the red-package
        // event and finishes, which also triggers the next-CPA-task event in finish.
        if (fromSource == FROM_NEW_USER_TASK) {

            startActivity(Intent(this, MainActivity::class.java))
            EventDispatcher.postSelectTab(0)
            EventBus.getDefault().post(EventBusEntity("showHomeDialog", Bundle()))
        } else {

            EventDispatcher.postRedPackageAndOpenMain(this)
            finish()
        }
    }

    private fun showNextPopDialog() {

        // An empty queue returns at once, so repeated advance calls after the queue is drained
        // show nothing.
        if (popItemList.size == 0) {

            return
        }

        val data = popItemList[0]

        // Only popTypes 7, 25 and 8 open a dialog. Any other type is still removed below without
        // showing anything, and the queue does not advance again until a later callback or event
        // calls this method.
        when (data.popType) {

            7 -> {

                // With no merged tasks, a plain red-packet dialog is shown, with videoRemark as
                // its description or an empty string when that is empty.
                if (rewardData.mergeTaskList.isNullOrEmpty()) {

                    // 这里仅弹出普通的红包弹窗

                    val desc = if (TextUtils.isEmpty(rewardData.videoRemark)) {

                        ""
                    } else {

                        rewardData.videoRemark
                    }

                    showDialogFragment(CpaRewardNormalDialogFragment.newInstance(data, rewardData.isUsedRealCard, desc))
                } else {

                    // With merged tasks, the start button asks for calendar permission, and that
                    // result handler moves the queue forward. The finish button moves the queue
                    // forward directly.
                    val factory = TaskReceiveRewardDialogFragment.newInstance(rewardData, data.description)
                    factory.setButtonClickCallback(object : TaskActionListener {

                        override fun onTaskStart() {
                            super.onTaskStart()

                            requestCalendarPermission()
                        }

                        override fun onTaskFinished() {
                            super.onTaskFinished()

                            showNextPopDialog()
                        }
                    })
                    showDialogFragment(factory)
                }
            }

            25 -> {

                // apply changes the queued item itself, setting isCpl to false before the dialog
                // receives it.
                showDialogFragment(TakeRedPackageCardDialogFragment.newInstance(data.apply {

                    isCpl = false
                }))
            }

            8 -> {

                showDialogFragment(TaskRewardBagRewardDialogFragment.newInstance(data))
            }

            else -> {

            }
        }

        // The head is removed after its dialog is created, so any later callback that calls back
        // into this method finds the next item at index 0.
        popItemList.removeAt(0)
    }

    private fun loadBannerAd() {

        // The numeric arguments are passed through unchanged. The result object is wrapped in
        // BannerAdvertLifecycle and added as an observer, so the banner follows this activity's
        // lifecycle.
        AdRegistry.showBannerWithListener(this, 31, 330, 50,
            findViewById<CustomBannerLayout>(R.id.reward_banner_ad_contain), object : ResultListener {

                override fun onResult(result: Any?) {

                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun bindRewardData(intent: Intent) {

        // 更新换位卡数据

        if (rewardData.changeCardNum != 0) {

            // A non-zero changeCardNum shows the card notice, and a non-zero shakeCardNum switches
            // it to the combined image and text.
            ViewVisibilityUtils.show(findViewById<ConstraintLayout>(R.id.activity_cpa_reward_card_layout))

            if (rewardData.shakeCardNum != 0) {

                findViewById<ImageView>(R.id.activity_cpa_reward_card_iv).setBackgroundResource(R.drawable.ic_cpa_reward_change_shake_card)
                findViewById<TextView>(R.id.activity_cpa_reward_card_desc_tv).text = "换位卡、摇摇卡已到账"
            } else {

                findViewById<ImageView>(R.id.activity_cpa_reward_card_iv).setBackgroundResource(R.drawable.ic_cpa_reward_change_card)
                findViewById<TextView>(R.id.activity_cpa_reward_card_desc_tv).text = "换位卡已到账"
            }
        } else {

            ViewVisibilityUtils.hide(findViewById<ConstraintLayout>(R.id.activity_cpa_reward_card_layout))
        }

        // pop 数据, 根据回传的 popType 依次弹出

        if (rewardData.rewardPopData != null) {

            // All pop items are queued, but only the first one is shown now; the rest wait for
            // dialog callbacks or the EventBus message.
            popItemList.addAll(rewardData.rewardPopData)

            showNextPopDialog()
        }

        // 赋值各个数据

        findViewById<TextView>(R.id.reward_receiver_account).text = rewardData.receiveAccount
        // The price is formatted to one decimal, so a userPrice of 0.5 becomes "0.5元", with
        // sizeRegex applied to the "元" suffix.
        findViewById<TextView>(R.id.reward_package_price).text = (MiscUtils.formatPriceOneDecimal(rewardData.userPrice) + "元").sizeRegex("元", 16)
        findViewById<TextView>(R.id.reward_receiver_price).text = "¥${MiscUtils.formatPriceOneDecimal(rewardData.userPrice)}元"
        findViewById<TextView>(R.id.reward_receiver_method).text = rewardData.receiveMethod

        // This reads the Intent directly rather than fromSource. Only a source of -2 replaces the
        // title and subtitle with the bean's values.
        if (intent.getIntExtra("from", 0) == -2) {

            findViewById<TextView>(R.id.reward_package_desc).text = rewardData.subtitle
            findViewById<TextView>(R.id.tv_page_title).text = rewardData.title
        }

        // 加载 Banner 广告

        loadBannerAd()
    }

    private fun initView() {

        // 初始化推荐任务列表

        findViewById<RecyclerView>(R.id.rec_task_rv).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The list scrolls horizontally, and item clicks reach onItemClick through this activity.
        val adapter: RewardRecTaskAdapter = RewardRecTaskAdapter(this, recTaskList)
        adapter.setItemClickListener(this)
        findViewById<RecyclerView>(R.id.rec_task_rv).adapter = adapter

        // 监听 ScrollView 过渡更新 TitleBar

        findViewById<MyScrollView>(R.id.scroll_view).setScanScrollChangedListener(object : MyScrollView.ScrollStateListener {

            // Midway through scrolling, the title bar turns white with dark icons and a divider;
            // onReachTop restores the transparent bar, light icons and hidden divider.
            override fun onScrollMiddle() {

                findViewById<FrameLayout>(R.id.top_title_layout)?.setBackgroundColor(Color.parseColor("#ffffff"))
                findViewById<ImageView>(R.id.icon_back)?.setImageResource(R.drawable.ic_left_back)
                findViewById<TextView>(R.id.tv_page_title)?.setTextColor(ContextCompat.getColor(this@NewCpaTaskRewardActivity, R.color.black_333333))
                StatusBarUtils.setDarkStatusIcons(this@NewCpaTaskRewardActivity)
                findViewById<View>(R.id.top_title_div_line)?.visibility = View.VISIBLE
            }

            override fun onReachTop() {

                findViewById<FrameLayout>(R.id.top_title_layout)?.setBackgroundColor(Color.TRANSPARENT)
                findViewById<ImageView>(R.id.icon_back)?.setImageResource(R.drawable.ic_back_white)
                findViewById<TextView>(R.id.tv_page_title)?.setTextColor(ContextCompat.getColor(this@NewCpaTaskRewardActivity, R.color.white))
                StatusBarUtils.setLightStatusIcons(this@NewCpaTaskRewardActivity)
                findViewById<View>(R.id.top_title_div_line)?.visibility = View.GONE
            }

            override fun onReachBottom() {
            }
        })

        // 加载进度条数据

        updateBalanceProgress()
    }

    private fun updateBalanceProgress() {

        // The default bands map the balance to a bar fraction. For example, a balance of 7 gives
        // 0.4, and 25 gives 1.
        val userBalance: Float = rewardData.userBalance.toFloat()

        findViewById<TextView>(R.id.reward_user_balance).text = "${userBalance}元"

        var progress = when {

            userBalance < 5 -> 0.2f
            userBalance < 10 -> 0.4f
            userBalance < 15 -> 0.8f
            userBalance < 20 -> 0.95f
            else -> 1f
        }

        // If the session cache is missing or holds another type, the safe cast yields null and the
        // default bands stay in effect.
        val appInitBean: AppInitBean? = MiscUtils.getSessionCache("app_init_params") as? AppInitBean

        if (appInitBean != null) {

            if (appInitBean.data.isCanEncashTen == 1) {

                // With isCanEncashTen equal to 1 the bands are halved, so a balance of 7 gives 0.8
                // instead of 0.4.
                progress = when {

                    userBalance < 2.5 -> .2f
                    userBalance < 5 -> .4f
                    userBalance < 7.5 -> .8f
                    userBalance < 10 -> .95f
                    else -> 1f
                }

                findViewById<TextView>(R.id.balance_progress_withdrawal_quota).text = "满10元提现"
            }
        }

        // A full bar replaces the quota text with "可提现啦！", including after the "满10元提现" label has
        // been set.
        if (progress == 1f) {

            findViewById<TextView>(R.id.balance_progress_withdrawal_quota).text = "可提现啦！"
        }

        with(findViewById<View>(R.id.balance_progress)) {

            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = progress
        }

        // The second bar runs ahead of the first by six tenths of the gap to 0.95. For example,
        // progress 0.4 gives (0.55 / 10 * 6) + 0.4 = 0.73, and progress 1 gives 0.97.
        with(findViewById<View>(R.id.balance_progress_2)) {

            (layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = ((0.95 - progress) / 10 * 6 + progress).toFloat()
        }

        // The point marker uses the same fraction as a horizontal bias, so it sits at the end of
        // the first bar.
        with(findViewById<ImageView>(R.id.balance_progress_point)) {

            (layoutParams as ConstraintLayout.LayoutParams).horizontalBias = progress
        }
    }

    private fun showAlipayBindDialog() {

        // The dialog's start button starts Alipay authorization; the resulting auth code is
        // uploaded through submitAuthCode.
        val dialog = BindAlipayDialogFragment.newInstance()
        bindAlipayDialog = dialog
        dialog.setButtonClickCallback(object : TaskActionListener {

            override fun onTaskStart() {

                AliPayAuthHelper.authorize(this@NewCpaTaskRewardActivity, object : AliPayAuthHelper.AuthCallback {

                    override fun onAuthSuccess(authCode: String) {

                        // A code equal to the text "null" is treated as a refused authorization
                        // and only shows a toast.
                        if (authCode != "null") {

                            submitAuthCode(authCode)
                        } else {

                            ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
                        }
                    }
                })
            }
        })
        showDialogFragment(dialog)
    }

    fun submitAuthCode(authcode: String) {

        // The loading dialog shown here is hidden in uploadCodeSuccess when the presenter reports
        // success.
        showLoadingDialog2()
        (presenter as TaskPresenter).uploadCode(authcode, 1)
    }

    /**
     * Called by the presenter after uploadCode succeeds. It clears the video dialog's auth
     * requirement, closes the bind dialog and hides the loader.
     */
    override fun uploadCodeSuccess() {

        videoRewardDialog?.setNeedAlipayAuth(false)
        bindAlipayDialog?.dismissAllowingStateLoss()
        hideLoadingDialog2()
    }

    override fun updateTalentUnStartTask(bean: TalentUnStartTaskBean?) {

        // A null bean shows nothing. Both buttons post different main-page events, then dismiss
        // the dialog and finish the page.
        if (bean != null) {

            val factory = TalentProcessOtherTaskDialogFragment.newInstance(bean.data)
            factory.setButtonClickCallback(object : TaskActionListener {

                override fun onTaskStart() {
                    super.onTaskStart()

                    EventDispatcher.postPeckOneAndOpenMain(this@NewCpaTaskRewardActivity)
                    factory.dismissAllowingStateLoss()
                    finish()
                }

                override fun onTaskFinished() {
                    super.onTaskFinished()

                    EventDispatcher.postPeckSignAndOpenMain(this@NewCpaTaskRewardActivity)
                    factory.dismissAllowingStateLoss()
                    finish()
                }
            })
            showDialogFragment(factory)
        }
    }

    override fun updateRecTaskView(bean: UnderWayRecTaskBean?) {

        // The loader is hidden even when bean is null. Otherwise the list is refilled in place and
        // the whole adapter is refreshed.
        hideLoadingDialog2()
        if (bean != null) {

            recTaskList.clear()
            recTaskList.addAll(bean.data)
            findViewById<RecyclerView>(R.id.rec_task_rv).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A fresh TaskPresenter is created; BaseActivity exposes it as presenter, which this class
     * casts back to TaskPresenter.
     */
    override fun createPresenter(): TaskPresenter {

        return TaskPresenter()
    }

    override fun createView(): BaseView {

        // Returns this activity through viewContract, because the activity itself implements
        // TalentTaskView.
        return viewContract
    }

    protected val viewContract: TalentTaskView
        get() {
            return this
        }

    override fun finish() {
        // The event is posted after super.finish, so every finish path, including goBackOrHome and
        // the card action button, triggers loading of the next CPA task.
        super.finish()

        EventDispatcher.postLoadNextCpaTask()
    }

    // 支付宝提醒 Toast
    @SuppressLint("InflateParams")
    fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean) {

        // The loader is hidden at once. The in-app notification appears 500 ms later in
        // lifecycleScope, so it is cancelled if the activity is destroyed during the delay.
        hideLoadingDialog2()
        lifecycleScope.launch(Dispatchers.Main) {

            delay(500)

            val view: View = LayoutInflater.from(this@NewCpaTaskRewardActivity).inflate(R.layout.ease_layout_toast_alipay, null)
            view.findViewById<TextView>(R.id.title).text = "您已成功收款${data.price}元"
            view.findViewById<TextView>(R.id.desc).text = "已转入余额，可在账单明细查看"
            view.findViewById<TextView>(R.id.time_text).text = "刚刚"
            // The 68 dp and 10 dp values are converted to pixels. Tapping the notification
            // launches the package named in the call.
            showNotification(this@NewCpaTaskRewardActivity, view, dipToPixels(68f).toInt(), dipToPixels(10f).toInt(), {

                AppHelper.launchApp(this@NewCpaTaskRewardActivity, "com.eg.android.AlipayGphone")
            })
        }

        // The success dialog is shown right away, before the delayed notification. Its start
        // button moves the pop queue forward.
        val factory = VideoRewardSuccessDialogFragment.newInstance(data)
        factory.setButtonClickCallback(object : TaskActionListener {

            override fun onTaskStart() {

                showNextPopDialog()
            }
        })
        showDialogFragment(factory)
    }

    private fun requestCalendarPermission() {
        // 申请日历权限
        try {
            // Both the read and write calendar permissions are requested. The queue moves forward
            // whether or not they are granted, but an exception thrown here only prints and leaves
            // the queue where it is.
            val granted = PermissionX.init(this).permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            granted.request(object :
                com.permissionx.guolindev.callback.RequestCallback {

                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>,
                    deniedList: MutableList<String>
                ) {

                    if (allGranted) {

                        run {
                            // Existing events with the same title are deleted first, so repeat
                            // visits do not pile up duplicates. Then events are added for
                            // rewardData.taskListCount days.
                            val hasEvent: Boolean = CalendarHelper.hasEventWithTitle(
                                this@NewCpaTaskRewardActivity, "打开示例应用领0.5元奖励")
                            if (hasEvent) {

                                AppHelper.deleteCalendarEvents("打开示例应用领0.5元奖励")
                            }
                            CalendarHelper.addEventsForDays(this@NewCpaTaskRewardActivity, "打开示例应用领0.5元奖励", "打开示例应用领0.5元奖励", rewardData.taskListCount)

                            ToastUtils.showLong("提醒设置成功，不要忘记回来领奖哦")

                            showNextPopDialog()
                        }
                    } else {

                        showNextPopDialog()
                    }
                }

            })
        } catch (e1: Exception) {

            e1.printStackTrace()
        }
    }

    /**
     * goBackOrHome runs first. super then finishes the page only if it is still open, which covers
     * the new-user path that does not finish itself.
     */
    override fun onBackPressed() {

        goBackOrHome()
        if (!isFinishing) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscriber is registered before any pop dialog is shown, so "show_next_dialog"
        // events from those dialogs are received. onDestroy unregisters it.
        EventBus.getDefault().register(this)
        ButterKnife.bind(this)

        // A missing or differently typed extra makes this cast throw.
        rewardData = intent.getSerializableExtra("datas") as TaskSuccessInfo.DataBean
        intent.getBooleanExtra("interpret", false)
        userTaskDataId = intent.getIntExtra("userTaskDataId", 0)
        // Defaults to 0 when the extra is absent. FROM_NEW_USER_TASK and
        // NewUserPacketActivity.FROM_NEW_USER_PACKET are the values checked later.
        fromSource = intent.getIntExtra("from", 0)

        bindRewardData(intent)
        initView()
        // The balance progress has already read the cached init params by this point, so the
        // refresh requested here does not change the bar drawn for this visit.
        EventDispatcher.postRefreshAppInitParams()

        // These controls call goBackOrHome directly rather than onBackPressed, so on the new-user
        // path the page stays open after MainActivity starts.
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { goBackOrHome() }
        findViewById<LinearLayout>(R.id.peck_one_layout).setOnClickListener { goBackOrHome() }

        // 关闭卡片提示，800ms 内重复点击无效
        val closeView: View = findViewById<ImageView>(R.id.activity_cpa_reward_card_close_iv)
        closeView.setOnClickListener {

            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored per view. For example, clicks at 1000 ms and 1500 ms
            // differ by 500, which is not over 800, so the second click is ignored; a Checkable
            // view skips this check.
            if (currentTimeMillis - getLastClickTime(closeView) > 800L || closeView is Checkable) {

                setLastClickTime(closeView, currentTimeMillis)
                ViewVisibilityUtils.hide(findViewById<ConstraintLayout>(R.id.activity_cpa_reward_card_layout))
            }
        }

        // 关闭页面并打开 NumbActiveActivity，800ms 内重复点击无效
        val actionView: View = findViewById<TextView>(R.id.activity_cpa_reward_card_action_btn)
        actionView.setOnClickListener {

            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(actionView) > 800L || actionView is Checkable) {

                setLastClickTime(actionView, currentTimeMillis)
                // finish runs first, posting the next-CPA-task event, and then NumbActiveActivity
                // is started from this context.
                finish()
                NumbActiveActivity.start(this)
            }
        }

        // 达人用户从 FROM_NEW_USER_PACKET 来源进入时加载未开始的任务
        if ((SpUtil.get("isTalent", 0) as Int) == 1 && fromSource == NewUserPacketActivity.FROM_NEW_USER_PACKET) {

            (presenter as TaskPresenter).loadTalentUnStartTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the register call in onCreate, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers the event on the poster's thread, so showNextPopDialog runs on whatever
     * thread posted "show_next_dialog".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(entity: EventBusEntity) {

        if (entity.msg == "show_next_dialog") {

            showNextPopDialog()
        }
    }

    override fun onItemClick(position: Int) {

        // position indexes recTaskList directly, so it must come from the adapter built on this
        // same list.
        val taskTypeId: Int = recTaskList[position].taskTypeId
        val taskId: Int = recTaskList[position].taskId
        val `object`: Any? = MiscUtils.getSessionCache("app_init_params")

        val opt: AppInitBean? = `object` as? AppInitBean

        if (opt != null) {

            // An isNeedPeckPacket value of 1 overrides task routing and always posts the
            // red-package event instead.
            if (opt.data.isNeedPeckPacket == 1) {

                EventDispatcher.postRedPackageAndOpenMain(this)
            } else {

                // Task type 60 or 61 posts tag 4, type 10 posts tag 3, and any other type posts
                // tag 2, each with the clicked taskId.
                when (taskTypeId) {

                    60, 61 -> {

                        EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 4, taskId)
                    }
                    10 -> {

                        EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 3, taskId)
                    }
                    else -> {

                        EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 2, taskId)
                    }
                }
            }
        } else {

            // Without cached init params, the same type-to-tag mapping applies with no red-package
            // check.
            when (taskTypeId) {

                60, 61 -> {

                    EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 4, taskId)
                }
                10 -> {

                    EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 3, taskId)
                }
                else -> {

                    EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this, 2, taskId)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 获取推荐的任务列表
        (presenter as TaskPresenter).loadRecTask()
    }
}
