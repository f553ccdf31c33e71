/*
 * Shows a reward campaign screen where the user gets a code through a WeChat mini program, pastes
 * it and claims a cash reward. onCreate attaches both lists and the listeners, shows the loading
 * dialog and asks the presenter for campaign data. The presenter answers through the view
 * callbacks: getLeakData fills the texts, swaps the two layouts, refills the rule and history
 * lists and starts the scrolling history. Submitting a code calls receiveLeakReward, which leads
 * to getRewardData or a getDataFail overload. The marquee animator is shared state: it is created
 * once per run and cancelled in onDestroy.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.active.ActiveLeakHistoryAdapter
import com.evvorix.xiaozhuo.adapter.active.ActiveLeakRequestAdapter
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakData.DataBean
import com.evvorix.xiaozhuo.bean.responseBean.ActiveLeakRewardData
import com.evvorix.xiaozhuo.view.ActiveLeakView
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.ActiveLeakDecoration
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.LeakPresenter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.dialog.active.ActiveLeakCheckFailDialogFragment
import com.evvorix.xiaozhuo.view.dialog.active.ActiveLeakReceivedDialogFragment
import com.evvorix.xiaozhuo.view.dialog.active.ActiveLeakRuleDialogFragment
import kotlinx.android.synthetic.main.activity_active_leak.*
import org.greenrobot.eventbus.EventBus

class ActiveLeakActivity : BaseActivity<ActiveLeakView, LeakPresenter>(), ActiveLeakView {
    /**
     * The adapters keep these same list instances, so getLeakData clears and refills them in place
     * rather than replacing them.
     */
    private val ruleList by lazy { ArrayList<String>() }
    private val requestAdapter by lazy { ActiveLeakRequestAdapter(this, ruleList) }
    private val runHorseList by lazy { ArrayList<DataBean.RunHorseList>() }
    private val historyAdapter by lazy { ActiveLeakHistoryAdapter(this, runHorseList) }
    /**
     * Stays null until the first getLeakData, so the mini-program button does nothing before data
     * has loaded.
     */
    private var leakData: DataBean? = null
    /**
     * Empty until data arrives; while it is empty the rule icon ignores clicks.
     */
    var guideImgUrl = ""

    /**
     * Non-null from startMarquee until stopMarquee sets it back to null.
     */
    private var animator: ValueAnimator? = null // 用于移动的动画

    override fun getLayoutId(): Int = R.layout.activity_active_leak
    companion object {
        fun launch(context: Context){
            val intent=Intent(context, ActiveLeakActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun createView(): ActiveLeakView  = this
    override fun createPresenter(): LeakPresenter  =LeakPresenter()

    /**
     * The lists are set up before the load starts, so the data callback finds adapters already
     * attached; the loading dialog shown here is hidden by whichever callback answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRecyclerViews()
        initListener()
        showLoadingDialog2()
        presenter.loadLeakData()
    }
    private fun initListener() {
        // Both this button and the hardware back key post tab 0 before the screen closes.
        iv_back.onClick {
            EventDispatcher.postSelectTab0(0)
            finish()
        }
        leak_code_check_btn.onClick {
            // The text is trimmed before the check, so a whitespace-only code also gets the toast,
            // and the same trimmed value is sent.
            if(TextUtils.isEmpty(leak_et_code.text.toString().trim())){
                ToastUtils.showLong("请先输入识别码！")
            }else{
                MobclickAgent.onEvent(this, "active_leak_receive_reward_count")
                // Hidden again by getRewardData or getDataFail.
                showLoadingDialog2()
                presenter.receiveLeakReward(leak_et_code.text.toString().trim())
            }
        }
        go_wx_btn.onClick {
            // If WeChat is not installed, nothing happens and no message is shown.
            if (MyApplicationLike.mWxApi.isWXAppInstalled){//判断手机上是否装了微信
                MyApplicationLike.mWxApi.openWXApp()
            }
        }
        copy_code.onClick {
            //粘贴获取的识别码
            val clipboard: ClipboardManager? = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = clipboard?.primaryClip
            // If there is no clipboard service or no clip, the click does nothing and shows no
            // toast.
            if (clipData != null) {
                // 从第一项最高优先级的内容里取数据
                if (clipData.itemCount > 0 && clipData.getItemAt(0).text!=null
                        && !TextUtils.isEmpty(clipData.getItemAt(0).text.toString())) {
                    // 不为空 说明有数据 设置
                    leak_et_code.setText(clipData.getItemAt(0).text.toString())
                }else{
                    //为空的情况 提示
                    ToastUtils.showLong("请复制识别码后再来粘贴！")
                }
            }
        }
        // Launches the release build of the mini program, using the ID and path from the loaded
        // data.
        requestAdapter.setOnGoWxClickListener(object :ActiveLeakRequestAdapter.OnGoWxClickListener{
            override fun onGoWxClick() {
                leakData?.let {
                    if (MyApplicationLike.mWxApi.isWXAppInstalled) { //判断手机上是否装了微信
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = it.miniProgramGhId //拉起小程序的username,跳转的小程序的原始id
                        req.path = it.miniProgramPath //拉起小程序页面的路径 即小程序跳转路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //拉起小程序的类型 //可选打开 开发版，体验版和正式版
                        MyApplicationLike.mWxApi.sendReq(req) //发送请求
                        MobclickAgent.onEvent(this@ActiveLeakActivity, "active_leak_get_code_count")
                    }
                }
            }
        })
        iv_leak_rule.onClick {
            if(guideImgUrl!=""){
                showDialogFragment(ActiveLeakRuleDialogFragment.newInstance(guideImgUrl))
            }
        }
    }

    private fun setupRecyclerViews(){
        rv_request.layoutManager= LinearLayoutManager(this) //RecyclerView唯一关联LayoutManager的地方
        rv_request.addItemDecoration(ActiveLeakDecoration()) //添加RecyclerView的Margin
        rv_request.adapter=requestAdapter //RecyclerView唯一关联Adapter的地方

        // A horizontal list that the marquee scrolls, so its items slide past without user input.
        rv_history.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_history.adapter=historyAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭动画
        stopMarquee()
    }

    /**
     * Only the back key adds the tab post; the super result is still returned, so normal back
     * handling goes on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> EventDispatcher.postSelectTab0(0)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 开始移动
     */
    private fun startMarquee() {
        // getLeakData calls this on every load, including the reload after a claim; the check
        // keeps a second animator from being stacked on a running one.
        if (animator?.isRunning != true) {
            val startValue = 0f
            val endValue = 1f
            // The 0 to 1 value is never read; the animator only acts as a per-frame tick, and each
            // update scrolls the list. With the longest possible duration and infinite repeats, it
            // runs until it is cancelled.
            animator = ValueAnimator.ofFloat(startValue, endValue)
            animator?.addUpdateListener { scrollHistory(this, it) }
            animator?.apply {
                duration = Long.MAX_VALUE
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            animator?.start()
        }
    }

    /**
     * 移动
     */
    private fun scrollHistory(activity: ActiveLeakActivity?, animator: ValueAnimator?) {
        // Moves 2 pixels per animation frame, which is about 120 pixels per second on a 60 Hz
        // display.
        activity?.rv_history?.scrollBy(2, 0)
    }

    /**
     * 结束移动
     */
    private fun stopMarquee() {
        // Cancelling stops further scroll calls after the screen is destroyed; clearing the field
        // lets startMarquee build a fresh animator.
        animator?.cancel()
        animator = null
    }

    /**
     * Presenter callback with the campaign data; it hides the loader and keeps the data for the
     * mini-program click.
     */
    @SuppressLint("SetTextI18n")
    override fun getLeakData(data: DataBean) {
        hideLoadingDialog2()
        leakData=data
        leakData?.let {
            copy_code.text =  "粘贴验证码".underlineAll()
            guideImgUrl =  it.guideImgUrl
            // For a title "A\nB\nC", the first view shows A and the second shows B, and C is
            // dropped; a single-line title leaves the second view unchanged.
            val leakTitleList = it.title.split("\n")
            if(leakTitleList.isNotEmpty()){
                activity_leak_tv.text = leakTitleList[0]
                if(leakTitleList.size > 1){
                    activity_leak_tv2.text = leakTitleList[1]
                }
            }
            // Only the exact string "0" shows the first layout; any other value, including an
            // empty string, shows the second.
            if(it.hasRewardMoney=="0"){
                cl_layout1.show()
                cl_layout2.hide()
            }else{
                cl_layout1.hide()
                cl_layout2.show()
            }
            leak_reward_tv.text =  it.rewardMoney
            leak_des.text =  it.hasRewardMsg
            leak_code_check_btn.text="验证领${it.rewardMoney}元"
            // An empty rule list leaves the previous rules and notice in place.
            if(it.rules.isNotEmpty()){
                ruleList.clear()
                ruleList.addAll(it.rules)
                requestAdapter.setNotice(it.notice)
                requestAdapter.notifyDataSetChanged()
            }
            // An empty history list leaves the old entries in place and does not start the
            // marquee.
            if(it.runHorseList.isNotEmpty()){
                runHorseList.clear()
                runHorseList.addAll(it.runHorseList)
                historyAdapter.notifyDataSetChanged()
                startMarquee() // 开始移动的动画
            }
        }
    }

    /**
     * After a successful claim, this reloads the campaign data so the screen shows the new state,
     * and posts a "refresh" event with an empty Bundle to EventBus subscribers.
     */
    override fun getRewardData(data: ActiveLeakRewardData.DataBean) {
        presenter.loadLeakData()
        EventBus.getDefault().post(EventBusEntity("refresh", Bundle()))
        hideLoadingDialog2()
        showDialogFragment(ActiveLeakReceivedDialogFragment.newInstance(data.rewardMsg))
    }

    /**
     * Both failure callbacks hide the loader that was shown before the request.
     */
    override fun getDataFail(failMag: String?) {
        super<BaseActivity>.getDataFail(failMag)
        hideLoadingDialog2()
        ToastUtils.showLong(failMag)
    }
    override fun getDataFail(failMag: String, code: Int) {
        super<BaseActivity>.getDataFail(failMag, code)
        hideLoadingDialog2()
        // Code 80001 shows the failure message in the check-fail dialog; any other code shows it
        // as a toast.
        if(code==80001){
            showDialogFragment(ActiveLeakCheckFailDialogFragment.newInstance(failMag))
        }else{
            ToastUtils.showLong(failMag)
        }
    }
}

// 点击防抖：距上次点击超过 interval 毫秒（或为 Checkable 控件）才执行
private inline fun <T : View> T.onClick(interval: Long = 800L, crossinline block: (T) -> Unit) {
    // With the 800 ms default, clicks at t=1000 and t=1500 run the block only once, because 500 is
    // not greater than 800. A click at t=1900 runs again. The last time is kept per view.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(this) > interval || this is Checkable) {
            setLastClickTime(this, currentTimeMillis)
            block(this)
        }
    }
}
