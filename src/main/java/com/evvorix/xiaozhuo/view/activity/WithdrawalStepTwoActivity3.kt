/*
 * Runs the second withdrawal step: it loads the account summary from WithdrawPresenter, fills in
 * the wallet, identity, payout options, history, red-packet tiles and treasure task, then walks
 * the user through picking an option, proving identity, getting a code and submitting. Each
 * presenter callback in WithdrawView writes the result back here and drives the next step:
 * setMainInfo stores withdrawBean and options, a tap on a type-2 option goes through checkCashItem
 * before checkCashItemBack reveals the authentication rows, and setAuthCodeData or
 * setVoiceAuthCodeData sets codeSent before submitWithdraw will send anything. The red-packet
 * tiles lead to navigation events or to a rewarded ad, which can first require binding an Alipay
 * account. Fields such as selectedOptionIndex, codeSent and withdrawBean are shared by these
 * paths, so the order in which the callbacks arrive matters.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.WithDrawHistoryAdapter
import com.evvorix.xiaozhuo.adapter.WithDrawRedEnvelopAdapter
import com.evvorix.xiaozhuo.adapter.WithDrawalCashItemAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.bean.WithDrawalCashItemCheckBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.GridDividerItemDecoration
import com.evvorix.xiaozhuo.view.WithdrawView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.WithdrawPresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ColoredCountDownTimer
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MyRecyclerViewItemDecoration
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SoftInputResizer
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TextFormatUtils
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.isEmptyOrNull
import com.evvorix.xiaozhuo.utils.isZeroAmount
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.vip.NoEnoughCashDialogFragment
import com.evvorix.xiaozhuo.view.dialog.vip.WithDrawalCashFailDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class WithdrawalStepTwoActivity3 : BaseActivity<WithdrawView, WithdrawPresenter>(), WithdrawView {
    /**
     * Non-null only while the random-amount reward dialog is open; showRewardVideoDialog checks it
     * so a second dialog is not stacked, and uploadCodeSuccess uses it to clear that dialog's
     * Alipay-auth flag.
     */
    private var videoRewardDialog: VideoRewardDialogFragment? = null
    /**
     * Returns this activity typed as WithdrawView, which createView hands to the base class so
     * presenter results call back into this activity.
     */
    protected fun asWithdrawView(): WithdrawView = this

    /**
     * Later code casts the base-class presenter back to WithdrawPresenter to reach its request
     * methods.
     */
    override fun createPresenter(): WithdrawPresenter = WithdrawPresenter()

    override fun createView(): BaseView = asWithdrawView()

    /**
     * Set after a successful withdrawal opens the reward screen, so that onResume reloads the main
     * info once when the user comes back.
     */
    private var shouldRefreshOnResume: Boolean = false

    /**
     * Kept only when the response carries a treasure task with a non-empty itemName; until then a
     * click on the treasure layout does nothing.
     */
    private var treasureTask: WithDrawaStepTwoActivity3Bean.Data.TreasureTask? = null

    /**
     * Runs the 60-second resend countdown on the SMS button; onDestroy cancels it.
     */
    private var smsTimer: ColoredCountDownTimer? = null
    /**
     * Becomes true only when a code request returns status 1 and is never reset, so one successful
     * code request unlocks submitWithdraw for the rest of this activity's life.
     */
    private var codeSent: Boolean = false

    override fun getLayoutId(): kotlin.Int {
        return R.layout.activity_withdrawal_step_two
    }

    /**
     * Latest main-info response; every setMainInfo call replaces it, including with null.
     */
    private var withdrawBean: WithDrawaStepTwoActivity3Bean? = null

    /**
     * Non-null while the Alipay binding dialog is showing; cleared when that dialog finishes or
     * when uploadCodeSuccess dismisses it.
     */
    private var bindAlipayDialog: BindAlipayDialogFragment? = null

    /**
     * Holds the last adLoaded value reported by a failed reward ad and passes it into the next
     * showRewardAdvert call.
     */
    private var adLoaded: Boolean = false

    /**
     * Written by updateKeyboardState on every global layout pass.
     */
    var keyboardVisible = false
    var screenHeight = 0
    var heightDifference = 0

    /**
     * Index into options, with -1 meaning no option chosen. It is set only when a type-2 option is
     * tapped, before the server check runs, and setMainInfo resets it to -1 after each load.
     */
    private var selectedOptionIndex: Int = -1
    /**
     * Starts empty and is replaced by each main-info response; setMainInfo hands the same list to
     * cashItemAdapter.
     */
    private var options: List<WithDrawaStepTwoActivity3Bean.Data.Option> = listOf()
    /**
     * One list instance shared with redEnvelopAdapter; setMainInfo clears and refills it in place,
     * so the adapter sees the new tiles after notifyDataSetChanged without being recreated.
     */
    private val encashOptions: MutableList<WithDrawaStepTwoActivity3Bean.Data.Option> by lazy {
        mutableListOf()
    }

    private val redEnvelopAdapter by lazy {
        WithDrawRedEnvelopAdapter(this@WithdrawalStepTwoActivity3, encashOptions)
    }

    /**
     * Created on first access in initView, before any response has arrived, so it starts with the
     * empty options list and a null role; setMainInfo later assigns options and daren.
     */
    private val cashItemAdapter by lazy {
        WithDrawalCashItemAdapter(options, this@WithdrawalStepTwoActivity3, withdrawBean?.data?.role)
    }

    /**
     * Attached to the history RecyclerView only when a response has a non-empty withdrawal list.
     */
    private val historyAdapter by lazy {
        WithDrawHistoryAdapter(R.layout.item_withdraw_history)
    }

    /**
     * Registers with EventBus before anything else, builds the views and listeners, then fires the
     * main-info and ad-data requests. The loading dialog stays up until setMainInfo hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtils.setTranslucent(this)
        SoftInputResizer.assistActivity(this)
        initView()
        setupClickListeners()
        initListener()
        (presenter as WithdrawPresenter).getMainInfo()
        (presenter as WithdrawPresenter).getAdData(2)
        showLoadingDialog2()
    }

    // Ignores repeated clicks within 800 ms; checkable views always pass through.
    private inline fun <T : View> T.setThrottledClickListener(crossinline action: () -> Unit) {
        // Only an accepted click updates the stored click time, so ignored taps do not extend the
        // window. For example, taps at 0 ms, 500 ms and 900 ms run the action at 0 and 900,
        // because 900 − 0 > 800.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                action()
            }
        }
    }

    /**
     * Sets the transparent header style that onReachTop restores, and lays out both option grids
     * with two columns. The history list gets its layout and divider here, but its adapter is
     * attached only in setMainInfo.
     */
    private fun initView() {
        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl).setBackgroundColor(Color.TRANSPARENT)
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).text = "申请提现"
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).setTextColor(Color.WHITE)
        findViewById<ImageView>(R.id.top_navigation_bar_back_iv).setImageResource(R.drawable.icon_back_white)
        findViewById<ImageView>(R.id.top_navigation_bar_right_icon_iv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.top_navigation_bar_right_icon_iv).setImageResource(R.drawable.icon_customer_service_2)
        findViewById<View>(R.id.top_navigation_bar_line_view).visibility = View.GONE
        // The red-packet tiles and the cash options below share the same 12 dp / 10 dp grid
        // spacing.
        findViewById<RecyclerView>(R.id.recycler_view_withdraw_red_envelop).layoutManager = GridLayoutManager(this@WithdrawalStepTwoActivity3, 2)
        findViewById<RecyclerView>(R.id.recycler_view_withdraw_red_envelop).adapter = redEnvelopAdapter
        findViewById<RecyclerView>(R.id.recycler_view_withdraw_red_envelop).addItemDecoration(
            GridDividerItemDecoration(
                this@WithdrawalStepTwoActivity3,
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(10f),
                false
            )
        )

        findViewById<RecyclerView>(R.id.recycler_view_cash).layoutManager = GridLayoutManager(this@WithdrawalStepTwoActivity3, 2)
        findViewById<RecyclerView>(R.id.recycler_view_cash).adapter = cashItemAdapter
        findViewById<RecyclerView>(R.id.recycler_view_cash).addItemDecoration(
            GridDividerItemDecoration(
                this@WithdrawalStepTwoActivity3,
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(10f),
                false
            )
        )

        findViewById<RecyclerView>(R.id.recycler_view_cash_recode).layoutManager = LinearLayoutManager(this@WithdrawalStepTwoActivity3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_cash_recode).addItemDecoration(MyRecyclerViewItemDecoration(this@WithdrawalStepTwoActivity3, LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(0.5f), DensityUtils.dpToPx(330f)))
    }

    private fun initListener() {
        // rbt_wx and rbt_zfb uncheck each other in their listeners, so at most one stays checked.
        // Unchecking rbt_zfb this way fires its own listener with isChecked false, which hides the
        // agreement text.
        findViewById<RadioButton>(R.id.rbt_wx).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<RadioButton>(R.id.rbt_zfb).isChecked = false
                findViewById<EditText>(R.id.user_real_name).hint = getString(R.string.real_name_hint_wx)

                // When the response has no bound ali account, the rbt_zfb account entry row is
                // shown only while rbt_zfb is chosen; when an account exists, these listeners
                // leave that row alone.
                if (withdrawBean != null) {
                    if (withdrawBean!!.data.encash.ali.account.isEmptyOrNull()) {
                        findViewById<LinearLayout>(R.id.ll_zfb_account).visibility = View.GONE
                        findViewById<View>(R.id.line_zfb_account).visibility = View.GONE
                    }
                }
            }
        }
        findViewById<RadioButton>(R.id.rbt_zfb).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.user_real_name).hint = getString(R.string.real_name_hint_zfb)
                findViewById<RadioButton>(R.id.rbt_wx).isChecked = false
                if (withdrawBean != null) {
                    if (withdrawBean!!.data.encash.ali.account.isEmptyOrNull()) {
                        findViewById<LinearLayout>(R.id.ll_zfb_account).visibility = View.VISIBLE
                        findViewById<View>(R.id.line_zfb_account).visibility = View.VISIBLE
                    }
                }

                // Skips the agreement when no option has passed the server check yet, or when the
                // index does not fit the current options list.
                if (selectedOptionIndex >= options.size || selectedOptionIndex == -1) {
                    return@setOnCheckedChangeListener
                }

                // The agreement line appears only for rbt_zfb together with an option whose
                // isOpenThirdPay is set, which matches the rule in updateAgreementView.
                if (options[selectedOptionIndex].isOpenThirdPay) {
                    findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.GONE
            }
        }

        redEnvelopAdapter.setListener(object : WithDrawRedEnvelopAdapter.OnPacketClickListener {
            // isOpen == 2 blocks the tile and only shows toastMsg. Otherwise the tile's position
            // picks the action: 3 closes the page and posts the daily-task event, 4 to 9 open the
            // red-package detail when id is non-zero, 10 posts the CPL-task event, and any other
            // position plays a reward ad with adPlat and adCode.
            override fun onPacketClicked(position: Int, isOpen: Int, toastMsg: String, id: Int, adPlat: Int, adCode: String) {
                if (isOpen == 2) {
                    ToastHelper.showBottomToast(toastMsg)
                    return
                }
                when (position) {
                    3 -> {
                        finish()
                        EventDispatcher.postPeckDailyTask()
                    }

                    4,5,6,7,8,9 ->{
                        // With position 5 and id 0 only a non-empty toastMsg is shown; with id 42
                        // the page closes, the detail screen opens for 42, and then the toast is
                        // shown.
                        if(id == 0) {
                            if ("" != toastMsg) {
                                ToastHelper.showBottomToast(toastMsg)
                            }
                        }else{
                            finish()
                            RedPackageDetailActivity.start(this@WithdrawalStepTwoActivity3 , id)

                            if ("" != toastMsg) {
                                ToastHelper.showBottomToast(toastMsg)
                            }
                        }
                    }

                    10 -> {
                        finish()
                        EventDispatcher.postOpenCplTask()
                    }

                    else -> {
                        loadRewardAd(adPlat, adCode)
                    }
                }
            }
        })

        cashItemAdapter.setOnOptionSelectedListener(object : WithDrawalCashItemAdapter.OnOptionSelectedListener{
            // Only options of type 2 go to the server check; taps on other types change nothing
            // here. The index is stored before the request so that checkCashItemBack and
            // updateAgreementView can read it.
            override fun onOptionSelected(selectPosition: Int) {
                if(selectPosition == -1){
                    return
                }

                if(options[selectPosition].type == 2){
                    showLoadingDialog2()
                    selectedOptionIndex = selectPosition
                    (presenter as WithdrawPresenter).checkCashItem(options[selectPosition].id)
                }
            }
        })

        // The keyboard state is measured again after every layout pass, including the resize that
        // happens when the keyboard opens.
        findViewById<MyScrollView>(R.id.scrollview).getViewTreeObserver().addOnGlobalLayoutListener { updateKeyboardState() }

        // The divider line's visibility records which header style is on screen: it is visible for
        // the white style and gone for the transparent one. Each callback checks it and restyles
        // only when the style actually needs to change.
        findViewById<MyScrollView>(R.id.scrollview).setScanScrollChangedListener(object : MyScrollView.ScrollStateListener {
            override fun onScrollMiddle() {
                val needInit = findViewById<View>(R.id.top_navigation_bar_line_view)?.visibility == View.VISIBLE
                if (!needInit) {
                    findViewById<RelativeLayout?>(R.id.top_navigation_bar_rl)?.setBackgroundColor(Color.WHITE)
                    findViewById<TextView?>(R.id.top_navigation_bar_title_tv)?.setTextColor(Color.parseColor("#333333"))
                    findViewById<ImageView?>(R.id.top_navigation_bar_right_icon_iv)?.setImageResource(R.drawable.icon_customer_service)
                    findViewById<ImageView?>(R.id.top_navigation_bar_back_iv)?.setImageResource(R.drawable.icon_back_black)
                    findViewById<View?>(R.id.top_navigation_bar_line_view)?.visibility = View.VISIBLE
                }
            }

            override fun onReachBottom() {}

            override fun onReachTop() {
                val needInit = findViewById<View>(R.id.top_navigation_bar_line_view)?.visibility == View.GONE
                if (!needInit) {
                    findViewById<RelativeLayout?>(R.id.top_navigation_bar_rl)?.setBackgroundColor(Color.TRANSPARENT)
                    findViewById<TextView?>(R.id.top_navigation_bar_title_tv)?.setTextColor(Color.WHITE)
                    findViewById<ImageView?>(R.id.top_navigation_bar_right_icon_iv)?.setImageResource(R.drawable.icon_customer_service_2)
                    findViewById<ImageView?>(R.id.top_navigation_bar_back_iv)?.setImageResource(R.drawable.icon_back_white)
                    findViewById<View?>(R.id.top_navigation_bar_line_view)?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Both code buttons use plain listeners rather than the throttle; repeat requests are blocked
     * by startSmsCountDown making them unclickable. Tapping a cash-way row checks its radio
     * button, which runs the listeners set in initListener.
     */
    private fun setupClickListeners() {
        findViewById<Button>(R.id.withdrawal_button).setThrottledClickListener { onWithdrawClick() }
        findViewById<TextView>(R.id.tv_goto_withdrawal_detail).setThrottledClickListener {
            MakeMoneyDetailActivity.start(this@WithdrawalStepTwoActivity3, 2)
        }
        findViewById<Button>(R.id.auth_identity_sms_code_btn).setOnClickListener { requestAuthCode(true) }
        findViewById<TextView>(R.id.auth_identity_sms_code_voice).setOnClickListener { requestAuthCode(false) }
        findViewById<LinearLayout>(R.id.ll_cashway_wx).setOnClickListener {
            findViewById<RadioButton>(R.id.rbt_wx).isChecked = true
        }
        findViewById<ConstraintLayout>(R.id.ll_cashway_zfb).setOnClickListener {
            findViewById<RadioButton>(R.id.rbt_zfb).isChecked = true
        }
        findViewById<ImageView>(R.id.top_navigation_bar_back_iv).setThrottledClickListener { finish() }
        findViewById<ImageView>(R.id.top_navigation_bar_right_icon_iv).setThrottledClickListener {
            FragmentHelper.openCustomerService(this@WithdrawalStepTwoActivity3)
        }
        findViewById<TextView>(R.id.zfb_install_tips_tv).setThrottledClickListener {
            AppHelper.openUrl(this@WithdrawalStepTwoActivity3, alipayDownloadUrl)
        }
        findViewById<Button>(R.id.activity_withdrawal_change_mobile_btn).setThrottledClickListener {
            ChangeMobileActivity.open(this@WithdrawalStepTwoActivity3, "", "")
        }

        // Opens the treasure task only after setMainInfo has stored one; the true flag is passed
        // through to CpaTaskActivity.launch unchanged.
        findViewById<ConstraintLayout>(R.id.treasure_content_layout).setThrottledClickListener {
            if(treasureTask!= null){
                CpaTaskActivity.launch(this@WithdrawalStepTwoActivity3, treasureTask!!.taskId, true)
            }
        }
    }

    /**
     * Reads the adapter's own selectedPosition rather than selectedOptionIndex. A selected option
     * submits only when its type is 2; other types do nothing.
     */
    private fun onWithdrawClick() {
        if (cashItemAdapter.selectedPosition == -1) {
            ToastHelper.showBottomToast(getString(R.string.select_cash_item_tip))
            return
        }

        if (options[cashItemAdapter.selectedPosition].type == 2) {
            submitWithdraw()
        }
    }

    /**
     * Type 1 shows both rows and the divider without changing which button is checked. Type 2
     * shows only the rbt_zfb row and checks it, and type 3 shows only the rbt_wx row and checks
     * it. Checking a button runs its listener, which updates the hints and the agreement line. Any
     * other value leaves the views as they are.
     */
    private fun setCashWayVisibility(type: Int) {
        when (type) {
            1 -> {
                findViewById<LinearLayout>(R.id.ll_cashway_wx).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ll_cashway_zfb).visibility = View.VISIBLE
                findViewById<View>(R.id.cash_way_line).visibility = View.VISIBLE
            }

            2 -> {
                findViewById<LinearLayout>(R.id.ll_cashway_wx).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ll_cashway_zfb).visibility = View.VISIBLE
                findViewById<View>(R.id.cash_way_line).visibility = View.GONE

                findViewById<RadioButton>(R.id.rbt_zfb).isChecked = true
            }

            3 -> {
                findViewById<LinearLayout>(R.id.ll_cashway_wx).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ll_cashway_zfb).visibility = View.GONE
                findViewById<View>(R.id.cash_way_line).visibility = View.GONE

                findViewById<RadioButton>(R.id.rbt_wx).isChecked = true
            }
        }
    }

    /**
     * Validation runs first because it fills realName and idCardNum, which the code request sends.
     * A bound mobile from the server takes priority over the phone field, because that field then
     * only holds the masked number.
     */
    private fun requestAuthCode(isSms: Boolean) {
        if (!validateInput()) return

        showLoadingDialog2()
        if (withdrawBean != null) {
            if(withdrawBean!!.data.identity.mobile.length>0){
                phoneNum = withdrawBean!!.data.identity.mobile
            }else{
                phoneNum = findViewById<EditText>(R.id.user_phone).text.toString()
            }
            if (isSms) {
                (presenter as WithdrawPresenter).getAuthCode(realName.toString(), idCardNum.toString(), phoneNum)
            } else {
                (presenter as WithdrawPresenter).getVoiceAuthCode(realName.toString(), idCardNum.toString(), phoneNum)
            }
        }
    }

    /**
     * Filled by validateInput, either from the verified server identity or from the two input
     * fields.
     */
    var realName: String? = ""
    var idCardNum: String? = ""

    var phoneNum = ""

    /**
     * Set from the main-info response and opened when zfb_install_tips_tv is tapped.
     */
    private var alipayDownloadUrl = ""

    /**
     * Verified users (isReal == 1) take their name and ID number from the server; everyone else
     * must fill in both fields. The phone field must then be non-empty, exactly 11 characters long
     * and start with "1". For example, "1234567890" fails the length check and "23456789012" fails
     * the prefix check. When a bound mobile exists, these checks run on the masked text set in
     * setMainInfo.
     */
    private fun validateInput(): Boolean {
        if(withdrawBean?.data?.identity?.let{ it.isReal == 1 }?: false){
            realName = withdrawBean?.data?.identity?.realName
            idCardNum = withdrawBean?.data?.identity?.identityNumber

        } else {
            if (findViewById<EditText>(R.id.user_real_name).text.length == 0) {
                ToastHelper.showBottomToast("请先填写真实姓名")
                return false
            }
            realName = findViewById<EditText>(R.id.user_real_name).text.toString()
            if(findViewById<EditText>(R.id.user_identity_num).text.length == 0) {
                ToastHelper.showBottomToast("请先填写身份证号码")
                return false
            }
            idCardNum = findViewById<EditText>(R.id.user_identity_num).text.toString()
        }

        if (findViewById<EditText>(R.id.user_phone).text.length == 0) {
            ToastHelper.showBottomToast("请输入手机号码")
            return false
        }
        if (findViewById<EditText>(R.id.user_phone).text.length != 11) {
            ToastHelper.showBottomToast("手机号有误")
            return false
        }
        if (!findViewById<EditText>(R.id.user_phone).text.startsWith("1")) {
            ToastHelper.showBottomToast("请输入1开头的手机号码")
            return false
        }
        return true
    }

    /**
     * The checks run in this order: identity and phone, a code already requested, a code typed in,
     * a payout channel chosen, then the Alipay account. The first check that fails shows its
     * message and stops the submission.
     */
    private fun submitWithdraw() {
        if (!validateInput()) return

        if (!codeSent) {
            ToastHelper.showBottomToast("请先获取验证码")
            return
        }

        if (findViewById<EditText>(R.id.check_code).text.length == 0) {
            ToastHelper.showBottomToast("请输入验证码")
            return
        }

        if(withdrawBean != null){
            if(withdrawBean!!.data.identity.mobile.length>0){
                phoneNum = withdrawBean!!.data.identity.mobile
            }else{
                phoneNum = findViewById<EditText>(R.id.user_phone).text.toString()
            }

            if (!findViewById<RadioButton>(R.id.rbt_wx).isChecked &&
                !findViewById<RadioButton>(R.id.rbt_zfb).isChecked) {
                ToastHelper.showBottomToast("请选择提现方式")
                return
            }

            // Without a bound ali account, the typed account is used, and it is required only when
            // rbt_zfb is the chosen channel; otherwise the server's account is sent.
            if(withdrawBean!!.data.encash.ali.account.isEmptyOrNull()){
                alipay = findViewById<EditText>(R.id.user_zfb_account).text.toString()

                if(findViewById<RadioButton>(R.id.rbt_zfb).isChecked) {
                    if (alipay.isEmptyOrNull()) {
                        ToastHelper.showBottomToast("请输入支付宝账号")
                        return
                    }
                }
            }else{
                alipay = withdrawBean!!.data.encash.ali.account
            }
        }

        // Sends the option id from the adapter's selection, "wxpay" when rbt_wx is checked and
        // "alipay" otherwise, plus the code, ID number, name, phone and account.
        showLoadingDialog2()
        (presenter as WithdrawPresenter).withdraw(options[cashItemAdapter.selectedPosition].id.toString(),if(findViewById<RadioButton>(R.id.rbt_wx).isChecked) "wxpay" else "alipay",
            findViewById<EditText>(R.id.check_code).text.toString(), idCardNum.toString(), realName.toString(), phoneNum, alipay)
    }

    var alipay: String = ""
    /**
     * Locks both code buttons, then counts 60000 ms in 1000 ms steps on the SMS button. When the
     * countdown ends, the voice button becomes clickable again after the parent onFinish runs.
     */
    private fun startSmsCountDown() {
        findViewById<Button>(R.id.auth_identity_sms_code_btn).isClickable = false
        findViewById<TextView>(R.id.auth_identity_sms_code_voice).isClickable = false
        smsTimer = object : ColoredCountDownTimer(
            findViewById<Button>(R.id.auth_identity_sms_code_btn), 60000, 1000, 1
        ) {
            override fun onFinish() {
                super.onFinish()
                findViewById<TextView>(R.id.auth_identity_sms_code_voice).isClickable = true
            }
        }

        // Setting paintFlags to 0 clears every paint flag, anti-aliasing included, so the next
        // line turns anti-aliasing back on.
        findViewById<Button>(R.id.auth_identity_sms_code_btn).paintFlags = 0
        findViewById<Button>(R.id.auth_identity_sms_code_btn).paint.isAntiAlias = true
        smsTimer?.start()
    }

    /**
     * Status 1 opens the reward screen with -2 and arms the refresh in onResume; status 2 shows
     * the failure dialog. Any other status, or a null result, only hides the loading dialog.
     */
    override fun withDrawalSuccess(taskSuccessInfo: TaskSuccessInfo?) {
        hideLoadingDialog2()
        if (taskSuccessInfo != null) {

            if(taskSuccessInfo.data.status == 1){

                NewCpaTaskRewardActivity.startFrom(this@WithdrawalStepTwoActivity3, taskSuccessInfo.data, -2)

                shouldRefreshOnResume = true
            }
            if(taskSuccessInfo.data.status == 2){
                showDialogFragment(WithDrawalCashFailDialogFragment.newInstance(taskSuccessInfo.data))
            }
        }
    }

    override fun unIdentityWx() {
        // Opens WxWithdrawFailActivity on top of this one; this activity stays open underneath.
        startActivity(Intent(this@WithdrawalStepTwoActivity3, WxWithdrawFailActivity::class.java))
    }

    var rect=Rect()

    // The soft keyboard counts as shown when it hides more than a third of the root view.
    private fun updateKeyboardState() {
        // Example: with a root height of 2400 px and a visible bottom of 1500, the difference of
        // 900 exceeds 800, so the keyboard counts as shown; a bottom of 2300 gives 100, so it does
        // not.
        rect = Rect()
        findViewById<ConstraintLayout>(R.id.activity_withdrawal_layout).getWindowVisibleDisplayFrame(rect)
        screenHeight = findViewById<ConstraintLayout>(R.id.activity_withdrawal_layout).getRootView().height
        heightDifference = screenHeight - rect.bottom

        val isNowVisible = heightDifference > screenHeight / 3
        keyboardVisible = isNowVisible
    }

    /**
     * A verified identity fills the summary card with a masked ID number and hides the name and ID
     * inputs; any other isReal value shows the inputs instead.
     */
    private fun bindIdentity(identity: WithDrawaStepTwoActivity3Bean.Data.Identity) {
        if(identity.isReal == 1){
            findViewById<TextView>(R.id.my_idcard_text).text = getString(R.string.my_idcard_text, TextFormatUtils.maskIdCard(identity.identityNumber))
            findViewById<TextView>(R.id.my_realname_text).text = getString(R.string.my_realname_text, identity.realName)
            findViewById<TextView>(R.id.my_name_text).text = identity.nickName
            showIdentityVerified(true)
        }else{
            showIdentityVerified(false)
        }
    }

    /**
     * The flag switches between the summary card and the name and ID input rows with their divider
     * lines; one set is shown while the other is hidden.
     */
    private fun showIdentityVerified(txIdentify: Boolean) {
        if(txIdentify){
            findViewById<ConstraintLayout>(R.id.con_checked_info).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_real_name).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_id_card).visibility = View.GONE
            findViewById<View>(R.id.line_real_name).visibility = View.GONE
            findViewById<View>(R.id.line_id_card).visibility = View.GONE
        }else{
            findViewById<ConstraintLayout>(R.id.con_checked_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_real_name).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_id_card).visibility = View.VISIBLE
            findViewById<View>(R.id.line_real_name).visibility = View.VISIBLE
            findViewById<View>(R.id.line_id_card).visibility = View.VISIBLE
        }
    }

    /**
     * Unregisters from EventBus and stops both the treasure countdown and the SMS timer, so that
     * neither keeps calling back into this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@WithdrawalStepTwoActivity3)

        findViewById<CountDownTv?>(R.id.treasure_count_down_tv)?.cancelTimer()

        if (smsTimer != null) {
            smsTimer!!.cancel()
        }
        smsTimer = null
    }

    /**
     * Rebuilds the page from a response, and also runs again after a successful withdrawal. The
     * authentication rows are hidden until an option passes checkCashItemBack. A null response
     * only clears withdrawBean and resets the selection.
     */
    override fun setMainInfo(withDrawalBean: WithDrawaStepTwoActivity3Bean?) {
        hideLoadingDialog2()
        withdrawBean = withDrawalBean

        if (withDrawalBean != null) {
            findViewById<TextView>(R.id.ll_cashway_zfb_sub_title_tv).text = withDrawalBean.data.alipayDesc
            findViewById<TextView>(R.id.cash_text).text = withDrawalBean.data.rightTitle
            findViewById<TextView>(R.id.cash_count_text).text = getString(R.string.price_yuan, withDrawalBean.data.userWallet).sizeLastChar(13)
            findViewById<TextView>(R.id.cash_rule_text).text = withDrawalBean.data.rightTip

            findViewById<TextView>(R.id.tv_wx_account).text = withDrawalBean.data.encash.wx.account
            ImageLoader2.loadActivityImage(this, withDrawalBean.data.encash.wx.headimgUrl, findViewById<CircleImageView>(R.id.iv_wx_photo))
            ImageLoader2.loadActivityImage(this, withDrawalBean.data.identity.headimgUrl, findViewById<CircleImageView>(R.id.my_avatar))

            // When the ali account string passes isZeroAmount, the placeholder string resource is
            // shown instead of the account.
            if(withDrawalBean.data.encash.ali.account.isZeroAmount()) {
                findViewById<TextView>(R.id.tv_zfb_account).text = getString(R.string.zfb_account_empty)
            }else{
                findViewById<TextView>(R.id.tv_zfb_account).text = withDrawalBean.data.encash.ali.account
            }

            findViewById<TextView>(R.id.zfb_install_tips_tv).text = withDrawalBean.data.alipayDownloadText
            alipayDownloadUrl = withDrawalBean.data.alipayDownloadUrl
            bindIdentity(withDrawalBean.data.identity)

            findViewById<LinearLayout>(R.id.ll_authentication).visibility = View.GONE
            findViewById<View>(R.id.ll_authentication_line_view).visibility = View.GONE

            // A bound mobile is shown masked and the field is locked; the real number is read from
            // withdrawBean whenever a request is sent.
            if(withDrawalBean.data.identity.mobile.length>0){
                findViewById<EditText>(R.id.user_phone).setText(TextFormatUtils.maskPhone(withDrawalBean.data.identity.mobile))
                findViewById<EditText>(R.id.user_phone).isEnabled = false
            }

            // Role 1 offers only the rbt_zfb channel and checks it; every other role shows both
            // channels.
            if(withDrawalBean.data.role == 1){
                setCashWayVisibility(2)
            }else{
                setCashWayVisibility(1)
            }

            // The adapter receives the new list reference and role before it is told to redraw.
            options = withDrawalBean.data.options

            cashItemAdapter.options = options
            cashItemAdapter.daren = withDrawalBean.data.role
            cashItemAdapter.notifyDataSetChanged()

            // An empty history hides the whole record block; otherwise the adapter gets a mutable
            // copy of the list and is attached.
            if(withDrawalBean.data.withdrawalList.isEmpty()){
                findViewById<LinearLayout>(R.id.ll_cash_recode).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.ll_cash_recode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_all_cash_count).text = getString(R.string.all_cash_count, withDrawalBean.data.withdrawalTotalMoney)

                historyAdapter.setNewInstance(withDrawalBean.data.withdrawalList.toMutableList())
                findViewById<RecyclerView>(R.id.recycler_view_cash_recode).adapter = historyAdapter
            }

            // The server's tiles come first. A random Alipay packet, when its iconUrl is
            // non-empty, is appended as one extra tile carrying only its icon, ad code and ad
            // platform, and its click is handled by position like any other tile.
            encashOptions.clear()
            encashOptions.addAll(withDrawalBean.data.encashOptions)
            if(withDrawalBean.data.randomAlipayPacket.iconUrl != ""){
                encashOptions.add(WithDrawaStepTwoActivity3Bean.Data.Option(iconUrl = withDrawalBean.data.randomAlipayPacket.iconUrl, adCode = withDrawalBean.data.randomAlipayPacket.adCode, adPlatform = withDrawalBean.data.randomAlipayPacket.adPlatform))
            }
            redEnvelopAdapter.notifyDataSetChanged()

            // A treasure task with a non-empty itemName is stored, made visible, logged as an
            // analytics exposure and animated. Its countdown writes hours:minutes:seconds on each
            // tick and hides the layout when it reaches zero.
            if(withDrawalBean.data.treasureTask.itemName != ""){
                treasureTask = withDrawalBean.data.treasureTask
                ViewVisibilityUtils.visible(findViewById<ConstraintLayout>(R.id.treasure_content_layout))

                MobclickAgent.onEvent(this@WithdrawalStepTwoActivity3, "withdrawal_treasure_exposure")
                findViewById<ImageFilterView>(R.id.iv_treasure_btn).animation = AnimationUtils.loadAnimation(this, R.anim.anim_battery_charging)
                findViewById<TextView>(R.id.tv_treasure_tv2).text = "剩余" + withDrawalBean.data.treasureTask.leftLimit + "名额"
                findViewById<CountDownTv>(R.id.treasure_count_down_tv).startCountDown(withDrawalBean.data.treasureTask.leftTime, object : CountDownTv.OnCountDownListener {
                    override fun onFinish() {
                        super.onFinish()
                        findViewById<CountDownTv?>(R.id.treasure_count_down_tv)?.cancelTimer()

                        findViewById<ConstraintLayout?>(R.id.treasure_content_layout)?.let { ViewVisibilityUtils.gone(it) }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        super.onTick(millisUntilFinished)
                        val timeInfo = TimeUtils.toHoursMinutesSeconds(millisUntilFinished)
                        findViewById<CountDownTv?>(R.id.treasure_count_down_tv)?.text = "宝藏剩余时间：" + timeInfo.hours + ":" + timeInfo.minutes + ":" + timeInfo.seconds
                    }
                })
            }
        }

        // Runs after every load, so an index into the previous options list is never applied to
        // the new one.
        selectedOptionIndex = -1
    }

    /**
     * Stores that Alipay binding is no longer needed, so the next loadRewardAd goes straight to
     * the ad. An open reward dialog is told the same, and the binding dialog is closed.
     */
    override fun uploadCodeSuccess() {
        SpUtil.put("isNeedBindAlipay", false)

        if(videoRewardDialog != null) {
            videoRewardDialog!!.setNeedAlipayAuth(false)
        }

        bindAlipayDialog?.dismissAllowingStateLoss()
        bindAlipayDialog = null
        hideLoadingDialog2()
    }

    /**
     * A code of 200 shows the server's message, but only data.status 1 marks the code as sent and
     * starts the countdown. Any other code shows the top-level message instead.
     */
    override fun setAuthCodeData(authCodeInfo: AuthCodeInfo?) {
        hideLoadingDialog2()
        if (authCodeInfo != null) {
            if (authCodeInfo.code == 200) {
                ToastHelper.showBottomToast(authCodeInfo.data.message)
                if(authCodeInfo.data.status == 1){
                    codeSent = true
                    startSmsCountDown()
                }
            } else {
                ToastHelper.showBottomToast(authCodeInfo.message)
            }
        }
    }

    /**
     * Unlike the SMS path, a 200 response starts the countdown whatever the status, while codeSent
     * still needs status 1.
     */
    override fun setVoiceAuthCodeData(obj: AuthCodeInfo?) {
        hideLoadingDialog2()
        if (obj != null) {
            if (obj.code == 200) {
                ToastHelper.showBottomToast(obj.data.message)
                startSmsCountDown()
                if(obj.data.status == 1){
                    codeSent = true
                }
            } else {
                ToastHelper.showBottomToast(obj.message)
            }
        }
    }

    /**
     * Shown at most once at a time. Starting the task runs Alipay authorization, and a returned
     * code equal to the literal text "null" is treated as a refusal rather than uploaded.
     */
    private fun showBindAlipayDialog(){
        if(bindAlipayDialog == null) {
            var fragment = BindAlipayDialogFragment.newInstance()
            bindAlipayDialog = fragment
            fragment.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    AliPayAuthHelper.authorize(this@WithdrawalStepTwoActivity3, object : AliPayAuthHelper.AliPayAuthListener {
                        override fun onAuthSuccess(authCode: String) {
                            if (authCode != "null") {
                                uploadAliAuthCode(authCode)
                            } else {
                                ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
                            }
                        }
                    })
                }

                override fun onTaskFinished() {
                    super.onTaskFinished()
                    fragment.dismissAllowingStateLoss()
                    bindAlipayDialog = null
                }
            })

            showDialogFragment(fragment)
        }
    }

    /**
     * Shows the loading dialog, which uploadCodeSuccess hides once the upload succeeds.
     */
    private fun uploadAliAuthCode(authCode: String){
        showLoadingDialog2()
        (presenter as WithdrawPresenter).uploadAuthCode(authCode, 3)
    }

    /**
     * The SpUtil flag, which defaults to false, decides whether the binding dialog comes first. A
     * reward requests the Alipay payout, and a failure stores the reported adLoaded value for the
     * next attempt.
     */
    private fun loadRewardAd(adPlat: Int, adCode: String) {
        val needBindAlipay = SpUtil.get("isNeedBindAlipay", false) as Boolean
        if(needBindAlipay){
            showBindAlipayDialog()
        }else{

            showLoadingDialog2()
            RewardAdvertHelper.showRewardAdvert(this@WithdrawalStepTwoActivity3, adPlat, adCode, 1001, adLoaded, false, object : UiCallback {
                override fun onReward(ecpm: String) {
                    showLoadingDialog2()
                    (presenter as WithdrawPresenter).getAliPayReward()
                }
                override fun adSuccess(msg: String) {
                    hideLoadingDialog2()
                }
                override fun onFail(errorMessage: String, adLoaded: Boolean) {
                    hideLoadingDialog2()
                    ToastHelper.showBottomToast(errorMessage)
                    this@WithdrawalStepTwoActivity3.adLoaded = adLoaded
                }
            })
        }
    }

    /**
     * Builds the dialog's data from the ad response, using 1 or 0 for the auth flag. Starting the
     * task opens the binding dialog, and closing the dialog requests the Alipay reward and drops
     * the reference so a new dialog can open.
     */
    private fun showRewardVideoDialog(data: RespAllAdBean.DataBean){
        if(videoRewardDialog == null) {
            var dialogData = TaskSuccessInfo.PopItemData()
            dialogData.price = data.popData.price
            dialogData.isNeedAlipayAuth = if(data.isNeedAlipayAuth) 1 else 0
            dialogData.adPlat = data.adInfo.advertPlatform
            dialogData.adCode = data.adInfo.advertCode
            dialogData.title = "随机金额红包"

            var fragment =
                VideoRewardDialogFragment.newInstance(dialogData)
            fragment.setListener(object : TaskActionListener {
                override fun onTaskFinished() {
                    videoRewardDialog = null
                }
                override fun onTaskStart() {
                    showBindAlipayDialog()
                }
                override fun onTaskClosed() {
                    showLoadingDialog2()
                    (presenter as WithdrawPresenter).getAliPayReward()
                    fragment.dismissAllowingStateLoss()
                    videoRewardDialog = null
                }
            })

            videoRewardDialog = fragment
            showDialogFragment(fragment)
        }
    }

    /**
     * Type 1 opens the random-amount reward dialog and type 2 plays a full-screen video ad; any
     * other type is ignored.
     */
    override fun getAdDataSuccess(data: RespAllAdBean.DataBean) {
        when(data.type){
            1 ->{
                showRewardVideoDialog(data)
            }
            2 ->{
                AdManager.loadFullScreenVideoAd2(this@WithdrawalStepTwoActivity3, data.adInfo.adCode, 1018)
            }
        }
    }

    /**
     * Hides the loading dialog shown by the reward request, then shows the dialog with the
     * returned reward data.
     */
    override fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean) {
        hideLoadingDialog2()
        showDialogFragment(VideoRewardSuccessDialogFragment.newInstance(data))
    }

    /**
     * Runs on the main thread. Three message strings close the page, close it and post the sign-in
     * event, or open customer service; a null or any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEntity) {
        if(event.msg != null) {
            when (event.msg) {
                "cashpagefinish" ->{
                    finish()
                }

                "cashnoenoughsigh" ->{
                    finish()
                    EventDispatcher.postPeckSignAndOpenMain(this@WithdrawalStepTwoActivity3)
                }

                "cashfailshowservice" ->{
                    FragmentHelper.openCustomerService(this@WithdrawalStepTwoActivity3)
                }
            }
        }
    }

    /**
     * The refresh runs once: the flag is cleared as soon as the reload is requested.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            (presenter as WithdrawPresenter).getMainInfo()
            showLoadingDialog2()
            shouldRefreshOnResume = false
        }
    }

    /**
     * Status 1 moves the adapter's selection to the checked option and picks the channels: for
     * role 0, an option with isOpenThirdPay shows only rbt_zfb and any other option shows both;
     * every other role shows only rbt_zfb. It then reveals the authentication rows. Statuses 2 and
     * 3 show the not-enough-cash dialog, and a null or other status does nothing.
     */
    override fun checkCashItemBack(data: WithDrawalCashItemCheckBean?) {
        hideLoadingDialog2()
        when(data?.data?.status){
            1 ->{
                // Runs before setCashWayVisibility, so when that call then checks rbt_zfb, the
                // rbt_zfb listener can still show the agreement line for a third-pay option.
                updateAgreementView()

                if(withdrawBean?.data?.role == 0){
                    if(options[selectedOptionIndex].isOpenThirdPay){
                        setCashWayVisibility(2)
                    }else{
                        setCashWayVisibility(1)
                    }
                }else{
                    setCashWayVisibility(2)
                }

                findViewById<LinearLayout>(R.id.ll_authentication).visibility = View.VISIBLE
                findViewById<View>(R.id.ll_authentication_line_view).visibility = View.VISIBLE
            }

            2, 3 ->{
                showDialogFragment(
                    NoEnoughCashDialogFragment.newInstance(data!!.data))
            }
        }
    }

    /**
     * Pushes the checked index into the adapter, then sets up the agreement line for that option:
     * the text ends with agreementName in orange, and a tap opens its agreementUrl in
     * BrowserActivity. The line is visible only while rbt_zfb is checked.
     */
    private fun updateAgreementView(){
        cashItemAdapter.setSelectedPosition(selectedOptionIndex)
        if(selectedOptionIndex >= options.size || selectedOptionIndex == -1){
            findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.GONE
            return
        }
        if(options[selectedOptionIndex].isOpenThirdPay){
            findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).text = ("*点击提现即默认同意" +
                    options[selectedOptionIndex].agreementName).colorLiteral(options[selectedOptionIndex].agreementName, Color.parseColor("#FF7800"))

            val url = options[selectedOptionIndex].agreementUrl
            findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).setThrottledClickListener {
                val intent = Intent(this@WithdrawalStepTwoActivity3, BrowserActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isOurUrl", true)
                startActivity(intent)
            }

            if(findViewById<RadioButton>(R.id.rbt_zfb).isChecked){
                findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.GONE
            }
        }else{
            findViewById<TextView>(R.id.activity_withdrawal_agreement_tv).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Starts this screen from any Context with no extras; all of its data comes from the
         * presenter requests sent in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawalStepTwoActivity3::class.java))
        }
    }
}
