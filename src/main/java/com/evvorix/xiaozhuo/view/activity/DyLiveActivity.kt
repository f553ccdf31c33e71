/*
 * Shows a horizontal strip of user task entries and a two-column staggered list of live rooms,
 * both filled by LivePresenter through the LiveView callbacks below. On creation it requests the
 * first page of rooms and the index data. Refresh and load-more call loadLiveList with true or
 * false, and getLiveListData clears the list only on a refresh. Tapping a room asks the presenter
 * for a link, records the room's author openid and picture, and getLiveLink opens the returned
 * link with an external view intent. When the activity restarts after that, onRestart reports the
 * watch once; uploadSuccess then reloads the index, while the failure callbacks reset the openid
 * so no watch is reported.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.dy.DyLiveListAdapter
import com.evvorix.xiaozhuo.adapter.dy.DyLiveUserDataAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveLinkBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.LiveView
import com.evvorix.xiaozhuo.presenter.LivePresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.GetDyLiveRewardDialogFragment

class DyLiveActivity : BaseActivity<LiveView, LivePresenter>(), LiveView {

    companion object {
        /**
         * Launches this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, DyLiveActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Openid of the room last tapped; it is non-null only between a tap and the next onRestart or
     * failure callback, and being non-null is what triggers the watch upload.
     */
    private var authorOpenid: String? = null
    /**
     * Picture of the same tapped room, sent along with the openid; it is never cleared here, so
     * only authorOpenid decides whether an upload happens.
     */
    private var authorPic: String? = null

    /**
     * Backing list owned by the activity and shared with userDataAdapter; getIndexData replaces
     * its contents in place, so the adapter keeps the same list reference.
     */
    private val dyUserDataList: MutableList<RespLiveIndexBean.Data.DyUserData> by lazy {
        mutableListOf()
    }

    private val userDataAdapter: DyLiveUserDataAdapter by lazy {
        DyLiveUserDataAdapter(this, dyUserDataList)
    }

    /**
     * Backing list shared with liveListAdapter; a refresh replaces its contents and a load-more
     * appends to them.
     */
    private val liveDataList: MutableList<RespLiveIndexBean.Data.LiveData> by lazy {
        mutableListOf()
    }

    private val liveListAdapter: DyLiveListAdapter by lazy {
        DyLiveListAdapter(this, liveDataList)
    }

    override fun getLayoutId(): Int = R.layout.activity_dy_live
    override fun createPresenter(): LivePresenter = LivePresenter()
    override fun createView(): BaseView = asActivity()

    /**
     * Listeners and adapters are set up before the two requests so the callbacks find the recycler
     * views ready; getLiveListData and getIndexData each call hideLoadingDialog2 for the single
     * dialog shown here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        initListener()
        setupRecyclerViews()
        showLoadingDialog2()
        (getPresenter() as LivePresenter).loadLiveList(true)
        (getPresenter() as LivePresenter).loadLiveIndex()
    }

    // 从抖音直播间回来：上传观看，一个直播间只报一次
    override fun onRestart() {
        super.onRestart()
        // Example: tap room A, leave for the external app, come back, and uploadLiveTime runs once
        // with A's openid; a second restart finds null and uploads nothing. A null picture is sent
        // as an empty string.
        authorOpenid?.let { (getPresenter() as LivePresenter).uploadLiveTime(it, authorPic ?: "") }
        authorOpenid = null
    }

    private fun initListener() {
        // 返回按钮，800ms内的重复点击忽略
        val backIv = findViewById<ImageView>(R.id.back_iv)
        backIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The click proceeds only when more than 800 ms have passed since the last accepted
            // one, so a tap at t=1000 after one at t=500 is ignored; the stored time is updated
            // only on accepted clicks.
            if (currentTimeMillis - backIv.getLastClickTime() > 800L || backIv is Checkable) {
                backIv.setLastClickTime(currentTimeMillis)
                finish()
            }
        }

        // 返回顶部，800ms内的重复点击忽略
        val ivBackTop = findViewById<ImageView>(R.id.iv_back_top)
        ivBackTop.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivBackTop.getLastClickTime() > 800L || ivBackTop is Checkable) {
                ivBackTop.setLastClickTime(currentTimeMillis)
                findViewById<RecyclerView>(R.id.fragment_dy_live_rv).smoothScrollToPosition(0)
            }
        }

        // 刷新和加载
        val refreshLayout =
            findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout)
        // onLoadMore asks loadLiveList for false and onRefresh for true. Both show the loading dialog
        // first.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                showLoadingDialog2()
                (getPresenter() as LivePresenter).loadLiveList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                showLoadingDialog2()
                (getPresenter() as LivePresenter).loadLiveList(true)
            }

        })

        // 列表item点击
        liveListAdapter.setListener(object :
            BaseRecyclerAdapter.OnItemClickListener<RespLiveIndexBean.Data.LiveData> {
            override fun onItemClick(data: RespLiveIndexBean.Data.LiveData, position: Int) {
                // 检查是否有优惠券
                val hasVoucher = data.products.any {
                    !it.available_coupons.isNullOrEmpty()
                }
                // With a voucher the toast is shown instead of the loading dialog, so no dialog
                // appears while the link loads; getLiveLink still calls hideLoadingDialog2.
                if (hasVoucher) {
                    val message = "领券成功！\n进入直播间就能享受优惠活动喽！"
                    ToastHelper.showCenterToast(message)
                } else {
                    showLoadingDialog2()
                }

                (getPresenter() as LivePresenter)
                    .loadLiveLink(data.author_openid, data.ext, getDouyinAppType())
                // Stored after the link request is sent; cleared if that request fails or the link cannot open.
                this@DyLiveActivity.authorOpenid = data.author_openid
                this@DyLiveActivity.authorPic = data.author_pic

            }

        })

        // 返回顶部按钮显示逻辑
        val view = findViewById<RecyclerView?>(R.id.fragment_dy_live_rv)
        // The back-to-top button shows whenever the list settles to idle and hides while it is
        // dragged or flung; getLiveListData separately sets its visibility from whether a page
        // arrived empty.
        view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动
                    findViewById<ImageView?>(R.id.iv_back_top)?.let {
                        ViewVisibilityUtils.show(it)
                    }

                } else {
                    // 滑动中
                    findViewById<ImageView?>(R.id.iv_back_top)?.let {
                        ViewVisibilityUtils.hide(it)
                    }
                }
            }
        })
    }

    /**
     * Returns 0 when the first package is installed, even if the lite one is too; 1 only when the
     * lite package alone is present; 0 when neither is. The result is passed to loadLiveLink.
     */
    private fun getDouyinAppType(): Int {
        // 都没有安装时默认为抖音
        return when {
            AppHelper.isPackageInstalled(
                this,
                "com.ss.android.ugc.aweme"
            ) -> 0

            AppHelper.isPackageInstalled(
                this,
                "com.ss.android.ugc.aweme.lite"
            ) -> 1

            else -> 0
        }
    }

    /**
     * The user strip scrolls horizontally in one row, while the live list uses two vertical
     * staggered columns so cards of different heights pack together.
     */
    private fun setupRecyclerViews() {
        // 用户列表
        findViewById<RecyclerView>(R.id.fragment_dy_live_packet_rv).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        findViewById<RecyclerView>(R.id.fragment_dy_live_packet_rv).adapter = userDataAdapter

        // 直播列表
        findViewById<RecyclerView>(R.id.fragment_dy_live_rv).layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        findViewById<RecyclerView>(R.id.fragment_dy_live_rv).adapter = liveListAdapter
    }


    /**
     * Live View Callback
     */
    override fun uploadSuccess() {
        showLoadingDialog2()
        (getPresenter() as LivePresenter).loadLiveIndex()
    }

    /**
     * Fills the task header from the index response, rebuilds the user strip, and shows the reward
     * dialog when sendMoneyPop carries a money text.
     */
    override fun getIndexData(indexBeanData: RespLiveIndexBean.Data) {
        hideLoadingDialog2()

        indexBeanData.leftTime

        // 用户任务
        findViewById<TextView>(R.id.fragment_dy_live_packet_desc).text =
            indexBeanData.dyUserDescription
        findViewById<TextView>(R.id.fragment_dy_live_packet_subtitle).text =
            indexBeanData.todayTitle
        val params = findViewById<ImageView>(R.id.fragment_dy_live_packet_iv)
            .layoutParams as ConstraintLayout.LayoutParams
        // When sendMoneyStatus is true, the picture sits 32dp from the top, the tag is shown and
        // tomorrowMoney is the reward text. Otherwise the margin is 20dp, the tag is hidden and
        // dyUserMoney is shown.
        if (indexBeanData.sendMoneyStatus) {
            params.topMargin = DensityUtils.dpToPx(32f)
            val tagView = findViewById<ImageView>(R.id.fragment_dy_live_packet_tag)
            ViewVisibilityUtils.show(tagView)
            findViewById<TextView>(R.id.fragment_dy_live_reward_tv).text =
                indexBeanData.tomorrowMoney
        } else {
            params.topMargin = DensityUtils.dpToPx(20f)
            val tagView = findViewById<ImageView>(R.id.fragment_dy_live_packet_tag)
            ViewVisibilityUtils.hide(tagView)
            findViewById<TextView>(R.id.fragment_dy_live_reward_tv).text =
                indexBeanData.dyUserMoney
        }
        // Assigning the params back makes the changed top margin take effect.
        findViewById<ImageView>(R.id.fragment_dy_live_packet_iv).layoutParams = params

        // 用户列表
        val listShadow = findViewById<ImageView>(R.id.fragment_dy_live_packet_list_shadow)
        if (indexBeanData.dyUserData.isNotEmpty() && indexBeanData.dyUserData.size > 0) {
            ViewVisibilityUtils.show(findViewById<ConstraintLayout>(R.id.fragment_dy_live_packet_layout))

            // The shadow shows only with more than five entries, so six entries show it and five
            // do not.
            ViewVisibilityUtils.setVisible(listShadow, indexBeanData.dyUserData.size > 5)

            dyUserDataList.clear()
            dyUserDataList.addAll(indexBeanData.dyUserData)
            userDataAdapter.notifyDataSetChanged()

            // 滚动到最后一个状态为0的位置
            val mList = mutableListOf<Int?>()
            // Collects the indices whose status is 0 and scrolls to the last one; for example,
            // statuses [1,0,0,1] scroll to index 2. With no status 0, the position stays
            // unchanged.
            indexBeanData.dyUserData.forEachIndexed { index, dyUserData ->
                if (dyUserData.status == 0) {
                    mList.add(index)
                }
            }
            if (mList.isNotEmpty()) {
                findViewById<RecyclerView?>(R.id.fragment_dy_live_packet_rv)
                    ?.layoutManager?.scrollToPosition(mList.last()!!)
            }


        } else {
            // An empty dyUserData hides the whole strip and leaves dyUserDataList holding its
            // previous contents.
            ViewVisibilityUtils.hide(findViewById<ConstraintLayout>(R.id.fragment_dy_live_packet_layout))
        }

        // 奖励弹窗
        if (!TextUtils.isEmpty(indexBeanData.sendMoneyPop.money)) {
            val dialogFragment = GetDyLiveRewardDialogFragment.newInstance(
                indexBeanData.sendMoneyPop.money
            )
            dialogFragment.setButtonClickCallback(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    showLoadingDialog2()
                    (getPresenter() as LivePresenter).loadLiveIndex()
                }

            })
            showDialogFragment(dialogFragment)
        }
    }

    /**
     * Ends both the refresh and the load-more state, whichever one started the request.
     */
    override fun getLiveListData(data: RespLiveIndexBean.Data, isRefresh: Boolean) {
        hideLoadingDialog2()
        // 结束刷新
        findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout).finishLoadMore()

        val backTop = findViewById<ImageView>(R.id.iv_back_top)
        val invisible = data.liveData.isNullOrEmpty()
        ViewVisibilityUtils.setVisible(backTop, !invisible)

        // A refresh clears the list before appending and a load-more only appends; for example, 10
        // rooms plus a 10-room page give 20.
        if (isRefresh) {
            liveDataList.clear()
        }
        liveDataList.addAll(data.liveData)
        // The whole list is redrawn, then isEnd is passed to setNoMoreData so load-more stops once
        // the response marks the last page.
        liveListAdapter.notifyDataSetChanged()

        // 处理刷新模式
        findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout)
            .setNoMoreData(data.isEnd)
    }

    /**
     * Shared failure callback: it clears authorOpenid so a later onRestart uploads nothing, and
     * stops any pending refresh or load-more spinner.
     */
    override fun getDataFail(message: String?) {
        super<BaseActivity>.getDataFail(message)
        hideLoadingDialog2()
        authorOpenid = null
        findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.fragment_dy_live_refresh_layout).finishLoadMore()
        ToastUtils.showLong(message)
    }

    /**
     * On success the openid stored at tap time stays set, so returning from the opened room
     * triggers the upload in onRestart.
     */
    override fun getLiveLink(bean: RespLiveLinkBean.Data) {
        hideLoadingDialog2()

        val isDouyinInstalled = AppHelper.isPackageInstalled(
            this,
            "com.ss.android.ugc.aweme"
        )
        val isDouyinLiteInstalled = AppHelper.isPackageInstalled(
            this,
            "com.ss.android.ugc.aweme.lite"
        )
        // zlink is used only when neither app is installed; otherwise the deeplink opens.
        // Exceptions from parsing or starting the activity are caught; a link that no app can
        // open shows a toast and records no watch.
        if (!isDouyinInstalled && !isDouyinLiteInstalled) {
            // 如果都没安装就使用zlink唤起
            try {
                val uri = Uri.parse(bean.dy_zlink)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                authorOpenid = null
                ToastUtils.showLong("无法打开直播间")
            }
        } else {
            try {
                val uri = Uri.parse(bean.dy_deeplink)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                authorOpenid = null
                ToastUtils.showLong("无法打开直播间")
            }

        }
    }

    /**
     * A link error clears the pending openid, shows the message and reloads the first page of
     * rooms, replacing the current list.
     */
    override fun getLinkError(errMsg: String) {
        authorOpenid = null
        ToastUtils.showLong(errMsg)
        (getPresenter() as LivePresenter).loadLiveList(true)
    }

    /**
     * Returns this activity as the view that createView hands to the base class.
     */
    protected fun asActivity(): DyLiveActivity = this
}
