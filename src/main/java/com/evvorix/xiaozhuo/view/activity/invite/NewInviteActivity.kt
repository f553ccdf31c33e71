/*
 * Runs the invite page: on creation it wires the click handlers and the two lists, shows a loading
 * dialog and asks the presenter for invite data. The presenter answers through getInviteData,
 * which stores the result in inviteData, fills the texts and lists, switches between two layouts
 * by the plan value and starts an endless sideways scroll of the horse list. Most handlers read
 * inviteData, so copy, share and reward taps do nothing until data has arrived. A reward tap goes
 * through loadRewardData to getReward, and both requests end in getDataFail on failure, which
 * hides the loading dialog. onDestroy cancels the scroll animator.
 */
package com.evvorix.xiaozhuo.view.activity.invite

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.inivte.InviteHorseListAdapter
import com.evvorix.xiaozhuo.adapter.inivte.NewInviteListAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteDataBean
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteRandomInviteBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.NewInviteView
import com.evvorix.xiaozhuo.presenter.InvitePresenter
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.invite.InviteReceiveRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.invite.InviteShareWxDialogFragment
import com.evvorix.xiaozhuo.view.dialog.invite.InviteTipsDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements NewInviteView itself, so the presenter's callbacks (getInviteData, getReward,
 * getDataFail) land on this activity through createView.
 */
class NewInviteActivity : BaseActivity<NewInviteView, InvitePresenter>(), NewInviteView {
    companion object {
        /**
         * Builds an explicit intent for this activity from whatever Context the caller has.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NewInviteActivity::class.java))
        }
    }

    /**
     * Stays null until getInviteData receives a non-null result; every handler that needs it is
     * wrapped in ?.let, so taps before loading are silently ignored.
     */
    internal var inviteData: NewInviteDataBean.Data? = null

    /**
     * Backing list handed to horseAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list instance, followed by notifyDataSetChanged.
     */
    private  val horseListData: MutableList<NewInviteDataBean.Data.HorseListBean> by lazy {
        mutableListOf()
    }

    /**
     * Created lazily on first access in initRecyclerViews, after the activity context exists.
     */
    private val horseAdapter: InviteHorseListAdapter by lazy {
        InviteHorseListAdapter(this, horseListData)
    }

    /**
     * Same in-place pattern as horseListData: getInviteData clears and refills it, then notifies
     * inviteAdapter.
     */
    private val inviteRecordData: MutableList<NewInviteDataBean.Data.InviteRecord> by lazy {
        mutableListOf()
    }
    private val inviteAdapter: NewInviteListAdapter by lazy {
        NewInviteListAdapter(this, inviteRecordData)
    }

    // 800毫秒内的重复点击会被忽略
    private fun initListener() {
        // Every handler below uses the same debounce: a click at t=1000 stores 1000; a click at
        // t=1500 gives 500, not above 800, and is ignored; a click at t=1900 gives 900 and passes.
        // The time is stored only when a click is accepted, so ignored clicks do not extend the
        // window; a Checkable view bypasses the check.
        findViewById<ImageView>(R.id.invite_back_iv).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }

        // Copies the user id, turned into a string by the template, as plain-text clip data.
        findViewById<LinearLayout>(R.id.invite_copy_layout).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    inviteData?.let {
                        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", "${it.userId}")
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showLong("邀请码复制成功！")
                    }
                }
            }
        }

        // Calls showDescription only while the text is GONE, so repeated taps during the 10-second
        // display do not start extra hide timers.
        findViewById<ImageView>(R.id.invite_question_description).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    findViewById<TextView>(R.id.invite_question_description_tv).let { descriptionView ->
                        if (descriptionView.visibility == View.GONE) showDescription()
                    }
                }
            }
        }
        // getInviteData hides this image when the status is 2, so only 0 and 1 are expected here;
        // any other value matches no branch and does nothing.
        findViewById<ImageView>(R.id.invite_iv_middle).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    // 随机奖励状态：0 弹出邀请提示；1 领取奖励
                    inviteData?.let { data ->
                        when (data.randomLoginRewardStatus) {
                            0 -> {
                                // The tips dialog reports its two buttons through the listener:
                                // onTaskClosed shares to a friend and onDismiss shares to the
                                // moments feed, each after running the listener's default
                                // behaviour.
                                showDialogFragment(InviteTipsDialogFragment.newInstance().apply {
                                    setButtonClickCallback(object : TaskActionListener {
                                        override fun onTaskClosed() {
                                            super.onTaskClosed()
                                            shareInvite("分享至好友")
                                        }
                                        override fun onDismiss() {
                                            super.onDismiss()
                                            shareInvite("分享至朋友圈")
                                        }
                                    })
                                })
                            }
                            1 -> {
                                // The loading dialog opened here is closed either by getReward on
                                // success or by getDataFail on failure.
                                showLoadingDialog2()
                                (presenter as InvitePresenter).loadRewardData()
                            }
                        }
                    }
                }
            }
        }

        // This button and the next image both share to a single friend.
        findViewById<TextView>(R.id.invite_btn).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    shareInvite("分享至好友")
                }
            }
        }
        findViewById<ImageView>(R.id.iv_invite_wx).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    shareInvite("分享至好友")
                }
            }
        }
        findViewById<ImageView>(R.id.iv_invite_pyq).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    shareInvite("分享至朋友圈")
                }
            }
        }
        // Copies the invite link rather than the user id, with its own toast text.
        findViewById<ImageView>(R.id.invite_left_btn).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    inviteData?.let {
                        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", it.inviteUrl)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showLong("您的邀请链接复制成功，快去分享给好友吧~")
                    }
                }
            }
        }
        // Shows the QR code from the loaded data in a dialog instead of copying anything.
        findViewById<ImageView>(R.id.invite_right_btn).let { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    view.setLastClickTime(currentTimeMillis)
                    inviteData?.let {
                        showDialogFragment(InviteShareWxDialogFragment.newInstance(it.qrCode))
                    }
                }
            }
        }
    }
    /**
     * Called from onCreate before the data request, so both adapters are attached before the first
     * notifyDataSetChanged.
     */
    private fun initView() {
        initListener()
        initRecyclerViews()
    }
    /**
     * Invite records scroll vertically; the horse list is horizontal and is moved only by the
     * animator from startHorseScroll.
     */
    private fun initRecyclerViews() {
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.invite_rv_list).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.invite_rv_list).adapter = inviteAdapter

        val aLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.invite_rv_history).layoutManager = aLayoutManager
        findViewById<RecyclerView>(R.id.invite_rv_history).adapter = horseAdapter
    }

    /*** 分享邀请, 类型：分享至好友，分享至朋友圈*/
    internal fun shareInvite(type: String) {
        inviteData?.let {
            ShareUtils.shareWechat(
                type,
                if (type == "分享至好友") it.wechatShare else it.wechatCircleShare,
                it.wechatShareTitle,
                it.wechatShareDescription
            )
        }
    }
    /*** 显示说明文字，10秒后隐藏*/
    internal fun showDescription() {
        // Each call starts its own 10-second timer in lifecycleScope; that scope is cancelled when
        // the activity is destroyed, so the hide step does not run after destruction. Any
        // exception from the lookup is only logged.
        val descriptionView = findViewById<TextView>(R.id.invite_question_description_tv)
        ViewVisibilityUtils.visible(descriptionView)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10 * 1000)
            try {
                findViewById<TextView>(R.id.invite_question_description_tv)
                    ?.let { ViewVisibilityUtils.gone(it) }
            } catch (e: Exception) {
                Log.e("xxx", "$e")
            }
        }
    }
    /**
     * Holds the currently running animator, or null once stopped, so start and stop refer to the
     * same instance.
     */
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Starts a new animator only when none is running, so repeated getInviteData calls do not
     * stack scrollers. The animated value is unused: each frame update scrolls the list 1 px, so
     * speed follows the frame rate, about 60 px per second at 60 frames per second. The infinite
     * repeat with the longest duration keeps it going until cancelled.
     */
    private fun startHorseScroll() {
        val animation = scrollAnimator
        if (animation?.isRunning != true) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    findViewById<RecyclerView>(R.id.invite_rv_history)?.scrollBy(1, 0)
                }
                duration = Long.MAX_VALUE
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                scrollAnimator = this
                start()
            }
        }
    }
    /**
     * Cancels the animator and drops the reference so a later startHorseScroll creates a fresh
     * one.
     */
    private fun stopHorseScroll() {
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    override fun createPresenter(): InvitePresenter {
        return InvitePresenter()
    }

    /**
     * Returns this activity through self as the presenter's view.
     */
    override fun createView(): BaseView {
        return self
    }

    /**
     * The qualified super runs BaseActivity's own handling; hiding the loading dialog here covers
     * failures of both the invite and the reward requests.
     */
    override fun getDataFail(message: String?, code: Int) {
        super<BaseActivity>.getDataFail(message, code)
        hideLoadingDialog2()
    }

    @SuppressLint("SetTextI18n")
    override fun getInviteData(it: NewInviteDataBean.Data?) {
        hideLoadingDialog2()
        findViewById<ConstraintLayout>(R.id.invite_root_layout).let { ViewVisibilityUtils.visible(it) }
        if (it == null) {
            return
        }
        inviteData = it
        findViewById<TextView>(R.id.invite_copy).text = "复制".underlineAll()
        findViewById<TextView>(R.id.invite_desc_tv).text = it.planDescription
        findViewById<TextView>(R.id.invite_date_tv).text = it.planTimeDesc
        findViewById<TextView>(R.id.invite_id).text = "我的邀请码：" + it.userId
        findViewById<TextView>(R.id.invite_get_reward).text = "已入账奖励：" + it.hasRewardMoney + "元"

        // 底部描述
        findViewById<TextView>(R.id.invite_bottom_tv).text = it.bottomDescription
        // The bottom block is shown only when the description is not an empty string.
        findViewById<ConstraintLayout>(R.id.invite_bottom_layout)
            .let { view -> ViewVisibilityUtils.visibleOrGone(view, it.bottomDescription != "") }
        findViewById<ImageView>(R.id.invite_iv_middle).let { view ->
            ViewVisibilityUtils.visibleOrGone(view, it.randomLoginRewardStatus != 2)
        }

        // All three step texts are set only when at least three steps exist; with fewer, the views
        // keep whatever text they already had.
        if (!it.inviteStep.isEmpty() && it.inviteStep.size >= 3) {
            findViewById<TextView>(R.id.invite_flow_path_tv1).text = it.inviteStep[0]
            findViewById<TextView>(R.id.invite_flow_path_tv2).text = it.inviteStep[1]
            findViewById<TextView>(R.id.invite_flow_path_tv3).text = it.inviteStep[2]
        }

        // A non-empty record list shows the list and hides the empty placeholder; an empty one
        // does the reverse without clearing the old rows, which stay hidden.
        if (!it.inviteRecord.isEmpty()) {
            findViewById<RecyclerView>(R.id.invite_rv_list).let { view ->
                ViewVisibilityUtils.visible(view)
            }
            findViewById<ConstraintLayout>(R.id.invite_list_empty_layout)
                .let { view -> ViewVisibilityUtils.gone(view) }
            inviteRecordData.clear()
            inviteRecordData.addAll(it.inviteRecord)
            inviteAdapter.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.invite_rv_list)
                .let { view -> ViewVisibilityUtils.gone(view) }
            findViewById<ConstraintLayout>(R.id.invite_list_empty_layout)
                .let { view -> ViewVisibilityUtils.visible(view) }
        }

        // With an empty horse list the old rows and any running animator are left as they were.
        if (!it.horseList.isEmpty()) {
            horseListData.clear()
            horseListData.addAll(it.horseList)
            horseAdapter.notifyDataSetChanged()
            startHorseScroll()
        }

        // The background's layout params are edited per plan and assigned back at the end of this
        // method, so the new width takes effect.
        val params = findViewById<View>(R.id.invite_desc_tv_bg)
            .layoutParams as ConstraintLayout.LayoutParams
        // Plan 1 uses the 248 dp background, layout1, the first image pair and all three info
        // slots; any other plan uses 278 dp, layout2, the second image pair and only two info
        // slots.
        if (it.plan == 1) {
            params.apply {
                width = DensityUtils.dpToPx(248f).toInt()
            }
            findViewById<ConstraintLayout>(R.id.invite_layout1).let { view ->
                ViewVisibilityUtils.visible(view)
            }
            findViewById<ConstraintLayout>(R.id.invite_layout2).let { view ->
                ViewVisibilityUtils.gone(view)
            }
            findViewById<ImageView>(R.id.invite_iv_title)
                .setImageResource(R.mipmap.aa_activities_success_rate_piechart)
            findViewById<ImageView>(R.id.invite_iv_flow_path)
                .setImageResource(R.mipmap.aa_activities_opportunity_get_img)
            // Needs at least two reward cards; the second card's attention text fills the
            // description view, which showDescription then displays for 10 seconds.
            if (!it.rewardCard.isEmpty() && it.rewardCard.size >= 2) {
                findViewById<TextView>(R.id.invite_reward1).let { view ->
                    RewardTextUtils.setRewardText(view, it.rewardCard[0].rewardMoney)
                }
                findViewById<TextView>(R.id.invite_des1).text = it.rewardCard[0].description
                findViewById<TextView>(R.id.invite_reward2).let { view ->
                    RewardTextUtils.setRewardText(view, it.rewardCard[1].rewardMoney)
                }
                findViewById<TextView>(R.id.invite_des2).text = it.rewardCard[1].description
                findViewById<TextView>(R.id.invite_question_description_tv).text = it.rewardCard[1].attention
            }
            showDescription()

            findViewById<TextView>(R.id.invite_get_reward_tv_des2).let { view ->
                ViewVisibilityUtils.visible(view)
            }
            findViewById<TextView>(R.id.invite_get_reward_tv2).let { view ->
                ViewVisibilityUtils.visible(view)
            }
            // Each value is the count followed by its unit, so a count of 5 with unit 人 becomes 5人
            // before sizeRegex is applied with the count and 22.
            if (!it.inviteInfo.isEmpty() && it.inviteInfo.size >= 3) {
                findViewById<TextView>(R.id.invite_get_reward_tv_des1).text = it.inviteInfo[0].title
                findViewById<TextView>(R.id.invite_get_reward_tv1).let { view ->
                    view.text = "${it.inviteInfo[0].count}${it.inviteInfo[0].unit}".sizeRegex(it.inviteInfo[0].count, 22
                    )
                }
                findViewById<TextView>(R.id.invite_get_reward_tv_des2).text = it.inviteInfo[1].title
                findViewById<TextView>(R.id.invite_get_reward_tv2).let { view ->
                    view.text = "${it.inviteInfo[1].count}${it.inviteInfo[1].unit}".sizeRegex(it.inviteInfo[1].count, 22
                    )
                }
                findViewById<TextView>(R.id.invite_get_reward_tv_des3).text = it.inviteInfo[2].title
                findViewById<TextView>(R.id.invite_get_reward_tv3).let { view ->
                    view.text = "${it.inviteInfo[2].count}${it.inviteInfo[2].unit}".sizeRegex(it.inviteInfo[2].count, 22
                    )
                }
            }

        } else {
            params.apply {
                width = DensityUtils.dpToPx(278f).toInt()
            }
            findViewById<ConstraintLayout>(R.id.invite_layout1).let { view ->
                ViewVisibilityUtils.gone(view)
            }
            // The description text belongs only to plan 1, so it is hidden here.
            findViewById<TextView>(R.id.invite_question_description_tv).let { view ->
                ViewVisibilityUtils.gone(view)
            }
            findViewById<ConstraintLayout>(R.id.invite_layout2).let { view ->
                ViewVisibilityUtils.visible(view)
            }
            findViewById<ImageView>(R.id.invite_iv_title)
                .setImageResource(R.mipmap.aa_activities_dichotomous_choice)
            findViewById<ImageView>(R.id.invite_iv_flow_path)
                .setImageResource(R.mipmap.aa_conversion_rate_img)
            if (!it.rewardCard.isEmpty() && it.rewardCard.size >= 2) {
                findViewById<TextView>(R.id.invite_reward3).let { view ->
                    RewardTextUtils.setRewardText(view, it.rewardCard[0].rewardMoney)
                }
                findViewById<TextView>(R.id.invite_reward3_desc).text = it.rewardCard[0].description
                findViewById<TextView>(R.id.invite_reward4).let { view ->
                    RewardTextUtils.setRewardText(view, it.rewardCard[1].rewardMoney)
                }
                findViewById<TextView>(R.id.invite_reward4_desc).text = it.rewardCard[1].description
            }


            // The middle info slot is hidden; the two entries used in this branch fill the first
            // and third slots.
            findViewById<TextView>(R.id.invite_get_reward_tv_des2).let { view ->
                ViewVisibilityUtils.gone(view)
            }
            findViewById<TextView>(R.id.invite_get_reward_tv2).let { view ->
                ViewVisibilityUtils.gone(view)
            }
            // Requires two entries: index 0 goes to slot 1 and index 1 to slot 3.
            if (!it.inviteInfo.isEmpty() && it.inviteInfo.size >= 2) {
                findViewById<TextView>(R.id.invite_get_reward_tv_des1).text = it.inviteInfo[0].title
                findViewById<TextView>(R.id.invite_get_reward_tv1).let { view ->
                    view.text = "${it.inviteInfo[0].count}${it.inviteInfo[0].unit}".sizeRegex(it.inviteInfo[0].count, 22
                    )
                }
                findViewById<TextView>(R.id.invite_get_reward_tv_des3).text = it.inviteInfo[1].title
                findViewById<TextView>(R.id.invite_get_reward_tv3).let { view ->
                    view.text = "${it.inviteInfo[1].count}${it.inviteInfo[1].unit}".sizeRegex(it.inviteInfo[1].count, 22
                    )
                }
            }

        }
        // Assigning the params back applies the width chosen above.
        findViewById<View>(R.id.invite_desc_tv_bg).layoutParams = params
    }

    /**
     * Closes the loading dialog opened by the middle-image tap and shows the reward amount in a
     * dialog.
     */
    override fun getReward(data: NewInviteRandomInviteBean.Data) {
        hideLoadingDialog2()
        showDialogFragment(InviteReceiveRewardDialogFragment.newInstance(data.rewardMoney))
    }

    /**
     * initView runs before the request so the listeners and adapters are ready when getInviteData
     * arrives; the loading dialog is closed by getInviteData or getDataFail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        showLoadingDialog2()
        (presenter as InvitePresenter).loadInviteData()
    }

    /**
     * Stops the endless animator so its update listener no longer scrolls the list after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopHorseScroll()
    }

    /**
     * Used by createView to hand this activity to the presenter as its view.
     */
    protected val self: NewInviteActivity
        get() = this

    /**
     * Layout resource holding every view ID looked up in this class.
     */
    override fun getLayoutId(): Int = R.layout.activity_new_invite
}
