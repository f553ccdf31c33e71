/*
 * Shows the weekly rank history: a list of past periods, plus the rank list and own-rank header
 * for the chosen period. onCreate builds both RecyclerViews, starts loadMainData through
 * RankHistoryPresenter and wires the clicks. setMainData fills the periods, header and ranks. Each
 * later period tap shows a loading dialog and requests that period, and the reply arrives in
 * setStageData. Both replies hide the dialog and pass through bindMyRank and bindRankList, so the
 * screen shows whichever reply was handled last.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryResponseBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class WeekHistoryRankActivity : BaseActivity<RankHistoryView, RankHistoryPresenter>(), RankHistoryView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WeekHistoryRankActivity::class.java))
        }
    }

    /**
     * Passed to the adapter on first use; the class updates it in place with clear and addAll,
     * then calls notifyDataSetChanged.
     */
    private val periodsList: MutableList<CPLRankHistoryListResponseBean.Data.PeriodsData> by lazy {
        mutableListOf()
    }
    private val stageAdapter: StageHistoryRecyclerViewAdapter by lazy {
        StageHistoryRecyclerViewAdapter(this, periodsList)
    }

    private val rankList: MutableList<CPLRankHistoryResponseBean.Data.Rank> by lazy {
        mutableListOf()
    }
    private val rankAdapter: RankListRecyclerViewAdapter by lazy {
        RankListRecyclerViewAdapter(this, rankList)
    }

    override fun getLayoutId(): Int = R.layout.activity_week_history_rank
    override fun createPresenter(): RankHistoryPresenter = RankHistoryPresenter()

    /**
     * Hands this activity to the base class as its view.
     */
    override fun createView(): BaseView? = asRankView()

    protected fun asRankView(): RankHistoryView = this

    /**
     * Sent with every period request; nothing in this class reassigns it, so each request uses 2.
     */
    private var configId: Int = 2

    fun initListener() {
        //期数选择
        stageAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<CPLRankHistoryListResponseBean.Data.PeriodsData> {
            // Shows the loading dialog and marks the row selected before requesting the period
            // named by its perious field; within this class only setMainData and setStageData hide
            // the dialog.
            override fun onItemClick(data: CPLRankHistoryListResponseBean.Data.PeriodsData, position: Int) {
                showLoadingDialog2()
                stageAdapter.setSelectedPosition(position)
                (presenter as RankHistoryPresenter).loadStageData(configId, data.perious)
            }
        })
        // The back button finishes the screen. Checkable views always pass; other views need more
        // than 800 ms since the last accepted click.
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(View.OnClickListener {
            val lastClickTime = getLastClickTime(it)
            val currentTime = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms
            if (currentTime - lastClickTime > 800 || it is Checkable) {
                setLastClickTime(it, currentTime)
                (it as ImageView).apply {
                    finish()
                }
            }
        })
    }

    /**
     * Makes both lists vertical and attaches the adapters, which creates the lazy adapters and
     * their lists. It then requests the main data and shows the loading dialog.
     */
    fun initView() {
        findViewById<RecyclerView>(R.id.stage_history_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.stage_history_rv).adapter = stageAdapter
        findViewById<RecyclerView>(R.id.rank_list_rv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rank_list_rv).adapter = rankAdapter
        (presenter as RankHistoryPresenter).loadMainData()
        showLoadingDialog2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        initView()
        initListener()
    }

    /**
     * Replaces the whole periods list, unlike setStageData, which leaves the periods untouched and
     * rebinds only the header and the ranks.
     */
    override fun setMainData(data: CPLRankHistoryListResponseBean.Data) {
        hideLoadingDialog2()
        bindMyRank(data.myRank)
        periodsList.clear()
        periodsList.addAll(data.periodsData)
        stageAdapter.notifyDataSetChanged()
        bindRankList(data.rankList)
    }

    override fun setStageData(data: CPLRankHistoryResponseBean.Data) {
        hideLoadingDialog2()
        bindMyRank(data.myRank)
        bindRankList(data.rankList)
    }

    private fun bindMyRank(data: CPLRankHistoryResponseBean.Data.MyRank) = data.run {
        ImageLoader2.loadActivityImage(this@WeekHistoryRankActivity, headimgUrl, findViewById<CircleImageView>(R.id.normal_my_info_title_header_image_iv))
        findViewById<TextView>(R.id.normal_my_info_title_nick_name_tv).text = nickName
        // A mySort of -1 or -2 puts the same fixed label in the rank and reward fields, and the
        // total received money is still shown. Any other value is printed as the rank along with
        // its reward. Example: mySort 5 shows 5 and rewardMoney; mySort -2 shows the label twice.
        when (mySort) {
            -2,
            -1 -> {
                if (mySort == -1) {
                    findViewById<TextView>(R.id.normal_my_info_title_numb_tv).text = "未上榜"
                } else {
                    findViewById<TextView>(R.id.normal_my_info_title_numb_tv).text = "未上榜"
                }
                findViewById<TextView>(R.id.normal_my_info_title_reward_money_tv).text = "未上榜"
                findViewById<TextView>(R.id.normal_my_info_title_total_receive_money_tv).text = reciveMoney
            }
            else -> {
                findViewById<TextView>(R.id.normal_my_info_title_numb_tv).text = mySort.toString()
                findViewById<TextView>(R.id.normal_my_info_title_reward_money_tv).text = rewardMoney
                findViewById<TextView>(R.id.normal_my_info_title_total_receive_money_tv).text = reciveMoney
            }
        }
    }

    private fun bindRankList(list: List<CPLRankHistoryResponseBean.Data.Rank>) {
        // An empty list only swaps visibility: rankList and the adapter keep the earlier rows,
        // hidden behind the empty layout until a non-empty list replaces them.
        if (list.isEmpty()) {
            ViewVisibilityUtils.show(findViewById<RelativeLayout>(R.id.empty_layout))
            ViewVisibilityUtils.hide(findViewById<RecyclerView>(R.id.rank_list_rv))
        } else {
            ViewVisibilityUtils.hide(findViewById<RelativeLayout>(R.id.empty_layout))
            ViewVisibilityUtils.show(findViewById<RecyclerView>(R.id.rank_list_rv))

            rankList.clear()
            rankList.addAll(list)
            rankAdapter.notifyDataSetChanged()
        }
    }
}
