/*
 * Shows a list of trial-play apps and moves each one through download, install, open and finish
 * steps tied to a lucky-bag reward. The presenter loads the page through loadTryPlayTask and fills
 * it through setBagsTryPlayTaskData. After that, row taps, EventBus download events and two
 * background polling loops call presenter.startTryPlayTask with a step code from 1 to 4, and
 * setTaskOpenSuccessData advances the row's actionStatus for that code. Download progress arrives
 * as EventBus messages, while install and first-open detection poll once per second on a cached
 * thread pool. The isPausing and waiting flags are shared between the click handler, the event
 * handler and the pollers, and onDestroy stops all of them.
 */
package com.evvorix.xiaozhuo.view.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.BagsTryPlayTaskRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean.Data
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean.Data.App
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean.Data.PopData
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.view.BagsTryPlayView
import com.evvorix.xiaozhuo.presenter.TryPlayTaskPresenter
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.dialog.newSign.BagsTryPlayFinishDialogFragment
import com.zhy.http.okhttp.OkHttpUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_bags_try_play_task.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BagsTryPlayTaskActivity : BaseActivity<BaseView, TryPlayTaskPresenter>(),BagsTryPlayView {

    /**
     * Finish-dialog payload kept from the last load; step 4 shows the dialog only when this is
     * non-null.
     */
    private var popData: PopData? = null
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private val appList: MutableList<App> by lazy { mutableListOf() }
    private val adapter by lazy { BagsTryPlayTaskRecyclerViewAdapter(this, appList) }

    /** 线程池处理安装/打开检测 */
    private val executorService: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /**
     * Loop conditions for waitForInstall and waitForOpen; clearing one ends its poll after the
     * current one-second sleep.
     */
    private var waitingForInstall = false
    private var waitingForOpen = false
    /**
     * True from the moment a pause is requested until the download_pause event arrives; while it
     * is true, upload_progress events are dropped so a late progress update does not flip the row
     * back to downloading.
     */
    private var isPausing = false

    /**
     * Exposes the activity as its own view so that createView can hand it to the base class.
     */
    protected val view: BagsTryPlayView
        get() = this

    override fun createPresenter(): TryPlayTaskPresenter {
        return TryPlayTaskPresenter()
    }

    override fun createView(): BaseView {
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bags_try_play_task
    }
    /**
     * Registers with EventBus before loading so download events can reach onEvent; the loading
     * dialog shown here is hidden in setBagsTryPlayTaskData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        findViewById<RelativeLayout>(R.id.top_navigation_bar_rl).setBackgroundColor(
            Color.TRANSPARENT)
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).setTextColor(
            Color.WHITE)
        findViewById<TextView>(R.id.top_navigation_bar_title_tv).text = "试玩应用 拆福袋"
        findViewById<View>(R.id.top_navigation_bar_line_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.activity_bags_try_play_task_recommend_rv).run {
            layoutManager = LinearLayoutManager(this@BagsTryPlayTaskActivity,LinearLayoutManager.VERTICAL,false)
            // With nested scrolling off, the outer scroll_view does the scrolling, so its top and
            // middle callbacks drive the title bar colour.
            isNestedScrollingEnabled = false
            isFocusableInTouchMode = false
            adapter = this@BagsTryPlayTaskActivity.adapter
        }
        initListener()
        presenter.loadTryPlayTask()//网络请求
        showLoadingDialog2()//加载框
    }
    //结束所有后台任务
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        waitingForInstall = false
        waitingForOpen = false
        // shutdownNow interrupts the polling threads; the InterruptedException in their sleep
        // breaks each loop, and the cleared flags end any loop that is between sleeps.
        executorService.shutdownNow()
        // Drops the delayed report messages still queued by setBagsTryPlayTaskData.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        // Events are keyed by msg; download_finish requests step 2 for the selected row, and
        // progress updates go to the selected row.
        when (entity.msg) {
            "download_pause" -> {
                // A pause has been confirmed, so progress events are accepted again; the paused
                // row stays at actionStatus 1 with isDownloading false, which the click handler
                // treats as resumable.
                isPausing = false;
                if(adapter.lastPosition!=-1) {
                    appList[adapter.lastPosition].isDownloading = false
                    appList[adapter.lastPosition].isStartDownloading = true
                    appList[adapter.lastPosition].actionStatus = 1;
                    adapter.notifyItemChanged(adapter.lastPosition, 1)
                }
                if(adapter.lastPosition==adapter.selectedPosition) {
                    appList[adapter.selectedPosition].isDownloading = false
                    appList[adapter.selectedPosition].isStartDownloading = true
                    appList[adapter.selectedPosition].actionStatus = 1;
                    adapter.notifyItemChanged(adapter.selectedPosition, 1)
                }
            }
            "download_finish" -> {
                // Reports download completion as step 2; the matching result in
                // setTaskOpenSuccessData then tries to install the APK.
                presenter.startTryPlayTask(appList[adapter.selectedPosition].pid,adapter.selectedPosition,2)
            }
            "upload_progress" -> {
                if(!isPausing) {
                    appList[adapter.selectedPosition].isDownloading = true
                    appList[adapter.selectedPosition].isStartDownloading = true
                    appList[adapter.selectedPosition].actionStatus = 1;
                    // Progress defaults to 0 when the event bundle has no progress key.
                    appList[adapter.selectedPosition].progress = entity.data.getInt("progress", 0)
                    adapter.notifyItemChanged(adapter.selectedPosition, 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing both flags on every resume ends any install or open poll that is still running.
        waitingForInstall = false
        waitingForOpen = false
        // Loads a banner into the advert layout; the object handed back is attached as an observer
        // of this activity's lifecycle.
        AdRegistry.showBannerWithListener(this,20,320,160,activity_bags_try_play_task_advert_layout,object : ResultListener {
            override fun onResult(result: Any?) {
                lifecycle.addObserver(BannerAdvertLifecycle(result));
            }
        })
    }

    override fun setBagsTryPlayTaskData(data: Data?) {
        hideLoadingDialog2()
        data?.run {
            this@BagsTryPlayTaskActivity.popData = data.popData
            findViewById<TextView>(R.id.activity_bags_try_play_task_bubble_tv).text = data.bubbleText
            val text = "- 试玩应用，累计可拆 ${data.totalMoney} 元福袋 -"
            // The highlight runs from index 12 to 12 plus the money length, which is exactly where
            // totalMoney sits in text, because the prefix before it is 12 characters; for example,
            // totalMoney "8.8" covers indices 12 to 15.
            activity_bags_try_task_price_tv?.text = SpanUtil.setSizeAndColor(text, 20, Color.parseColor("#fff000"), 12, 12+ data.totalMoney.length)
            val text1 = "步骤说明（${data.totalReceivedDesc}）"
            // Index 4 is the full-width opening bracket after the four-character label, so the
            // styling covers the bracketed totalReceivedDesc through to the end.
            activity_bags_try_play_task_step_explain_title_tv?.text = SpanUtil.setSizeAndColor(text1, 11, Color.parseColor("#009cff"), 4, text1.length)
            val bagDesc = data.luckyBagDesc
            findViewById<TextView>(R.id.activity_bags_try_play_task_step_title_tv).text = bagDesc.bagTitle
            // Starts the bar at 10, and each later finished step calls animateProgress again, so
            // the last finished step wins; for example, steps 1 and 2 finished but 3 not leaves
            // the bar at 50.
            activity_try_play_task_step_progress_bar.animateProgress(10)
            // At most three steps are shown, each guarded by a size check, so a shorter list
            // leaves the remaining step views unchanged.
            if(bagDesc.lineList.isNotEmpty()) {
                activity_try_play_task_step1_tv.text = bagDesc.lineList[0].subTitle
                activity_try_play_task_step1_tips_tv.text = bagDesc.lineList[0].title
                if(bagDesc.lineList[0].isFinished==1){
                    activity_try_play_task_step1_tv.setTextColor(Color.parseColor("#00a2ff"))
                    activity_try_play_task_step1_iv.setBackgroundResource(R.drawable.icon_finish_step)
                    activity_try_play_task_step_progress_bar.animateProgress(10)
                }else{
                    activity_try_play_task_step1_tv.setTextColor(Color.parseColor("#999999"))
                    activity_try_play_task_step1_iv.setBackgroundResource(R.drawable.icon_un_finish_step)
                }
            }
            if(bagDesc.lineList.size>1) {
                activity_try_play_task_step2_tv.text = bagDesc.lineList[1].subTitle
                activity_try_play_task_step2_tips_tv.text = bagDesc.lineList[1].title
                if(bagDesc.lineList[1].isFinished==1){
                    activity_try_play_task_step2_tv.setTextColor(Color.parseColor("#00a2ff"))
                    activity_try_play_task_step2_iv.setBackgroundResource(R.drawable.icon_finish_step)
                    activity_try_play_task_step_progress_bar.animateProgress(50)
                }else{
                    activity_try_play_task_step2_tv.setTextColor(Color.parseColor("#999999"))
                    activity_try_play_task_step2_iv.setBackgroundResource(R.drawable.icon_un_finish_step)
                }
            }
            if(bagDesc.lineList.size>2) {
                activity_try_play_task_step3_tv.text = bagDesc.lineList[2].subTitle
                activity_try_play_task_step3_tips_tv.text = bagDesc.lineList[2].title
                if(bagDesc.lineList[2].isFinished==1){
                    activity_try_play_task_step3_tv.setTextColor(Color.parseColor("#00a2ff"))
                    activity_try_play_task_step3_iv.setBackgroundResource(R.drawable.icon_finish_step)
                    activity_try_play_task_step_progress_bar.animateProgress(90)
                }else{
                    activity_try_play_task_step3_tv.setTextColor(Color.parseColor("#999999"))
                    activity_try_play_task_step3_iv.setBackgroundResource(R.drawable.icon_un_finish_step)
                }
            }

            this@BagsTryPlayTaskActivity.appList.clear()
            this@BagsTryPlayTaskActivity.appList.addAll(data.appList)
            // An empty list shows the placeholder layout instead of the list.
            if (this@BagsTryPlayTaskActivity.appList.size == 0) {
                findViewById<LinearLayout>(R.id.activity_bags_try_play_task_null_layout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.activity_bags_try_play_task_recommend_rv).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.activity_bags_try_play_task_null_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.activity_bags_try_play_task_recommend_rv).visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
                // Each app's showReport is queued to the handler with a 300 ms stagger: the first
                // at 300 ms, the second at 600 ms, and so on.
                var index = 0
                this@BagsTryPlayTaskActivity.appList.forEach {
                    index++
                    val message = Message.obtain()
                    message.obj = it.showReport
                    handler.sendMessageDelayed(message, (300 * index).toLong())
                }
            }
        }
    }

    /**
     * Applies the result of a startTryPlayTask request, where dataKind is the step code this
     * activity passed in: 1 start download, 2 downloaded, 3 installed, 4 opened.
     */
    override fun setTaskOpenSuccessData(position: Int, dataKind: Int) {
        when(dataKind){
            1->{
                // Marks the row as downloading from zero and sends ACTION_START with a fresh
                // FileInfo built from its URL and name.
                appList.get(position).isStartDownloading = true
                appList.get(position).isDownloading = true
                appList.get(position).progress = 0
                appList.get(position).actionStatus = 1;
                adapter.notifyItemChanged(position, 1)
                AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity, "ACTION_START", FileInfo(0, appList[position].url, appList[position].appName, 0, 0, 0L, 0L),
                        appList[position].packageName)
            }
            2->{
                // The row moves to status 2 before installing, so a later tap retries the install;
                // polling starts only when installApkIfExists returns true.
                appList[adapter.selectedPosition].actionStatus = 2
                appList[adapter.selectedPosition].isDownloading = false
                adapter.notifyItemChanged(adapter.selectedPosition, 1)
                if(AppHelper.installApkIfExists(this@BagsTryPlayTaskActivity, appList[adapter.selectedPosition].appName)){
                    waitForInstall(appList[adapter.selectedPosition].packageName)
                }
            }
            3->{
                appList[adapter.selectedPosition].actionStatus = 3
                // The refresh is posted to the main thread whichever thread delivers this result,
                // and then waitForOpen begins polling.
                runOnUiThread{
                    adapter.notifyItemChanged(adapter.selectedPosition,1)
                }
                waitForOpen(appList[adapter.selectedPosition].packageName)
            }
            4->{
                appList[adapter.selectedPosition].actionStatus = 4
                adapter.notifyItemChanged(adapter.selectedPosition,1)
                //弹窗
                popData?.let {
                    val fragment = BagsTryPlayFinishDialogFragment()
                    fragment.arguments = Bundle().apply {
                        putParcelable("data",it)
                    }
                    fragment.show(supportFragmentManager,"")
                }
            }
        }
    }

    /**
     * Wires up the row click handler, the back button and the scroll listener that tints the title
     * bar.
     */
    private fun initListener() {
        adapter.setListener { position ->
            if(adapter.lastPosition!=-1&&appList[adapter.lastPosition].actionStatus==1&&appList[adapter.lastPosition].isDownloading){
                    isPausing = true
                    AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity,
                        "ACTION_PAUSE",
                        null,
                        appList[adapter.lastPosition].packageName)
            }
            // actionStatus selects the action: 0 not started, 1 downloading or paused, 2
            // downloaded, 3 installed, 4 finished.
            when(appList[position].actionStatus){
                0->{
                    // An already-installed package must be removed first, so the task is not
                    // started and an uninstall is requested instead.
                    if (AppHelper.isPackageInstalled(this@BagsTryPlayTaskActivity, appList.get(position).packageName)) {
                        //卸载
                        AppHelper.uninstallApp(this@BagsTryPlayTaskActivity, appList[position].packageName)
                        ToastHelper.showBottomToast("请先卸载该应用再开始任务哦~")
                    } else {
                        presenter.startTryPlayTask(appList[adapter.selectedPosition].pid, adapter.selectedPosition, 1)
                    }
                }
                1->{
                    // Status 1 toggles: a running download is paused, and a paused one restarts
                    // from progress 0 with ACTION_START.
                    if(appList.get(position).isDownloading) {
                        isPausing = true
                        AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity,
                            "ACTION_PAUSE",
                            FileInfo(0,
                                appList[position].url,
                                appList[position].appName,
                                0,
                                0,
                                0L,
                                0L),
                            appList[position].packageName)
                    }
                    else {
                        appList.get(position).isStartDownloading = true
                        appList.get(position).isDownloading = true
                        appList.get(position).progress = 0
                        appList.get(position).actionStatus = 1;
                        adapter.notifyItemChanged(position, 1)
                        AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity,
                                "ACTION_START",
                                FileInfo(0,
                                        appList[position].url,
                                        appList[position].appName,
                                        0,
                                        0,
                                        0L,
                                        0L),
                                appList[position].packageName)
                    }
                }
                2->{
                    // If installApkIfExists returns false, the download is restarted instead of
                    // installing.
                    if(!AppHelper.installApkIfExists(this@BagsTryPlayTaskActivity, appList[position].appName)){
                        AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity, "ACTION_START", FileInfo(0, appList[position].url, appList[position].appName, 0, 0, 0L, 0L),
                            appList[position].packageName)
                    }else{
                        //安装
                        waitForInstall(appList[position].packageName)
                    }
                }
                3->{
                    // A successful launch reports step 4 directly; if launchApp returns false, the
                    // download is restarted.
                    if(!AppHelper.launchApp(this@BagsTryPlayTaskActivity,appList[position].packageName)){
                        AppHelper.sendDownloadAction(this@BagsTryPlayTaskActivity, "ACTION_START", FileInfo(0, appList[position].url, appList[position].appName, 0, 0, 0L, 0L),
                            appList[position].packageName)
                    }else{
                        presenter.startTryPlayTask(appList[position].pid,position,4)
                    }
                }
                4->{
                    ToastHelper.showBottomToast("已试玩，去试玩其他应用")
                    AppHelper.launchApp(this@BagsTryPlayTaskActivity,appList[position].packageName)
                }
            }
        }
        // Back clicks closer than 800 ms to the last accepted one are ignored.
        top_navigation_bar_back_iv.setOnClickListener(ViewClickFinishListener(top_navigation_bar_back_iv,800,this))
        // The bar is transparent at the top and solid blue once scrolled into the middle; reaching
        // the bottom leaves it as it is.
        scroll_view.setScanScrollChangedListener(object : MyScrollView.ScrollStateListener{
            override fun onReachTop() {
                top_navigation_bar_rl?.run {
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }

            override fun onReachBottom() {}

            override fun onScrollMiddle() {
                top_navigation_bar_rl?.run {
                    setBackgroundColor(Color.parseColor("#278ffb"))
                }
            }
        })
    }

    /**
     * Each message carries one app's list of report URLs; every URL is sent as a GET, and
     * ReportResultCallback only logs the outcome.
     */
    private val handler = object : WeakActivityHandler(this) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val tps = msg?.obj
            (tps as MutableList<String>).forEach {
                OkHttpUtils.get().url(it).build().execute(ReportResultCallback())
            }
        }
    }


    /** 等待安装状态轮询 */
    private fun waitForInstall(packageName: String) {
        // The flag is set before the task is submitted so the loop runs; the task checks once per
        // second whether the package is installed, and on the first hit it clears the flag and
        // reports step 3 for the selected row.
        waitingForInstall = true
        executorService.execute {
            while (waitingForInstall) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    break
                }
                if (AppHelper.isPackageInstalled(this@BagsTryPlayTaskActivity, packageName)) {
                    waitingForInstall = false
                    presenter.startTryPlayTask(appList.get(adapter.selectedPosition).pid,adapter.selectedPosition,3)
                }
            }
        }
    }

    /** 等待打开状态轮询 */
    private fun waitForOpen(packageName: String) {
        waitingForOpen = true
        executorService.execute {
            while (waitingForOpen) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    break
                }
                // First open is detected by the app's external data directory appearing; once
                // hasExternalDataDir returns true, the flag is cleared and step 4 is reported.
                val folder = AppHelper.hasExternalDataDir(packageName)
                if (folder) {
                    waitingForOpen = false
                        presenter.startTryPlayTask(appList.get(adapter.selectedPosition).pid,adapter.selectedPosition,4)

                }
            }
        }
    }

}
