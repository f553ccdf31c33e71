/*
 * Shows a list of reward tasks fetched through NewUserStrategyPresenter and can lay a task popup
 * or a guide over it inside the guide_layout FrameLayout. onCreate wires the listeners, binds the
 * adapter to rewardItems, asks the presenter for data using the isTalentPop extra and shows a
 * loading dialog. The presenter answers through updateDetail, which fills rewardItems, fills the
 * bottom button, sets up the detail switch and then decides on a guide. The two companion flags
 * are static, so onCreate resets them and the accessors expose them outside the activity.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewUserStrategyAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewUserStrategyInfo
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.view.NewUserStrategyView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.NewUserStrategyPresenter
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ScreenUtil
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.colorTargetArray
import com.evvorix.xiaozhuo.utils.keepOnePoint
import com.evvorix.xiaozhuo.utils.sizeMatches

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class NewUserStrategyActivity : BaseActivity<NewUserStrategyView, NewUserStrategyPresenter>(), NewUserStrategyView {
    /**
     * The same list object is handed to the adapter, so updateDetail fills it in place and then
     * calls notifyDataSetChanged rather than creating a new list.
     */
    private val rewardItems: MutableList<NewUserStrategyInfo.RewardBean> = ArrayList()
    private lateinit var adapter: NewUserStrategyAdapter
    /**
     * Stays null until updateDetail runs, so bottom-button taps before the data arrives do
     * nothing.
     */
    private var bottomBtn: NewUserStrategyInfo.BottomBtnBean? = null
    /**
     * Holds info.data.quickReward; the guides format it into their text and the red-package guide
     * sends it in its event bundle.
     */
    private var money = ""
    /**
     * Copied from info.data.isTalent; the value 1 turns on the folding of isMerge items and
     * changes which guide maybeShowGuide picks.
     */
    private var talentFlag = 0
    override fun getLayoutId(): Int = R.layout.activity_what_can_make_money
    /**
     * Returns the activity itself, so createView hands this activity to the presenter as its
     * NewUserStrategyView.
     */
    protected val presenterView: NewUserStrategyView
        get() = this
    override fun createView(): BaseView {
        return presenterView
    }
    override fun createPresenter(): NewUserStrategyPresenter {
        return NewUserStrategyPresenter()
     }

    /**
     * The home dialog event is posted after super.finish, and only when the list is non-empty and
     * its first item has a status other than 2. For example, a first item with status 0 posts
     * showHomeDialog, and an empty list posts nothing.
     */
    override fun finish() {
        super.finish()
        if (rewardItems.size == 0) {
            return
        }
        val rewardItem = rewardItems[0]
        if (rewardItem.status != 2) {
            EventBus.getDefault().post(EventBusEntity("showHomeDialog", Bundle()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags are static and outlive earlier instances, so each new screen starts expanded
        // and untoggled.
        hideAlreadyFinishItem = false
        detailToggled = false
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { view: View -> finish() }
        findViewById<TextView>(R.id.bottom_confirm_btn).setOnClickListener { view: View -> onBottomButtonClick() }
        val myScrollView = findViewById<MyScrollView>(R.id.scroll_view)
        // Reaching the top paints the title bar orange, and scrolling in the middle makes it
        // transparent; reaching the bottom leaves the colour as it was.
        myScrollView.setScanScrollChangedListener(object : MyScrollView.ScrollStateListener {
            override fun onReachBottom() {}
            override fun onReachTop() {
                findViewById<FrameLayout>(R.id.top_title_layout).setBackgroundColor(
                    Color.parseColor("#ff7800")
                )
            }

            override fun onScrollMiddle() {
                findViewById<FrameLayout>(R.id.top_title_layout).setBackgroundColor(Color.TRANSPARENT)
            }
        })
        // The local adapter is stored in the lateinit field before the request, because
        // updateDetail and updateDetailSwitchIcon both use that field.
        val adapter = NewUserStrategyAdapter(this, rewardItems)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        this.adapter = adapter
        // Without the extra, 0 is sent to the presenter.
        presenter.requestNewUserStrategy(intent.getIntExtra("isTalentPop", 0))
        showLoadingDialog2()
    }

    /**
     * 点击详情开关
     */
    private fun setupDetailSwitch() {
        // The switch is made visible only when some item has status 3, but its click listener is
        // attached in every case.
        var detailOnShow = false
        if (rewardItems.size > 0)
        for (rewardBean in rewardItems) {
            if (rewardBean.status == 3) {
                detailOnShow = true
                break
            }
        }
        if (detailOnShow) {
            findViewById<LinearLayout>(R.id.detail_switch_list_layout).visibility = View.VISIBLE
            updateDetailSwitchIcon()
        }
        findViewById<LinearLayout>(R.id.detail_switch_list_layout)
            .setOnClickListener {
            // Each tap flips the shared flag, records that the user toggled it, and refreshes the
            // rows and the icon.
            hideAlreadyFinishItem = !hideAlreadyFinishItem
            detailToggled = true
            updateDetailSwitchIcon()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While any overlay child is present, Back is consumed, so the overlay can only be
            // closed by tapping it.
            if (findViewById<FrameLayout>(R.id.guide_layout).childCount != 0) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun updateDetail(info: NewUserStrategyInfo?) {
        hideLoadingDialog2()
            // A null response only hides the loading dialog, and the list stays empty.
            if (info == null) {
                return
            }
            // The task popup is added before any guide, so a guide added later by maybeShowGuide
            // sits on top of it in the same container.
            if (!TextUtils.isEmpty(info.data.taskPop.topTitle)) {
                showTaskPop(info.data.taskPop)
            }
            ImageLoader2.loadActivityImage(this, info.data.topBg, findViewById<ImageView>(R.id.header_layout))

            findViewById<TextView>(R.id.tv_page_title).text = info.data.title
            talentFlag = info.data.isTalent
            // In talent mode, items are split by isMerge; items with any value other than 0 or 1
            // are dropped when folding. For example, items a, b, c with isMerge 0 and d, e with
            // isMerge 1 under lockType 0 give [a, b, locked entry holding d and e, c].
            if (talentFlag == 1) {
                val beforeLockItems: MutableList<NewUserStrategyInfo.RewardBean> = ArrayList()
                val afterLockItems: MutableList<NewUserStrategyInfo.RewardBean> = ArrayList()
                for (rewardBean in info.data.rewardList) {
                    if (0 == rewardBean.isMerge) {
                        beforeLockItems.add(rewardBean)
                    } else if (1 == rewardBean.isMerge) {
                        afterLockItems.add(rewardBean)
                    }
                }
                // When lockType is anything other than 0, the whole rewardList is shown unsplit,
                // including items with isMerge 1.
                val folded = info.data.lockPop.lockType == 0
                if (folded) {
                    rewardItems.addAll(beforeLockItems)
                    val rewardBeanAfterLocked = NewUserStrategyInfo.RewardBean()
                    // The status 999 marks this entry as the locked group; it is not the 2 or 3
                    // that the other checks look for.
                    rewardBeanAfterLocked.status = 999
                    rewardBeanAfterLocked.lockPop = info.data.lockPop
                    rewardBeanAfterLocked.rewardListChild = afterLockItems
                    // The folded entry is placed third in the list, after the first two items with
                    // isMerge 0, or last when fewer items precede it.
                    rewardItems.add(minOf(2, rewardItems.size), rewardBeanAfterLocked)
                } else {
                    rewardItems.addAll(info.data.rewardList)
                }
            } else {
                rewardItems.addAll(info.data.rewardList)
            }
            adapter.notifyDataSetChanged()
            money = info.data.quickReward
            bottomBtn = info.data.btnArr
            findViewById<TextView>(R.id.bottom_btn_bubble_tip).text = info.data.btnArr.bubble
            findViewById<TextView>(R.id.bottom_confirm_btn).text = info.data.btnArr.desc
            // Both of these calls scan rewardItems, so they must run after the list has been
            // filled.
            setupDetailSwitch()
            maybeShowGuide()
    }

    /**
     * 决策是否要展示弹窗相关指引
     */
    private fun maybeShowGuide() {
        // The guide is shown by default, unless the launcher passed false.
        val showGuide = intent.getBooleanExtra("showGuide", true)
        if (rewardItems.size == 0) {
            return
        }
        if (!showGuide) {
            return
        }
        // 新用户引导
        val showFlag: Int
        // The first item in list order that qualifies decides the result. In normal mode, an
        // unfinished type 4 gives 1 and an unfinished type 1 gives 2. In talent mode, type 4 is
        // ignored and an unfinished type 1 gives 1. For example, in normal mode [type 1 status 0,
        // type 4 status 0] gives 2.
        var hasNewUserForView = 0
        if (rewardItems.size > 0)
        for (rewardItem in rewardItems) {
            if (talentFlag == 0) {
                if (rewardItem.type == 4) {
                    if (rewardItem.status != 2) {
                        hasNewUserForView = 1
                        break
                    }
                }
            }
            if (rewardItem.type == 1) {
                if (rewardItem.status != 2) {
                    hasNewUserForView = if (talentFlag == 0) {
                        2
                    } else {
                        1
                    }
                    break
                }
            }
        }
        showFlag = hasNewUserForView
        if (showFlag == 1) {
            // The new-user guide always reads rewardItems[0], whichever item triggered it.
            showNewUserGuide(talentFlag)
        } else if (showFlag == 2) {
            showRedPackageGuide()
        }
    }

    /**
     * 展示红包相关弹窗指引
     */
    private fun showRedPackageGuide() {
        if (rewardItems.size == 0) {
            return
        }
        val redPackageView = LayoutInflater.from(this).inflate(
            R.layout.include_guide_red_package, findViewById<FrameLayout>(R.id.guide_layout), false
        )
        findViewById<FrameLayout>(R.id.guide_layout).addView(redPackageView)
        var guideDesc0 = ""
        var money0 = ""
        var money = ""
        var redPackageMoneyAfterFormat = ""
        var redPackageDesc = ""
        // For type 5, the first non-empty money is kept; for types 4 and 1, the last matching item
        // wins.
        for (rewardBean in rewardItems) {
            when (rewardBean.type) {
                5 -> if (TextUtils.isEmpty(money)) money = rewardBean.money
                4 -> money0 = rewardBean.money
                1 -> {
                    redPackageDesc = rewardBean.title
                    redPackageMoneyAfterFormat = keepOnePoint(rewardBean.money)
                    guideDesc0 = rewardBean.popSignGuide
                }
            }
        }
        // The type 4 and type 5 amounts, each followed by 元, are coloured wherever they appear in
        // the type 1 item's popSignGuide text.
        redPackageView.findViewById<TextView>(R.id.guide_desc_1).text = (
                guideDesc0
                .colorTargetArray(
                    arrayOf(
                        money0 + "元",
                        money + "元"
                    ),
                    Color.parseColor("#FEDB4A")
                )
            )
        // The step string is formatted with the type 1 amount. Then the amount plus 元新手红包 is
        // coloured, and the amount plus 元 is given size 18.
        val guideDesc2 = String.format(
            resources.getString(R.string.activity_new_user_strategy_step_2_2),
            redPackageMoneyAfterFormat
        )
        redPackageView.findViewById<TextView>(R.id.guide_desc_2).text = guideDesc2
            .colorLiteral(
                "" + keepOnePoint(redPackageMoneyAfterFormat)
                        + "元" + "新手红包",
                Color.parseColor("#FEDB4A")
            ).sizeMatches(
                "" + keepOnePoint(redPackageMoneyAfterFormat) + "元",
                18
            )
        redPackageView.findViewById<TextView>(R.id.guide_red_package_money)
            .text = redPackageMoneyAfterFormat + "元"
        redPackageView.findViewById<TextView>(R.id.guide_red_package_desc)
            .text = redPackageDesc
        // A tap clears the overlay, sends showQuickMakeMoneyGuide with quickReward, selects tab 0
        // and finishes, and finishing may also post showHomeDialog.
        redPackageView.setOnClickListener {
            findViewById<FrameLayout>(R.id.guide_layout).removeAllViews()
            val eventBus = EventBus.getDefault()
            val eventBusEntity = EventBusEntity()
            eventBusEntity.msg = "showQuickMakeMoneyGuide"
            val bundle = Bundle()
            // The qualifier is needed here because the local variable money shadows the field that
            // holds quickReward.
            bundle.putString("money", this@NewUserStrategyActivity.money)
            eventBusEntity.data = bundle
            eventBus.post(eventBusEntity)
            EventDispatcher.postSelectTab(0)
            finish()
        }
        // On screens 1280 pixels tall or less, the confirm button is hidden, but tapping anywhere
        // on the guide still closes it.
        if (ScreenUtil.getScreenHeight() <= 1280) {
            // 小屏手机，无确定按钮
            redPackageView.findViewById<TextView>(R.id.guide_desc_confirm_btn)
                .visibility = View.GONE
        }
    }

    /**
     * 展示新用户相关弹窗指引
     */
    private fun showNewUserGuide(isTalentPop: Int) {
        // The scroll view returns to the top before the overlay is added, and the title bar colour
        // then follows the scroll callbacks.
        findViewById<MyScrollView>(R.id.scroll_view).smoothScrollTo(0, 0)
        val newUserGuideLayout = LayoutInflater
            .from(this)
            .inflate(R.layout.include_guide_bubble, findViewById<FrameLayout>(R.id.guide_layout), false)
        findViewById<FrameLayout>(R.id.guide_layout).addView(newUserGuideLayout)
        var guideDesc1: String
        val newUserTaskItem = rewardItems[0]
        // The talent flag chooses the button text and the string resource; both strings are
        // formatted with quickReward and the first item's amount.
        if (isTalentPop == 0) {
            newUserGuideLayout.findViewById<TextView>(R.id.guide_desc_confirm_btn)
                .text = "好哒"
            guideDesc1 = String.format(
                getString(R.string.activity_new_user_strategy_step_1),
                money, keepOnePoint(newUserTaskItem.money)
            )
        } else {
            newUserGuideLayout.findViewById<TextView>(R.id.guide_desc_confirm_btn)
                .setText("好哒~去领取")
            guideDesc1 = String.format(
                getString(R.string.activity_new_user_talent_strategy_step_1),
                money, keepOnePoint(newUserTaskItem.money)
            )
        }
        (guideDesc1.colorTargetArray(
            arrayOf(
                money + "元",
                keepOnePoint(newUserTaskItem.money) + "元"
            ),
            Color.parseColor("#FEDB4A")
        )).sizeMatches(
            keepOnePoint(newUserTaskItem.money) + "元", 18
        ).let {
            newUserGuideLayout.findViewById<TextView>(R.id.guide_desc).text = it
        }
        newUserGuideLayout.findViewById<TextView>(R.id.guide_red_package_money)
            .text = keepOnePoint(newUserTaskItem.money) + "元"
        newUserGuideLayout.findViewById<TextView>(R.id.guide_red_package_desc)
            .text = newUserTaskItem.title
        // Unlike the red-package guide, this one does not finish the activity when tapped.
        newUserGuideLayout.setOnClickListener {
            EventDispatcher.postRedPackageAndOpenMain(this)
            findViewById<FrameLayout>(R.id.guide_layout).removeAllViews()
        }
    }

    /**
     * Types 1, 2, 3 and 7 open RedPackageDetailActivity with that type and close this screen; any
     * other type posts an event and stays. Taps are ignored while the list is empty or the button
     * data is missing.
     */
    private fun onBottomButtonClick() {
        if (rewardItems.size == 0) {
            return
        }
        if (null != bottomBtn) {
            when (bottomBtn!!.type) {
                1, 2, 3, 7 -> {
                    RedPackageDetailActivity.start(this, bottomBtn!!.type)
                    finish()
                }
                else
                -> {
                    EventDispatcher.postPeckSignAndOpenMain(this)
                }
            }
        }
    }

    /**
     * The adapter is refreshed so rows can react to the shared flag. The rotation runs from fixed
     * start angles, so the icon jumps to 0 or 180 before it turns; the first call from
     * setupDetailSwitch runs from 180 to 0.
     */
    private fun updateDetailSwitchIcon() {
        adapter.notifyDataSetChanged()
        if (hideAlreadyFinishItem) {
            val animator = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.detail_switch_list_icon),
                "rotation", IntEvaluator(), 0, 180
            )
            animator.duration = 500
            animator.start()
            findViewById<TextView>(R.id.detail_switch_list_desc).text = "点击展开"
        } else {
            val animator = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.detail_switch_list_icon),
                "rotation", IntEvaluator(), 180, 0
            )
            animator.duration = 500
            animator.start()
            findViewById<TextView>(R.id.detail_switch_list_desc).text = "点击收起"
        }
    }

    /**
     * The centre text joins centerTitle and bottom with a line break, then colours and bolds both
     * highlight strings. A tap on the popup clears every child of guide_layout.
     */
    private fun showTaskPop(taskPop: NewUserStrategyInfo.TaskPop) {
        findViewById<MyScrollView>(R.id.scroll_view).smoothScrollTo(0, 0)
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.include_welfare_pop, findViewById<FrameLayout>(R.id.guide_layout), false)
        val topTitleTv = dialogLayout.findViewById<TextView>(R.id.tv_top_title)
        val centerTips = dialogLayout.findViewById<TextView>(R.id.tv_pop_center_tips)
        val bottomButtonTv = dialogLayout.findViewById<TextView>(R.id.tv_pop_btn)
        val topTitleSpannableString = taskPop.topTitle
            .colorLiteral(taskPop.topTitleHighlight, Color.parseColor("#FFFEDB4A"))
        topTitleTv.text = topTitleSpannableString
        val centerTipsString = "${taskPop.centerTitle}\n${taskPop.bottom}".colorLiteral(
            taskPop.centerTitleHighlight, Color.parseColor("#FFFEDB4A")
        ).colorMatches(taskPop.bottomHighlight, Color.parseColor("#FFFEDB4A"))
            .boldTarget(taskPop.centerTitleHighlight)
            .boldTarget(taskPop.bottomHighlight)
        centerTips.text = centerTipsString
        bottomButtonTv.text = taskPop.buttonText
        findViewById<FrameLayout>(R.id.guide_layout).addView(dialogLayout)
        dialogLayout.setOnClickListener { findViewById<FrameLayout>(R.id.guide_layout).removeAllViews() }
    }

    /**
     * These flags live in the companion, so every instance shares them and they can be read
     * without a reference to the activity.
     */
    companion object {
        private var hideAlreadyFinishItem = false
        private var detailToggled = false
        fun isHideAlreadyFinishItem(): Boolean {
            return hideAlreadyFinishItem
        }

        fun isDetailToggled(): Boolean {
            return detailToggled
        }

        /**
         * showDialog becomes the showGuide extra that maybeShowGuide reads, and isTalent becomes
         * the isTalentPop value sent to the presenter.
         */
        fun startActivity(context: Context, showDialog: Boolean, isTalent: Int) {
            context.startActivity(
                Intent(context, NewUserStrategyActivity::class.java)
                    .putExtra("showGuide", showDialog)
                    .putExtra("isTalentPop", isTalent)
            )
        }

        /**
         * This lets outside code reset or set the toggled flag; hideAlreadyFinishItem has no
         * setter here.
         */
        fun setDetailToggled(detailToggled: Boolean) {
            Companion.detailToggled = detailToggled
        }
    }
}
