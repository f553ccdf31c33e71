/*
 * Shows H5 small games in two three-column grids, one general list and one list filtered by the
 * selected tab, plus a floating view that previews up to three new games. On creation the
 * presenter is asked for both data sets, and its callbacks setH5SmallGameRecommendGameData and
 * setH5SmallGameTypeGameData refill the backing lists in place, then update the adapters and the
 * float icons. Tab clicks go through selectTab, which restyles the tabs, stores the type code in
 * selectedType and requests that type's list. Item clicks go to companion functions that read
 * cached app init data and either head back toward the main screen or open a rank or level
 * activity for the tapped game. The new-game dialog opens only while the shared
 * H5SmallGameDialogState flag is still false.
 */
package com.evvorix.xiaozhuo.smallGame.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.mvp.presenter.SmallGamePresenter
import com.evvorix.xiaozhuo.mvp.view.SmallGameView
import com.evvorix.xiaozhuo.smallGame.adapter.H5SmallGameRecyclerViewAdapter
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.GetSmallGameLimitTimeAwardBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.H5SmallGameBean
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.NewH5SmallGameBean
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameHaveNewDialogFragment
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState
import com.evvorix.xiaozhuo.smallGame.utils.MyFloatView
import com.evvorix.xiaozhuo.utils.ActivityHelper
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.common.GameEventReporter

class NewH5SmallGameActivity : BaseActivity<BaseView, BasePresenter<*>>(), SmallGameView {
    /**
     * Kept as an ArrayList, not a MutableList, because showNewGameDialog hands it to
     * Bundle.putParcelableArrayList, which takes an ArrayList; the callback refills it and
     * showNewGameIcons reads its size.
     */
    private val newGameList by lazy { ArrayList<NewH5SmallGameBean.DataBean.NewGameBean>() }
    /**
     * Backs the general grid; the recommend callback clears and refills it in place, and
     * onAllGameItemClick indexes into it with the clicked position.
     */
    private val allGameList by lazy { mutableListOf<NewH5SmallGameBean.DataBean.GameListBean>() }
    /**
     * Backs the tab grid; it is replaced in place on each tab response and indexed by
     * onTypeGameItemClick.
     */
    private val typeGameList by lazy { mutableListOf<NewH5SmallGameBean.DataBean.GameListBean>() }
    /**
     * Lazy, so the adapter is built on first access, whether that comes from initView or from an
     * earlier presenter callback.
     */
    private val allGameAdapter by lazy { H5SmallGameRecyclerViewAdapter(this, allGameList) }
    private val typeGameAdapter by lazy { H5SmallGameRecyclerViewAdapter(this, typeGameList) }
    /**
     * Always one of "0", "1" or "3". It is sent to loadGameList and is expected back as the
     * type argument.
     */
    private var selectedType = "0"

    override fun getLayoutId() = R.layout.activity_new_h5_small_game

    override fun createPresenter() = SmallGamePresenter()

    /**
     * BaseActivity receives this activity through its SmallGameView type, which the presenter
     * calls back into.
     */
    override fun createView(): BaseView {
        return asView()
    }

    protected fun asView(): SmallGameView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both requests are issued before initView and initListener run, so the presenter's
        // callbacks must work whether or not the grids already have their adapters; the lazy
        // adapters make that order workable.
        ActivityHelper.initStatusBar(this)
        (presenter as SmallGamePresenter).loadData()
        (presenter as SmallGamePresenter).loadGameList(selectedType)
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).text = "小游戏"
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).setTextColor(Color.parseColor("#333333"))
        findViewById<ImageView>(R.id.top_navigation_bar_back_iv).setImageResource(R.drawable.icon_back_gay)
        // Each grid lays out three columns vertically; nested scrolling and touch focus are turned
        // off on both so the grids do not take scroll or focus from the surrounding layout.
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_recommend_recycler_view).layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_recommend_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_recommend_recycler_view).isFocusableInTouchMode = false
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_recommend_recycler_view).adapter = allGameAdapter
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_type_recycler_view).layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_type_recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_type_recycler_view).isFocusableInTouchMode = false
        findViewById<RecyclerView>(R.id.fragment_h5_small_game_type_recycler_view).adapter = typeGameAdapter
    }

    private fun initListener() {
        // The adapters report the clicked position, which the companion handlers check against the
        // current list size before using it.
        allGameAdapter.setOnItemClickListener { item ->
            onAllGameItemClick(this@NewH5SmallGameActivity, item)
        }
        typeGameAdapter.setOnItemClickListener { item ->
            onTypeGameItemClick(this@NewH5SmallGameActivity, item)
        }
        // Each click listener ignores repeated clicks within 800 ms
        val newGameFloatView = findViewById<MyFloatView>(R.id.activity_h5_small_game_new_game_float_view)
        newGameFloatView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 800 ms have gone by since the time stored for this
            // view, or when the view implements Checkable; for example, a second tap 500 ms after
            // the first is dropped. The time is recorded only when a click passes.
            if (currentTimeMillis - getLastClickTime(newGameFloatView) > 800L || newGameFloatView is Checkable) {
                setLastClickTime(newGameFloatView, currentTimeMillis)
                // Passes the current list by reference, so the dialog gets whatever the latest
                // recommend response put there.
                showNewGameDialog(newGameList)
            }
        }
        val allGameTab = findViewById<TextView>(R.id.fragment_h5_small_game_all_game_tv)
        allGameTab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(allGameTab) > 800L || allGameTab is Checkable) {
                setLastClickTime(allGameTab, currentTimeMillis)
                // The index passed here is mapped by selectTab to the type code sent to the
                // presenter.
                selectTab(0)
            }
        }
        val rankGameTab = findViewById<TextView>(R.id.fragment_h5_small_game_rank_game_tv)
        rankGameTab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(rankGameTab) > 800L || rankGameTab is Checkable) {
                setLastClickTime(rankGameTab, currentTimeMillis)
                selectTab(1)
            }
        }
        val levelGameTab = findViewById<TextView>(R.id.fragment_h5_small_game_level_game_tv)
        levelGameTab.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(levelGameTab) > 800L || levelGameTab is Checkable) {
                setLastClickTime(levelGameTab, currentTimeMillis)
                // This tab uses index 3, not 2, and selectTab maps it to type "3".
                selectTab(3)
            }
        }
        val backButton = findViewById<ImageView>(R.id.top_navigation_bar_back_iv)
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(backButton) > 800L || backButton is Checkable) {
                setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
    }

    override fun setH5SmallGameData(bean: H5SmallGameBean.DataBean?) {
    }

    /**
     * Callback for the general list: the list is replaced, the adapter's selection is set to -1,
     * and the new-game list is replaced before the float icons are redrawn from its size.
     */
    override fun setH5SmallGameRecommendGameData(data: NewH5SmallGameBean.DataBean) {
        allGameList.clear()
        allGameList.addAll(data.gameList)
        allGameAdapter.setSelectPosition(-1)
        newGameList.clear()
        newGameList.addAll(data.newGame)
        showNewGameIcons()
    }

    /**
     * Callback for a tab list. The type string is parsed with toInt as the adapter's selection
     * position, so "3" selects position 3; a type that is not a number makes toInt throw
     * NumberFormatException.
     */
    override fun setH5SmallGameTypeGameData(type: String, data: NewH5SmallGameBean.DataBean) {
        typeGameList.clear()
        typeGameList.addAll(data.gameList)
        typeGameAdapter.setSelectPosition(type.toInt())
        // The full-screen ad is requested only when isShowAd is exactly 1, and again on every tab
        // response that carries that flag.
        if (data.isShowAd == 1) {
            AdManager.loadFullScreenVideoAd2(this, data.adCode, 1016)
        }
    }

    override fun setSmallGameLimitTimeAward(bean: GetSmallGameLimitTimeAwardBean.DataBean?) {
    }

    /**
     * Resets all three tabs to 13sp gray with hidden indicators, then marks the chosen one with
     * 16sp dark text and a visible indicator. For selectTab(1), selectedType becomes "1" and the
     * middle tab is marked.
     */
    private fun selectTab(index: Int) {
        findViewById<TextView>(R.id.fragment_h5_small_game_all_game_tv).textSize = 13.00f
        findViewById<TextView>(R.id.fragment_h5_small_game_rank_game_tv).textSize = 13.00f
        findViewById<TextView>(R.id.fragment_h5_small_game_level_game_tv).textSize = 13.00f
        findViewById<TextView>(R.id.fragment_h5_small_game_all_game_tv).setTextColor(ContextCompat.getColor(this, R.color.gray_A9A9A9))
        findViewById<TextView>(R.id.fragment_h5_small_game_rank_game_tv).setTextColor(ContextCompat.getColor(this, R.color.gray_A9A9A9))
        findViewById<TextView>(R.id.fragment_h5_small_game_level_game_tv).setTextColor(ContextCompat.getColor(this, R.color.gray_A9A9A9))
        findViewById<View>(R.id.fragment_h5_small_game_all_game_indicator_view).visibility = View.GONE
        findViewById<View>(R.id.fragment_h5_small_game_rank_game_indicator_view).visibility = View.GONE
        findViewById<View>(R.id.fragment_h5_small_game_level_game_indicator_view).visibility = View.GONE
        // An index other than 0, 1 or 3 leaves every tab reset and selectedType unchanged, yet the
        // reload below still runs with the previous type.
        when(index) {
            0 -> {
                selectedType = "0"
                findViewById<TextView>(R.id.fragment_h5_small_game_all_game_tv).setTextColor(ContextCompat.getColor(this, R.color.black_333))
                findViewById<TextView>(R.id.fragment_h5_small_game_all_game_tv).textSize = 16.00f
                findViewById<View>(R.id.fragment_h5_small_game_all_game_indicator_view).visibility = View.VISIBLE
            }
            1 -> {
                selectedType = "1"
                findViewById<TextView>(R.id.fragment_h5_small_game_rank_game_tv).setTextColor(ContextCompat.getColor(this, R.color.black_333))
                findViewById<TextView>(R.id.fragment_h5_small_game_rank_game_tv).textSize = 16.00f
                findViewById<View>(R.id.fragment_h5_small_game_rank_game_indicator_view).visibility = View.VISIBLE
            }
            3 -> {
                selectedType = "3"
                findViewById<TextView>(R.id.fragment_h5_small_game_level_game_tv).setTextColor(ContextCompat.getColor(this, R.color.black_333))
                findViewById<TextView>(R.id.fragment_h5_small_game_level_game_tv).textSize = 16.00f
                findViewById<View>(R.id.fragment_h5_small_game_level_game_indicator_view).visibility = View.VISIBLE
            }
        }
        (presenter as SmallGamePresenter).loadGameList(selectedType)
    }

    /**
     * Shows the dialog only when the list is not null and the shared flag is false. The flag is
     * set to true before the fragment is added, and nothing in this class sets it back, so later
     * taps on the float view do nothing while it stays true.
     */
    private fun showNewGameDialog(newGameList: java.util.ArrayList<NewH5SmallGameBean.DataBean.NewGameBean>?) {
        if(newGameList != null && !H5SmallGameDialogState.isNewGameDialogShown) {
            H5SmallGameDialogState.isNewGameDialogShown = true
            val h5SmallGameHaveNewDialogFragment = H5SmallGameHaveNewDialogFragment()
            val bundle = Bundle()
            // The dialog reads its games from the "gameList" argument, so the list elements must
            // be Parcelable for this call to compile.
            bundle.putParcelableArrayList("gameList", newGameList)
            h5SmallGameHaveNewDialogFragment.arguments = bundle
            // commitAllowingStateLoss lets the transaction run even after the activity state is
            // saved; the added dialog can then be lost if the activity is later restored.
            supportFragmentManager.beginTransaction()
                    .add(h5SmallGameHaveNewDialogFragment, "")
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Picks the float layout from the number of new games. With five games the else branch runs
     * and only items 0 to 2 get icons; the rest are not shown.
     */
    private fun showNewGameIcons() {
        when(newGameList.size) {
            0 -> {
                // 不展示新游
                findViewById<MyFloatView>(R.id.activity_h5_small_game_new_game_float_view).visibility = View.GONE
            }
            1 -> {
                // 展示1个新游
                findViewById<MyFloatView>(R.id.activity_h5_small_game_new_game_float_view).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv3).visibility = View.GONE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv2).visibility = View.GONE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).visibility = View.VISIBLE
                // With one game, only the first icon is shown, centered vertically with a 9dp left
                // margin and no top margin.
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).let { iv1 ->
                    val iv1LayoutParams = iv1.layoutParams as RelativeLayout.LayoutParams
                    // CENTER_VERTICAL is added again here because the three-game branch removes it
                    // from the same layout params on an earlier call.
                    iv1LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    iv1LayoutParams.topMargin = 0
                    iv1LayoutParams.leftMargin = DensityUtils.dpToPx(9f)
                    // Setting layoutParams again makes the changed rule and margins take effect;
                    // editing the object alone does not trigger a new layout.
                    iv1.layoutParams = iv1LayoutParams
                    // Glide shows the placeholder while loading and the same drawable when loading
                    // fails.
                    val options: RequestOptions = RequestOptions().placeholder(R.drawable.h5_small_game_icon_placeholder).error(R.drawable.h5_small_game_icon_placeholder)
                    Glide.with(this)
                            .load(newGameList[0].iconPath)
                            .apply(options)
                            .into(iv1)
                }
            }
            // With two games, the first two icons are centered vertically; the first has a 17dp
            // left margin and the second none.
            2 -> {
                // 展示2个新游
                findViewById<MyFloatView>(R.id.activity_h5_small_game_new_game_float_view).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv3).visibility = View.GONE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv2).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).visibility = View.VISIBLE
                val options: RequestOptions = RequestOptions().placeholder(R.drawable.h5_small_game_icon_placeholder).error(R.drawable.h5_small_game_icon_placeholder)
                // The same RequestOptions object is reused for both icons in this branch.
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).let { iv1 ->
                    val iv1LayoutParams = iv1.layoutParams as RelativeLayout.LayoutParams
                    iv1LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    iv1LayoutParams.topMargin = 0
                    iv1LayoutParams.leftMargin = DensityUtils.dpToPx(17f)
                    iv1.layoutParams = iv1LayoutParams
                    Glide.with(this)
                            .load(newGameList[0].iconPath)
                            .apply(options)
                            .into(iv1)
                }
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv2).let { iv2 ->
                    val iv2LayoutParams = iv2.layoutParams as RelativeLayout.LayoutParams
                    iv2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    iv2LayoutParams.topMargin = 0
                    // The left margin is reset to 0 because the three-game layout gives the second
                    // icon none, and this keeps the two-game layout the same whatever ran before.
                    iv2LayoutParams.leftMargin = 0
                    iv2.layoutParams = iv2LayoutParams
                    Glide.with(this)
                            .load(newGameList[1].iconPath)
                            .apply(options)
                            .into(iv2)
                }
            }
            else -> {
                // 展示3个新游
                findViewById<MyFloatView>(R.id.activity_h5_small_game_new_game_float_view).visibility = View.VISIBLE
                // With three or more games, the icons are placed by top and left margins instead
                // of vertical centering: the first two at 19dp from the top, the third at 5dp.
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv3).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv2).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).visibility = View.VISIBLE
                val options: RequestOptions = RequestOptions().placeholder(R.drawable.h5_small_game_icon_placeholder).error(R.drawable.h5_small_game_icon_placeholder)
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv1).let { iv1 ->
                    val iv1LayoutParams = iv1.layoutParams as RelativeLayout.LayoutParams
                    iv1LayoutParams.topMargin = DensityUtils.dpToPx(19f)
                    iv1LayoutParams.leftMargin = DensityUtils.dpToPx(17f)
                    // The vertical-centering rule is removed because the one- and two-game
                    // branches add it, and it would override the top margin set above.
                    iv1LayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    iv1.layoutParams = iv1LayoutParams
                    Glide.with(this)
                            .load(newGameList[0].iconPath)
                            .apply(options)
                            .into(iv1)
                }
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv2).let { iv2 ->
                    val iv2LayoutParams = iv2.layoutParams as RelativeLayout.LayoutParams
                    iv2LayoutParams.topMargin = DensityUtils.dpToPx(19f)
                    iv2LayoutParams.leftMargin = 0
                    iv2LayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    iv2.layoutParams = iv2LayoutParams
                    Glide.with(this)
                            .load(newGameList[1].iconPath)
                            .apply(options)
                            .into(iv2)
                }
                // The third icon sits 5dp from the top with an 8dp left margin, offset from the
                // pair at 19dp.
                findViewById<CircleImageView>(R.id.activity_h5_small_game_new_game_icon_iv3).let { iv3 ->
                    val iv3LayoutParams = iv3.layoutParams as RelativeLayout.LayoutParams
                    iv3LayoutParams.topMargin = DensityUtils.dpToPx(5f)
                    iv3LayoutParams.leftMargin = DensityUtils.dpToPx(8f)
                    iv3LayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                    iv3.layoutParams = iv3LayoutParams
                    Glide.with(this)
                            .load(newGameList[2].iconPath)
                            .apply(options)
                            .into(iv3)
                }
            }
        }
    }

    companion object {
        /**
         * Does nothing when no AppInitBean is cached under "app_init_params"; the cast throws
         * ClassCastException if that key holds another type.
         */
        private fun onAllGameItemClick(activity: NewH5SmallGameActivity, item: Int) {
            val appInitBean = MiscUtils.getSessionCache("app_init_params") as AppInitBean?
            if (appInitBean != null) {
                // When isCanStartTask is 2, the tapped game is not opened: the main tab index is
                // set to 0 and a return to the main tab is scheduled.
                if (appInitBean.data != null && appInitBean.data?.isCanStartTask == 2) {
                    GameEventReporter.setMainTabIndex(0)
                    recommendStartTask()
                } else {
                    // The index must be below the list size. With six games, a click at position 6
                    // is ignored, since the list may have been refilled after the adapter reported
                    // it.
                    if(activity.allGameList.size > item) {
                        val intent = Intent()
                        // A rewardType of 1 opens the rank activity; any other value opens the
                        // level activity. Both get the game id as a string under "gameId".
                        if (activity.allGameList[item].rewardType == 1) {
                            intent.setClass(activity, H5SmallGameRankActivity::class.java)
                            intent.putExtra("gameId", "" + activity.allGameList[item].id)
                        } else {
                            intent.setClass(activity, H5SmallGameLevelActivity::class.java)
                            intent.putExtra("gameId", "" + activity.allGameList[item].id)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }

        private fun recommendStartTask() {
            // A Handler made with no Looper argument uses the calling thread's Looper; since it is
            // called from a click, backToMainTab runs on the main thread about 150 ms later.
            Handler().postDelayed({
                GameEventReporter.backToMainTab()
            }, 150)
        }

        /**
         * Works the same way as onAllGameItemClick but reads typeGameList.
         */
        private fun onTypeGameItemClick(activity: NewH5SmallGameActivity, item: Int) {
            val appInitBean = MiscUtils.getSessionCache("app_init_params") as AppInitBean?
            if (appInitBean != null) {
                if (appInitBean.data != null && appInitBean.data?.isCanStartTask == 2) {
                    GameEventReporter.setMainTabIndex(0)
                    // Unlike the general grid, this path starts the main activity at once instead
                    // of posting a delayed return to the main tab.
                    GameEventReporter.startMainActivity(activity)
                } else {
                    if (activity.typeGameList.size > item) {
                        val intent = Intent()
                        // The same rule applies here: rewardType 1 opens the rank activity, and
                        // anything else opens the level activity.
                        if (activity.typeGameList[item].rewardType == 1) {
                            intent.setClass(activity, H5SmallGameRankActivity::class.java)
                            intent.putExtra("gameId", "" + activity.typeGameList[item].id)
                        } else {
                            intent.setClass(activity, H5SmallGameLevelActivity::class.java)
                            intent.putExtra("gameId", "" + activity.typeGameList[item].id)
                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
