/*
 * Hosts two tabs, a red-packet group screen and a solitaire screen, by swapping two fragments in
 * one container and toggling matching button groups in the header. The starting tab comes from the
 * "type" intent extra, and later changes come from clicks on the two tab backgrounds. Both paths
 * hide every button group, show the pair for the chosen tab and call switchFragment. The public
 * setReward reads the solitaire fragment's horseRaceLamps to choose between static reward text and
 * a horizontally auto-scrolling list. The scrolling animator is shared state: setReward starts or
 * stops it, and onDestroy cancels it.
 */
package com.evvorix.xiaozhuo.view.activity.ad

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.SolitaireHorseRaceLampAdapter
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.HorseRaceLampBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity
import com.evvorix.xiaozhuo.view.dialog.solitaire.SolitaireRuleDialogFragment
import com.evvorix.xiaozhuo.view.fragment.RedPacketGroupFragment
import com.evvorix.xiaozhuo.view.fragment.RedPacketSolitaireFragment

@SuppressLint("SetTextI18n")
class RedPacketGroupActivity2 : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * Each fragment is created the first time its tab is selected and is then reused; it stays
     * null until then.
     */
    private var groupFragment: RedPacketGroupFragment? = null
    private var solitaireFragment: RedPacketSolitaireFragment? = null
    /**
     * 0 means the group tab and 1 the solitaire tab, and switchFragment handles only these two
     * values.
     */
    private var selectedTab: Int = 0
    /**
     * Non-null only after startScrolling; stopScrolling resets it to null so the next start builds
     * a new animator.
     */
    private var animator: ValueAnimator? = null
    /**
     * Backing list shared with the adapter; setReward refills it in place and then notifies the
     * adapter.
     */
    private val raceLampList: MutableList<HorseRaceLampBean.HorseRaceLamp> by lazy { mutableListOf() }
    private val adapter: SolitaireHorseRaceLampAdapter by lazy { SolitaireHorseRaceLampAdapter(this, raceLampList) }

    // Ignores repeated clicks within the given time unless the view is checkable
    private inline fun <T : View> T.onDebouncedClick(time: Long = 800L, crossinline onClick: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With the default 800 ms, a click 500 ms after the last accepted one is dropped and
            // one 900 ms after passes. Dropped clicks do not update the stored time, so they do
            // not extend the window.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                onClick(this)
            }
        }
    }

    /**
     * Hides each fragment that exists, so after the transaction only the one shown by
     * switchFragment is visible.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        groupFragment?.let { transaction.hide(it) }
        solitaireFragment?.let { transaction.hide(it) }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.receive_list_rv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.receive_list_rv).adapter = adapter
    }

    /**
     * Callers then show the selected tab's group1 and the other tab's group2, so each tab always
     * has exactly one group visible.
     */
    private fun resetButtonGroups() {
        findViewById<Group>(R.id.red_packet_btn_group1).hide()
        findViewById<Group>(R.id.red_packet_btn_group2).hide()
        findViewById<Group>(R.id.solitaire_btn_group1).hide()
        findViewById<Group>(R.id.solitaire_btn_group2).hide()
        findViewById<TextView>(R.id.solitaire_time_clock).hide()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.activity_red_packet_group_back_iv).onDebouncedClick(onClick = {
            this@RedPacketGroupActivity2.finish()
        })

        findViewById<TextView>(R.id.activity_red_packet_group_detail_tv).onDebouncedClick(onClick = {
            MakeMoneyDetailActivity.start(this@RedPacketGroupActivity2, 1)
        })

        findViewById<TextView>(R.id.solitaire_rule).onDebouncedClick(onClick = {
            if (solitaireFragment != null && solitaireFragment!!.activityRule != "") {
                showDialogFragment(SolitaireRuleDialogFragment.newInstance(solitaireFragment!!.activityRule))
            }
        })
        findViewById<ImageView>(R.id.activity_red_packet_group_go_iv).onDebouncedClick(onClick = {
            MakeMoneyDetailActivity.start(this@RedPacketGroupActivity2, 1)
        })
        findViewById<View>(R.id.red_packet_bg2).onDebouncedClick(onClick = {
            resetButtonGroups()
            findViewById<Group>(R.id.red_packet_btn_group1).show()
            findViewById<Group>(R.id.solitaire_btn_group2).show()
            selectedTab = 0
            switchFragment(selectedTab)
            findViewById<TextView>(R.id.solitaire_rule).hide()
        })

        findViewById<View>(R.id.solitaire_bg2).onDebouncedClick(onClick = {
            resetButtonGroups()
            findViewById<Group>(R.id.solitaire_btn_group1).show()
            findViewById<Group>(R.id.red_packet_btn_group2).show()
            selectedTab = 1
            switchFragment(selectedTab)
            findViewById<TextView>(R.id.solitaire_rule).show()
        })
    }

    private fun startScrolling() {
        // Guarding on isRunning keeps repeated setReward calls from stacking animators that would
        // add their scroll steps together.
        if (animator == null || !animator!!.isRunning) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // Each animation frame scrolls the list 2 px horizontally, ignoring the animated
                // value, so the speed depends on the frame rate.
                addUpdateListener { animator ->
                    findViewById<RecyclerView>(R.id.receive_list_rv)?.scrollBy(2, 0)
                }
                // A maximal duration with infinite repeat keeps the animator alive until
                // stopScrolling cancels it.
                duration = Long.MAX_VALUE
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    private fun stopScrolling() {
        animator?.cancel()
        animator = null
    }

    private fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        when (position) {

            0 -> {
                (groupFragment?.let { transaction.show(it) } ?: RedPacketGroupFragment.newInstance().also {
                    groupFragment = it
                    transaction.add(R.id.fragment_container, it, "RedPacketGroupFragment")
                })
            }

            1 -> {
                (solitaireFragment?.let { transaction.show(it) } ?: RedPacketSolitaireFragment.create().also {
                    solitaireFragment = it
                    transaction.add(R.id.fragment_container, it, "RedPacketSolitaireFragment")
                })
            }
        }
        // Commits even if the activity's state has already been saved, where commit() would throw.
        transaction.commitAllowingStateLoss()
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView = this

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_group2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            resetButtonGroups()
            // The extra defaults to 0, and any other value selects the solitaire button layout
            // here.
            selectedTab = it.getIntExtra("type", 0)
            if (selectedTab == 0) {
                findViewById<Group>(R.id.red_packet_btn_group1).show()
                findViewById<Group>(R.id.solitaire_btn_group2).show()
            } else {
                findViewById<Group>(R.id.red_packet_btn_group2).show()
                findViewById<Group>(R.id.solitaire_btn_group1).show()
                findViewById<TextView>(R.id.solitaire_rule).show()
            }
            // Creates or shows the initial fragment before the listeners and list are set up.
            switchFragment(selectedTab)
        }
        initListener()
        setupRecyclerView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the update listener from scrolling a list that belongs to a destroyed
        // activity.
        stopScrolling()
    }

    /**
     * The group path always shows the reward text. The solitaire path does nothing while that
     * fragment is null, shows the scrolling list when the fragment has lamp entries, and otherwise
     * falls back to the reward text.
     */
    fun setReward(reward: String, isGroup: Boolean) {
        if (isGroup) {
            stopScrolling()
            findViewById<RecyclerView>(R.id.receive_list_rv)?.hide()
            findViewById<RelativeLayout>(R.id.activity_red_packet_group_content_layout)?.show()
            findViewById<TextView>(R.id.activity_red_packet_group_money_tv)?.let {
                RewardTextUtils.setRewardText(it, reward)
            }
        } else {
            solitaireFragment?.let { fragment ->
                if (fragment.horseRaceLamps.isNotEmpty()) {
                    findViewById<RelativeLayout>(R.id.activity_red_packet_group_content_layout)?.hide()
                    findViewById<RecyclerView>(R.id.receive_list_rv)?.show()
                    // Clearing first replaces the contents, so repeated calls do not duplicate
                    // entries.
                    raceLampList.clear()
                    raceLampList.addAll(fragment.horseRaceLamps)
                    adapter.notifyDataSetChanged()
                    startScrolling()
                } else {
                    stopScrolling()
                    findViewById<RecyclerView>(R.id.receive_list_rv)?.hide()
                    findViewById<RelativeLayout>(R.id.activity_red_packet_group_content_layout)?.show()
                    findViewById<TextView>(R.id.activity_red_packet_group_money_tv)?.let {
                        RewardTextUtils.setRewardText(it, reward)
                    }
                }
            }
        }
    }

    fun showTimeClock(hour: String) {
        findViewById<TextView>(R.id.solitaire_time_clock)?.show()
        // For example, hour "20" is shown as "20:00场".
        findViewById<TextView>(R.id.solitaire_time_clock)?.text = "$hour:00场"
    }

    /**
     * Without the super call nothing, including fragment state, is written to the bundle, so after
     * recreation onCreate rebuilds the tab from the intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object

}
