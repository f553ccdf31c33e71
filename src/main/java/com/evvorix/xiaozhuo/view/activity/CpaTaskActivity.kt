/*
 * Shows a task detail screen that hosts one of five task fragments in a shared container, chosen
 * by a numeric task type. With a non-zero task ID from the intent, it asks TaskStatusPresenter for
 * data. When the presenter calls updateTaskData, the data is turned back into JSON and passed to
 * showTaskFragment. With a zero ID, the type and JSON content come straight from the intent
 * extras. Each fragment is kept in a field once created, so later loads hide all of them and show
 * or add only the matching one, while EventBus events trigger reloads and peckOneAction refreshes
 * rewards before posting the event that opens the main screen.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.TryPlayTaskInfo
import com.evvorix.xiaozhuo.view.PeckView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.TaskStatusPresenter
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.fragment.NewDailyTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewH5ScreenShotTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewQuestionTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewTryPlayTaskFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CpaTaskActivity : BaseActivity<PeckView, TaskStatusPresenter>(), PeckView {

    companion object {
        /**
         * 启动任务详情页（可指定是否为宝箱任务）
         */
        fun launch(activity: Context, taskId: Int, isTreasure: Boolean = false) {
            // onCreate reads these extras; a taskId of 0 makes it call showTaskFragment(0, null),
            // which matches no type and commits an empty transaction.
            with(Intent(activity, CpaTaskActivity::class.java)) {
                putExtra("taskId", taskId)
                putExtra("isTreasure", isTreasure)
                activity.startActivity(this)
            }
        }

        /**
         * 携带子任务ID启动任务详情页
         */
        fun launchWithSonTask(activity: Context, taskId: Int, sonTaskId: String) {
            // isTreasure is not put here, so onCreate reads it as false; the son task ID is later
            // passed to the presenter's reportSonTaskId.
            with(Intent(activity, CpaTaskActivity::class.java)) {
                putExtra("taskId", taskId)
                putExtra("sonTaskId", sonTaskId)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Each field stays null until its task type is first shown, then is reused by later
     * showTaskFragment calls and read by onKeyDown and peckOneAction.
     */
    private var questionFragment: NewQuestionTaskFragment? = null
    private var screenShotFragment: NewScreenShotTaskFragment? = null
    private var tryPlayFragment: NewTryPlayTaskFragment? = null
    private var h5ScreenShotFragment: NewH5ScreenShotTaskFragment? = null
    private var dailyTaskFragment: NewDailyTaskFragment? = null

    /**
     * Set only in onCreate from the isTreasure extra, defaulting to false.
     */
    var mIsTreasureTask: Boolean = false  //是否是宝箱任务
    /**
     * Current task; 0 means none known, and it is overwritten by every parsed task info and by
     * reload_task_data events before getTaskDetailByTaskId sends it.
     */
    private var taskId = 0

    override fun getLayoutId(): Int = R.layout.activity_cpa_task

    override fun createPresenter(): TaskStatusPresenter {
        return TaskStatusPresenter()
    }

    override fun createView(): PeckView = this

    /**
     * Raw source extra: "0" makes finish also post the red package event, "1" makes isFromSign
     * true, and null (extra absent) does neither.
     */
    private var source: String? = null

    override fun finish() {
        // super.finish runs first, so the event is posted while this activity is already
        // finishing.
        super.finish()
        if (source == "0") {
            EventDispatcher.postRedPackageAndOpenMain(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so onEvent only receives while the activity exists.
        EventBus.getDefault().register(this)
        // Plays the loading GIF in the overlay that the delayed runnable below hides.
        Glide.with(this)
            .asGif()
            .load(R.drawable.start_loading)
            .into(findViewById<ImageView>(R.id.loading_img))
        intent?.let {
            mIsTreasureTask = it.getBooleanExtra("isTreasure", false)
            taskId = it.getIntExtra("taskId", 0)
            // A non-zero ID goes through the presenter with an empty string when sonTaskId is
            // absent; the fragment then appears only once updateTaskData is called.
            if (taskId != 0) {
                (presenter as TaskStatusPresenter).reportSonTaskId(taskId, it.getStringExtra("sonTaskId") ?: "")
            } else {
                showTaskFragment(it.getIntExtra("taskType", 0), it.getStringExtra("content"))
            }
            source = it.getStringExtra("source")
        }
        // The overlay is hidden after a fixed 2000 ms whether or not task data has arrived.
        Handler().postDelayed({
            findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        }, 2000)
    }

    // 在 onDestroy 中取消注册事件总线
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //接收事件总线中的事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEvent(event: EventBusEntity) {
        when (event.msg) {
            "reload_task_data" -> {//按传入的任务ID刷新任务数据
                // The new ID replaces taskId before the reload, so later refreshVipMain events
                // also use it.
                taskId = event.data.getInt("taskId")
                getTaskDetailByTaskId()
            }
            "refreshVipMain" -> {    //刷新当前任务数据
                getTaskDetailByTaskId()
            }
        }
    }

    //引导层显示时拦截返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed while any created fragment reports its guide visible; fragments still
        // null are skipped, and otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            questionFragment?.isGuideLayoutShowing()?.let {
                if (it) {
                    return true
                }
            }
            screenShotFragment?.isGuideShowing()?.let {
                if (it) {
                    return true
                }
            }
            tryPlayFragment?.isGuideLayoutShowing?.let {
                if (it) {
                    return true
                }
            }
            h5ScreenShotFragment?.let {
                if (it.isGuideVisible()) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds one transaction: hide every cached fragment, then for a known type parse content,
     * store its taskId, and either show and update the cached fragment or create it and add it
     * under its tag. Example: type 2 after type 1 hides the question fragment and adds a new
     * screenshot fragment; a second type 2 only shows it and passes in the new info. Any other
     * type hides everything and adds nothing.
     */
    private fun showTaskFragment(taskType: Int, content: String?) {

        val fm: FragmentManager = this.supportFragmentManager
        val transaction = fm.beginTransaction()
        hideAllFragments(transaction)

        when (taskType) {
            1 -> {//问卷任务
                val questionTaskInfo = JsonUtil.parseObject(content, QuestionTaskInfo::class.java)
                this.taskId = questionTaskInfo.data.contentData.taskId
                questionFragment?.let {
                    transaction.show(it)
                    it.setTaskInfo(questionTaskInfo)
                } ?: run {
                    questionFragment = NewQuestionTaskFragment.newInstance(questionTaskInfo)
                    transaction.add(
                        R.id.container,
                        questionFragment!!,
                        "NewQuestionTaskFragment"
                    )
                }
            }
            2 -> {//截图任务
                val screenTaskInfo = JsonUtil.parseObject(content, ScreenShotTaskInfo::class.java)
                this.taskId = screenTaskInfo.data.contentData.taskId
                screenShotFragment?.let {
                    transaction.show(it)
                    // The screenshot fragment receives new info through a static function on its
                    // class, taking the fragment as an argument.
                    NewScreenShotTaskFragment.setTaskInfo(it, screenTaskInfo)
                } ?: run {
                    screenShotFragment = NewScreenShotTaskFragment.newInstance(
                        screenTaskInfo
                    )
                    transaction.add(
                        R.id.container,
                        screenShotFragment!!,
                        "NewScreenShotTaskFragment"
                    )
                }
            }
            3 -> {//试玩任务
                val tryPlayTaskInfo = JsonUtil.parseObject(content, TryPlayTaskInfo::class.java)
                this.taskId = tryPlayTaskInfo.data.contentData.taskId
                tryPlayFragment?.let {
                    transaction.show(it)
                    it.setTaskInfo(tryPlayTaskInfo)
                } ?: run {
                    tryPlayFragment = NewTryPlayTaskFragment.newInstance(tryPlayTaskInfo)
                    transaction.add(
                        R.id.container,
                        tryPlayFragment!!,
                        "NewTryPlayTaskFragment"
                    )
                }
            }
            7 -> {//h5截图任务
                val h5ShotTaskInfo =
                    JsonUtil.parseObject(content, H5ScreenShotTaskInfo::class.java)
                this.taskId = h5ShotTaskInfo.data.contentData.taskId
                h5ScreenShotFragment?.let {
                    transaction.show(it)
                    it.setTaskInfoAndRefresh(h5ShotTaskInfo)
                } ?: run {
                    h5ScreenShotFragment =
                        NewH5ScreenShotTaskFragment.newInstance(h5ShotTaskInfo)
                    transaction.add(
                        R.id.container,
                        h5ScreenShotFragment!!,
                        "NewH5ScreenShotTaskFragment"
                    )
                }
            }
            61 -> {//日常任务
                val dailyTaskInfo = JsonUtil.parseObject(content, NewDailyTaskInfo::class.java)
                this.taskId = dailyTaskInfo.data.contentData.taskId
                dailyTaskFragment?.let {
                    transaction.show(it)
                    it.setDataAndLoad(dailyTaskInfo)
                } ?: run {
                    dailyTaskFragment = NewDailyTaskFragment.newInstance(dailyTaskInfo)
                    dailyTaskFragment?.let {
                        transaction.add(
                            R.id.container,
                            it,
                            "NewDailyTaskFragment"
                        )
                    }
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState has
        // run, where commit would throw.
        transaction.commitAllowingStateLoss()

    }

    /**
     * Refreshes rewards in each created fragment except the H5 screenshot one, then waits 1500 ms
     * before leaving for the main screen.
     */
    override fun peckOneAction() {
        screenShotFragment?.refreshRewardList()
        questionFragment?.refreshRewardState()
        tryPlayFragment?.apply {
            this.onPeckOneAction()
        }
        dailyTaskFragment?.refreshRewardList()
        Handler().postDelayed(
            {
                finishActivityDelayed()
            },
            1500
        )
    }

    private fun finishActivityDelayed() {
        // Skips the post if the activity already began finishing during the 1500 ms delay.
        if (!isFinishing) {
            EventDispatcher.postPeckOneAndOpenMain(this)
        }
    }

    /**
     * Only hides fragments that exist; the caller adds or shows one of them in the same
     * transaction.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        questionFragment?.let {
            transaction.hide(it)
        }
        screenShotFragment?.let {
            transaction.hide(it)
        }
        tryPlayFragment?.let {
            transaction.hide(it)
        }
        h5ScreenShotFragment?.let {
            transaction.hide(it)
        }
        dailyTaskFragment?.let {
            transaction.hide(it)
        }
    }

    override fun updateTaskData(taskType: Int, data: Any?) {
        hideLoadingDialog2()
        // The presenter's object is serialized to JSON so it follows the same parse path as the
        // intent's content extra.
        showTaskFragment(taskType, JsonUtil.toJsonString(data))
    }

    /**
     * Leaves outState empty, so no fragment or view state is written for recreation.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存状态
    }

    /**
     * The first argument is always 0 here; the result is shown only when the presenter calls
     * updateTaskData.
     */
    fun getTaskDetailByTaskId() {
        (presenter as TaskStatusPresenter).reportTaskStatus(0, taskId)
    }

    //是否从签到页进入
    fun isFromSign() = "1" == source
}
