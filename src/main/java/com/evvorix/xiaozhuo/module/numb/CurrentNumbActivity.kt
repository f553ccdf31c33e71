/*
 * Shows one period's draw results: the winning numbers, the total pool, and three prize tiers,
 * each with a winner list that can be collapsed and paged. onCreate calls initView, which shows a
 * loading dialog, asks the presenter for the period named in the "period" intent extra, and
 * attaches one adapter to each tier's RecyclerView. The response arrives through
 * setCurrentNumbData. It fills the texts and splits each tier's winners into a visible list
 * backing its adapter and a hidden remainder. It also builds the period-picker popup the first
 * time. Picking a period in the popup requests that period, and setCurrentNumbData runs again and
 * rebuilds all three tiers from scratch.
 */
package com.evvorix.xiaozhuo.module.numb

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.CurrentNumbResponseBean
import com.evvorix.xiaozhuo.customview.NewMaxHeightRecyclerView
import com.evvorix.xiaozhuo.module.numb.adapter.CurrentNumbRecyclerViewAdapter
import com.evvorix.xiaozhuo.module.numb.adapter.PreNumbStagRecyclerViewAdapter
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.view.ListUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * Acts as both the screen and the CurrentNumbView its presenter reports to, because createView
 * hands back this activity through bindView.
 */
class CurrentNumbActivity : BaseActivity<CurrentNumbView, CurrentNumbPresenter>(), CurrentNumbView {

    /**
     * Stays null until the first response reaches showStagPopup, then is reused for the life of
     * the activity.
     */
    var stagPopupWindow: PopupWindow? = null
    /**
     * Backs oneAdapter directly, so it must be changed in place (clear/addAll) and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private val oneVisibleList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }
    private val oneAdapter by lazy { CurrentNumbRecyclerViewAdapter(this, oneVisibleList) }
    private val twoVisibleList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }
    private val twoAdapter by lazy { CurrentNumbRecyclerViewAdapter(this, twoVisibleList) }
    private val threeVisibleList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }
    private val threeAdapter by lazy { CurrentNumbRecyclerViewAdapter(this, threeVisibleList) }
    /**
     * Holds first-tier winners not yet shown; show-more takes entries from its front in chunks of
     * DEFAULT_SHOW_COUNT.
     */
    private val oneHiddenList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }
    private val twoHiddenList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }
    private val threeHiddenList by lazy { ArrayList<CurrentNumbResponseBean.Data.UserData.UserDataBean.UserInfoBean>() }

    override fun getLayoutId(): Int {
        return R.layout.activity_current_numb
    }

    override fun createPresenter(): CurrentNumbPresenter {
        return CurrentNumbPresenter()
    }

    /**
     * Returns the activity itself as the view the presenter reports to.
     */
    override fun createView(): BaseView {
        return bindView()
    }

    /**
     * initView both sends the first request and wires the lists; initListener then attaches every
     * click handler to views of the same layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    override fun setCurrentNumbData(data: CurrentNumbResponseBean.Data) {
        // Closes the dialog opened by initView or by a popup item click before that request.
        hideLoadingDialog2()
        findViewById<TextView>(R.id.activity_current_select_numb_stag_tv).text =
            "第" + data.shakeNumberConfig.period + "期"
        findViewById<TextView>(R.id.activity_current_numb_stag_tv).text =
            "第" + data.shakeNumberConfig.periodToWord + "期总奖池"
        findViewById<TextView>(R.id.activity_current_numb_all_money_tv).text =
            "第" + data.shakeNumberConfig.period + "期"
        // The three numbers are joined with no separator, so 3, 0 and 7 show as "中奖号码：307".
        findViewById<TextView>(R.id.activity_current_numb_luck_numb_tv).text =
            "中奖号码：" + data.shakeNumberConfig.correctNumber1 + data.shakeNumberConfig.correctNumber2 + data.shakeNumberConfig.correctNumber3

        findViewById<TextView>(R.id.activity_current_numb_money_tv).text =
            (data.shakeNumberConfig.sumMoney + "元").sizeLastChar(20)

        findViewById<TextView>(R.id.activity_current_numb_one_all_money_tv).text =
            "一等奖：" + data.userData.first.moneySum + "元"
        findViewById<TextView>(R.id.activity_current_numb_one_people_tv).text =
            "${data.userData.first.luckUserCount}人已中"
        // Both lists are cleared first so that reloading another period replaces the previous
        // winners instead of appending to them.
        oneVisibleList.clear()
        oneHiddenList.clear()
        // The tier takes one of three layouts. With no winners it shows the placeholder texts with
        // the tier's sum and hides the list and show-more. With more than DEFAULT_SHOW_COUNT
        // winners it shows the first chunk plus show-more. Otherwise it shows everyone without
        // show-more.
        if (data.userData.first.userInfo.isEmpty()) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_show_more_layout))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_no_user_tv))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_no_money_tv))
            findViewById<TextView>(R.id.activity_current_numb_one_no_money_tv).text = "瓜分" + data.userData.first.moneySum + "元"
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_rv))
        } else {
            if (data.userData.first.userInfo.size > DEFAULT_SHOW_COUNT) {
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_no_money_tv))
                // With 23 winners, indices 10–22 (13 people) go to the hidden list and indices 0–9
                // to the visible list; addAll copies the subList elements into the backing lists.
                oneHiddenList.addAll(data.userData.first.userInfo.subList(DEFAULT_SHOW_COUNT, data.userData.first.userInfo.size))
                oneVisibleList.addAll(data.userData.first.userInfo.subList(0, DEFAULT_SHOW_COUNT))
                oneAdapter.notifyDataSetChanged()
            } else {
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_no_money_tv))
                oneVisibleList.addAll(data.userData.first.userInfo)
                oneAdapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.activity_current_numb_two_all_money_tv).text =
            "二等奖：" + data.userData.second.moneySum + "元"
        findViewById<TextView>(R.id.activity_current_numb_two_people_tv).text =
            "${data.userData.second.luckUserCount}人已中"
        // Second tier follows the same three-way split as the first, using its own lists, adapter
        // and views.
        twoVisibleList.clear()
        twoHiddenList.clear()
        if (data.userData.second.userInfo.isEmpty()) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_show_more_layout))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_no_user_tv))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_no_money_tv))
            findViewById<TextView>(R.id.activity_current_numb_two_no_money_tv).text = "瓜分" + data.userData.second.moneySum + "元"
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_rv))
        } else {
            if (data.userData.second.userInfo.size > DEFAULT_SHOW_COUNT) {
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_no_money_tv))
                twoHiddenList.addAll(data.userData.second.userInfo.subList(DEFAULT_SHOW_COUNT, data.userData.second.userInfo.size))
                twoVisibleList.addAll(data.userData.second.userInfo.subList(0, DEFAULT_SHOW_COUNT))
                twoAdapter.notifyDataSetChanged()
            } else {
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_no_money_tv))
                twoVisibleList.addAll(data.userData.second.userInfo)
                twoAdapter.notifyDataSetChanged()
            }
        }
        // Third tier clears its lists before setting its texts, which has the same effect as the
        // other tiers' order.
        threeHiddenList.clear()
        threeVisibleList.clear()
        findViewById<TextView>(R.id.activity_current_numb_three_all_money_tv).text =
            "三等奖：" + data.userData.third.moneySum + "元"
        findViewById<TextView>(R.id.activity_current_numb_three_people_tv).text =
            "${data.userData.third.luckUserCount}人已中"

        if (data.userData.third.userInfo.isEmpty()) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_show_more_layout))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_no_user_tv))
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_no_money_tv))
            findViewById<TextView>(R.id.activity_current_numb_three_no_money_tv).text = "瓜分" + data.userData.third.moneySum + "元"
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_rv))
        } else {
            if (data.userData.third.userInfo.size > DEFAULT_SHOW_COUNT) {
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_no_money_tv))
                threeHiddenList.addAll(data.userData.third.userInfo.subList(DEFAULT_SHOW_COUNT, data.userData.third.userInfo.size))
                threeVisibleList.addAll(data.userData.third.userInfo.subList(0, DEFAULT_SHOW_COUNT))
                threeAdapter.notifyDataSetChanged()
            } else {
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_show_more_layout))
                ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_rv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_no_user_tv))
                ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_no_money_tv))
                threeVisibleList.addAll(data.userData.third.userInfo)
                threeAdapter.notifyDataSetChanged()
            }
        }
        // Only the first call builds the popup; later responses pass a new periodConfig that
        // showStagPopup ignores, so the picker keeps the first response's periods.
        showStagPopup(data.periodConfig)
    }

    /**
     * The "period" extra is read with !!, so an Intent without it throws a NullPointerException
     * here; Launcher.start is the shown way to supply it.
     */
    private fun initView() {
        showLoadingDialog2()
        presenter.requestCurrentNumb(intent.getStringExtra("period")!!)

        findViewById<RecyclerView>(R.id.activity_current_numb_one_rv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_current_numb_one_rv).adapter = oneAdapter
        findViewById<RecyclerView>(R.id.activity_current_numb_one_rv).isFocusableInTouchMode = false
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // a parent; the other two tiers are set up the same way.
        findViewById<RecyclerView>(R.id.activity_current_numb_one_rv).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.activity_current_numb_two_rv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_current_numb_two_rv).adapter = twoAdapter
        findViewById<RecyclerView>(R.id.activity_current_numb_two_rv).isFocusableInTouchMode = false
        findViewById<RecyclerView>(R.id.activity_current_numb_two_rv).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.activity_current_numb_three_rv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_current_numb_three_rv).adapter = threeAdapter
        findViewById<RecyclerView>(R.id.activity_current_numb_three_rv).isFocusableInTouchMode = false
        findViewById<RecyclerView>(R.id.activity_current_numb_three_rv).isNestedScrollingEnabled = false
    }

    // Each listener ignores repeated clicks within 800 ms, except on checkable views
    private fun initListener() {
        // The image and the text each pass themselves to the click-time helpers, so each is
        // throttled on its own; both toggle the same first-tier section.
        val oneStatusIv = findViewById<ImageView>(R.id.activity_current_numb_one_status_iv)
        oneStatusIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(oneStatusIv) > 800L || oneStatusIv is Checkable) {
                setLastClickTime(oneStatusIv, currentTimeMillis)
                toggleOneSection()
            }
        }
        val oneStatusTv = findViewById<TextView>(R.id.activity_current_numb_one_status_tv)
        oneStatusTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(oneStatusTv) > 800L || oneStatusTv is Checkable) {
                setLastClickTime(oneStatusTv, currentTimeMillis)
                toggleOneSection()
            }
        }

        val twoStatusIv = findViewById<ImageView>(R.id.activity_current_numb_two_status_iv)
        twoStatusIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(twoStatusIv) > 800L || twoStatusIv is Checkable) {
                setLastClickTime(twoStatusIv, currentTimeMillis)
                toggleTwoSection()
            }
        }
        val twoStatusTv = findViewById<TextView>(R.id.activity_current_numb_two_status_tv)
        twoStatusTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(twoStatusTv) > 800L || twoStatusTv is Checkable) {
                setLastClickTime(twoStatusTv, currentTimeMillis)
                toggleTwoSection()
            }
        }

        val threeStatusIv = findViewById<ImageView>(R.id.activity_current_numb_three_status_iv)
        threeStatusIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(threeStatusIv) > 800L || threeStatusIv is Checkable) {
                setLastClickTime(threeStatusIv, currentTimeMillis)
                toggleThreeSection()
            }
        }
        val threeStatusTv = findViewById<TextView>(R.id.activity_current_numb_three_status_tv)
        threeStatusTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(threeStatusTv) > 800L || threeStatusTv is Checkable) {
                setLastClickTime(threeStatusTv, currentTimeMillis)
                toggleThreeSection()
            }
        }

        // Back closes only this screen; it does not touch the popup.
        val backIv = findViewById<ImageView>(R.id.activity_current_numb_back_iv)
        backIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(backIv) > 800L || backIv is Checkable) {
                setLastClickTime(backIv, currentTimeMillis)
                finish()
            }
        }

        val stagLayout = findViewById<LinearLayout>(R.id.activity_current_select_numb_stag_layout)
        stagLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The safe call means nothing is shown until the first response has built the popup;
            // the selector arrow is flipped up regardless.
            if (currentTimeMillis - getLastClickTime(stagLayout) > 800L || stagLayout is Checkable) {
                setLastClickTime(stagLayout, currentTimeMillis)
                // Drops the popup below the selector, shifted 37dp left and 3dp down; the dismiss
                // listener set in showStagPopup flips the arrow back.
                stagPopupWindow?.showAsDropDown(
                    findViewById(R.id.activity_current_select_numb_stag_layout),
                    DensityUtils.dpToPx(-37f),
                    DensityUtils.dpToPx(3f)
                )
                findViewById<ImageView>(R.id.activity_current_select_numb_stag_iv).setBackgroundResource(R.drawable.activity_numb_stag_arrow_up)
            }
        }

        val oneShowMoreLayout = findViewById<LinearLayout>(R.id.activity_current_numb_one_show_more_layout)
        oneShowMoreLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(oneShowMoreLayout) > 800L || oneShowMoreLayout is Checkable) {
                setLastClickTime(oneShowMoreLayout, currentTimeMillis)
                // Show-more copies the next DEFAULT_SHOW_COUNT entries into the visible list, then
                // removeFirstN is applied to the hidden list with the same count. With 13 hidden,
                // the first click adds 10. The next click adds the remaining 3, clears the hidden
                // list and hides the button. Exactly 10 hidden goes straight to the final branch.
                if (oneHiddenList.size > DEFAULT_SHOW_COUNT) {
                    oneVisibleList.addAll(oneHiddenList.subList(0, DEFAULT_SHOW_COUNT))
                    oneAdapter.notifyDataSetChanged()
                    ListUtils.removeFirstN(oneHiddenList, DEFAULT_SHOW_COUNT)
                } else {
                    oneVisibleList.addAll(oneHiddenList)
                    oneAdapter.notifyDataSetChanged()
                    oneHiddenList.clear()
                    ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_show_more_layout))
                }
            }
        }

        // Same paging as the first tier, on the second tier's lists and button.
        val twoShowMoreLayout = findViewById<LinearLayout>(R.id.activity_current_numb_two_show_more_layout)
        twoShowMoreLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(twoShowMoreLayout) > 800L || twoShowMoreLayout is Checkable) {
                setLastClickTime(twoShowMoreLayout, currentTimeMillis)
                if (twoHiddenList.size > DEFAULT_SHOW_COUNT) {
                    twoVisibleList.addAll(twoHiddenList.subList(0, DEFAULT_SHOW_COUNT))
                    twoAdapter.notifyDataSetChanged()
                    ListUtils.removeFirstN(twoHiddenList, DEFAULT_SHOW_COUNT)
                } else {
                    twoVisibleList.addAll(twoHiddenList)
                    twoAdapter.notifyDataSetChanged()
                    twoHiddenList.clear()
                    ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_show_more_layout))
                }
            }
        }

        // Same paging as the first tier, on the third tier's lists and button.
        val threeShowMoreLayout = findViewById<LinearLayout>(R.id.activity_current_numb_three_show_more_layout)
        threeShowMoreLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(threeShowMoreLayout) > 800L || threeShowMoreLayout is Checkable) {
                setLastClickTime(threeShowMoreLayout, currentTimeMillis)
                if (threeHiddenList.size > DEFAULT_SHOW_COUNT) {
                    threeVisibleList.addAll(threeHiddenList.subList(0, DEFAULT_SHOW_COUNT))
                    threeAdapter.notifyDataSetChanged()
                    ListUtils.removeFirstN(threeHiddenList, DEFAULT_SHOW_COUNT)
                } else {
                    threeVisibleList.addAll(threeHiddenList)
                    threeAdapter.notifyDataSetChanged()
                    threeHiddenList.clear()
                    ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_show_more_layout))
                }
            }
        }
    }

    /**
     * Takes the expanded state from the container's current visibility rather than a stored flag,
     * so any state other than VISIBLE counts as collapsed and the next click expands it. The text
     * and arrow are set to match the new state.
     */
    private fun toggleOneSection() {
        if (findViewById<ConstraintLayout>(R.id.activity_current_numb_one_rv_layout).visibility == View.VISIBLE) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_one_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_one_status_tv).text = "展开"
            findViewById<ImageView>(R.id.activity_current_numb_one_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_down)
        } else {
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_one_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_one_status_tv).text = "收起"
            findViewById<ImageView>(R.id.activity_current_numb_one_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_up)
        }
    }

    /**
     * Same toggle as toggleOneSection, applied to the third tier's container, text and arrow.
     */
    private fun toggleThreeSection() {
        if (findViewById<ConstraintLayout>(R.id.activity_current_numb_three_rv_layout).visibility == View.VISIBLE) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_three_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_three_status_tv).text = "展开"
            findViewById<ImageView>(R.id.activity_current_numb_three_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_down)
        } else {
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_three_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_three_status_tv).text = "收起"
            findViewById<ImageView>(R.id.activity_current_numb_three_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_up)
        }
    }

    /**
     * Same toggle as toggleOneSection, applied to the second tier's container, text and arrow.
     */
    private fun toggleTwoSection() {
        if (findViewById<ConstraintLayout>(R.id.activity_current_numb_two_rv_layout).visibility == View.VISIBLE) {
            ViewVisibilityUtils.hide(findViewById(R.id.activity_current_numb_two_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_two_status_tv).text = "展开"
            findViewById<ImageView>(R.id.activity_current_numb_two_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_down)
        } else {
            ViewVisibilityUtils.show(findViewById(R.id.activity_current_numb_two_rv_layout))
            findViewById<TextView>(R.id.activity_current_numb_two_status_tv).text = "收起"
            findViewById<ImageView>(R.id.activity_current_numb_two_status_iv).setBackgroundResource(R.drawable.activity_current_numb_arrow_up)
        }
    }

    /**
     * Builds the period picker once, from the periods of the response that first calls it; a
     * non-null window makes every later call do nothing.
     */
    private fun showStagPopup(data: List<String>) {
        if (stagPopupWindow == null) {
            val inflater = LayoutInflater.from(this)
            val popupView =
                inflater.inflate(R.layout.layout_current_numb_stag_popup, window.decorView as ViewGroup, false)
            // Width is fixed at 94dp and height wraps the list. Turning clipping off lets the
            // window extend past the screen edges, which the negative x offset in the selector
            // click handler can cause.
            stagPopupWindow = PopupWindow(
                popupView,
                DensityUtils.dpToPx(94f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                isOutsideTouchable = true
                isClippingEnabled = false
            }

            stagPopupWindow?.setOnDismissListener {
                // Inside this lambda, this is the activity, which resetStagIcon needs to find the
                // selector arrow.
                resetStagIcon(this)
            }

            popupView.findViewById<NewMaxHeightRecyclerView>(R.id.pre_numb_stag_rv).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            popupView.findViewById<NewMaxHeightRecyclerView>(R.id.pre_numb_stag_rv).adapter =
                PreNumbStagRecyclerViewAdapter(this, data).also {
                    it.listener = object : BaseRecyclerAdapter.OnItemClickListener<String> {
                        // Picking a period shows the loading dialog, requests that period and
                        // closes the popup; the response then flows back through
                        // setCurrentNumbData, which rebuilds all three tiers.
                        override fun onItemClick(item: String, position: Int) {
                            showLoadingDialog2()
                            presenter.requestCurrentNumb(item)
                            stagPopupWindow?.dismiss()
                        }
                    }
                }
        }
    }

    /**
     * Restores the down arrow after the popup closes, whichever way it was dismissed; the safe
     * call skips it if the view is not found.
     */
    private fun resetStagIcon(activity: CurrentNumbActivity) {
        activity.findViewById<ImageView>(R.id.activity_current_select_numb_stag_iv)
            ?.setBackgroundResource(R.drawable.activity_numb_stag_arrow_down)
    }

    protected fun bindView(): CurrentNumbView {
        return this
    }

    companion object Launcher {
        /**
         * Sets both how many winners a tier shows at first and how many each show-more click adds.
         */
        private const val DEFAULT_SHOW_COUNT = 10

        /**
         * Puts the period under the "period" key that initView reads with !!, so callers must pass
         * the period this screen should load.
         */
        fun start(context: Context, period: String) {
            val intent = Intent(context, CurrentNumbActivity::class.java)
            intent.putExtra("period", period)
            context.startActivity(intent)
        }
    }
}
