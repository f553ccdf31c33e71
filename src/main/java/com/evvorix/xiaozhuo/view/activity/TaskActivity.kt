/*
 * Hosts a single CPL task fragment, reached through the companion launchers that pack intent
 * extras. In onCreate the taskDataId extra picks a path. With -2 the task is parsed straight from
 * the intent JSON. With -5 and -6 a task is loaded by id. With 0 or any other value the underway
 * tasks are loaded through the presenter. Presenter success callbacks funnel into
 * showTaskFragment, which adds or re-shows the fragment for type 10 and commits. refreshRequested
 * is set by refreshAppTaskData and consumed on the next type-10 result. finish(type) can put up
 * give-up tips instead of closing.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.view.TaskListView
import com.evvorix.xiaozhuo.customview.FloatingView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.TaskPresenter4
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

import org.greenrobot.eventbus.EventBus

class TaskActivity : BaseActivity<BaseView, TaskPresenter4>(), TaskListView {

    override fun getLayoutId(): Int = R.layout.activity_task

    private lateinit var mBundle: Bundle

    /**
     * Created at most once per activity and then re-shown; its arguments are set only on creation.
     */
    private var cplFragment: CPLTaskFragment? = null
    /**
     * True for the -2 and 0 paths. showTaskFragment reads it to decide whether an unstarted
     * isSeven task redirects away instead of opening the fragment.
     */
    private var isLocalTask = false
    private var taskSource: String? = null

    /**
     * Cleared after the tips are shown once, so the next finish(1) on this instance closes the
     * activity.
     */
    var mIsShowTips = true

    companion object {
        /**
         * Companion fields are shared by every instance; each onCreate path overwrites them, and
         * showTop is reset to false before the branch.
         */
        var startTask: Boolean = false

        var showTop = false

        /**
         * Without a sentinel taskDataId, onCreate's else branch loads underway tasks for this id;
         * taskId is read only by the -5 and -6 paths.
         */
        fun launch(context: Context, taskDataId: Int, taskId: Int) {
            val localIntent = Intent(context, TaskActivity::class.java)
            localIntent.putExtra("taskDataId", taskDataId)
            localIntent.putExtra("taskId", taskId)
            context.startActivity(localIntent)
        }

        /**
         * contentType 4 together with contentSubType 7 routes the else branch to
         * loadUnderwayTasksByType; any other pair uses loadUnderwayTasks.
         */
        fun launchWithContent(
            context: Context,
            taskDataId: Int,
            contentType: Int,
            contentSubType: Int,
            any: String,
            type: Int,
            rewardIconType: Int
        ) {
            val localIntent = Intent(context, TaskActivity::class.java)
            localIntent.putExtra("taskDataId", taskDataId)
            localIntent.putExtra("contentType", contentType)
            localIntent.putExtra("contentSubType", contentSubType)
            localIntent.putExtra("object", any)
            localIntent.putExtra("type", type)
            localIntent.putExtra("rewardIconType", rewardIconType)
            context.startActivity(localIntent)
        }

        /**
         * mTaskDataId is read only when taskDataId is 0, and fromType is forwarded into the
         * fragment arguments.
         */
        fun launchFromMTask(context: Context, taskDataId: Int, mTaskDataId: Int, fromType: String) {
            val localIntent = Intent(context, TaskActivity::class.java)
            localIntent.putExtra("taskDataId", taskDataId)
            localIntent.putExtra("mTaskDataId", mTaskDataId)
            localIntent.putExtra("fromType", fromType)
            context.startActivity(localIntent)
        }

        /**
         * With taskDataId -5, an empty source uses loadTasks and a non-empty one uses
         * loadTasksByPair.
         */
        fun launchWithSource(
            context: Context, taskDataId: Int, taskId: Int,
            source: String, any: String, type: Int, rewardIconType: Int
        ) {
            val intent = Intent(context, TaskActivity::class.java)
            intent.putExtra("taskDataId", taskDataId)
            intent.putExtra("taskId", taskId)
            intent.putExtra("source", source)
            intent.putExtra("object", any)
            intent.putExtra("type", type)
            intent.putExtra("rewardIconType", rewardIconType)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        val giveUpTipsLayout = findViewById<LinearLayout>(R.id.give_up_tips)
        giveUpTipsLayout.setOnClickListener(ClickDebounceListener(giveUpTipsLayout, 800L, this))
    }

    protected fun getSelf(): TaskActivity {
        return this
    }

    override fun createView(): BaseView {
        return getSelf()
    }

    private var refreshRequested = false

    /**
     * The next type-10 result then posts a refreshCpl event carrying the new data, since an
     * existing fragment keeps its original arguments.
     */
    fun refreshAppTaskData(taskDataId: Int) {
        refreshRequested = true
        presenter.loadUnderwayTasks(taskDataId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        Glide.with(this)
            .asGif()
            .load(R.mipmap.loading)
            .into(findViewById<ImageView>(R.id.loading_img))
        // The loading layout is hidden after a fixed 1.5 s, whether or not data has arrived.
        Handler().postDelayed({
            hideLoadingLayout()
        }, 1500L)
        findViewById<TextView>(R.id.loading_text).show()

        mBundle = Bundle()

        showTop = false

        intent?.let {
            // A missing extra defaults to 0, so the mTaskDataId path runs. For example,
            // launchFromMTask(ctx, 0, 42, t) loads underway tasks for 42.
            when (intent.getIntExtra("taskDataId", 0)) {
                -2 -> {
                    isLocalTask = true
                    startTask = true
                    val type = intent.getIntExtra("type", -1)
                    val objectStr = intent.getStringExtra("object")
                    // Only type 10 is accepted for a local task; any other value just shows a
                    // toast containing the type.
                    if (type == 10) {
                        taskSource = "peck-one"
                        val data = JsonUtil.parseObject(objectStr, TaskInfo::class.java)
                        // This path skips the presenter: the parsed task goes directly to the
                        // fragment dispatch.
                        dispatchTaskData(type, data)
                    } else {
                        ToastUtils.showLong("数据传输错误$type")
                    }
                }
                -5 -> {
                    taskSource = "under_cpl"
                    isLocalTask = false
                    startTask = false
                    val taskId = intent.getIntExtra("taskId", 0)
                    val source = intent.getStringExtra("source")
                    // A missing taskId (0) triggers no load, leaving only the loading layout until
                    // it times out.
                    if (taskId != 0) {
                        if (TextUtils.isEmpty(source)) {
                            presenter.loadTasks(taskId.toString())
                        } else {
                            presenter.loadTasksByPair(taskId.toString(), source)
                        }
                    }
                }
                -6 -> {
                    isLocalTask = false
                    startTask = false
                    showTop = true
                    val taskId = getIntent().getIntExtra("taskId", 0)
                    if (taskId != 0) {
                        presenter.loadTasksByType(taskId.toString())
                    }
                }
                0 -> {
                    isLocalTask = true
                    startTask = false
                    presenter.loadUnderwayTasks(getIntent().getIntExtra("mTaskDataId", 0))
                }
                else -> {
                    isLocalTask = false
                    startTask = false
                    val contentType = getIntent().getIntExtra("contentType", 0)
                    val contentSubType = getIntent().getIntExtra("contentSubType", 0)
                    if (contentType == 4 && contentSubType == 7) {
                        presenter.loadUnderwayTasksByType(intent.getIntExtra("taskDataId", 0))
                    } else {
                        presenter.loadUnderwayTasks(intent.getIntExtra("taskDataId", 0))
                    }
                }
            }


            // Runs after every branch. The reward layout shows only when type is not 10 and
            // isSeven is not 1, so launchWithSource with type 10 hides it.
            val objectStr = intent.getStringExtra("object")
            if (!TextUtils.isEmpty(objectStr)) {
                var task = JsonUtil.parseObject(objectStr, TaskInfo::class.java)
                if (task != null) {
                    val needShow = getIntent().getIntExtra("type", -1) != 10 && task.data.contentData.isSeven != 1
                    val rewardIconType = getIntent().getIntExtra("rewardIconType", -1)
                    val price = task.data.contentData.price
                    updateRewardLayout(needShow, price, rewardIconType)
                }
            }
        }
    }

    override fun getDataError(error: String?) {
        ToastUtils.showLong(error)
    }

    override fun getDataFail(error: String?) {
        ToastUtils.showLong(error)
        // Only this exact error string closes the activity; every other failure just shows its
        // message.
        if (error == "11261041") {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog2()
    }

    override fun createPresenter(): TaskPresenter4 {
        return TaskPresenter4()
    }

    override fun getTaskDataSuccess(type: Int, data: Any?) {
        dispatchTaskData(type, data)
    }

    override fun getUnderwayTaskDataSuccess(type: Int, data: Any?) {
        showTaskFragment(type, data)
    }

    /**
     * Takes the same route as the underway callback; both end in showTaskFragment.
     */
    private fun dispatchTaskData(type: Int, data: Any?) {
        showTaskFragment(type, data)
    }

    /**
     * Icon types 0 to 3 pick an icon, and other values leave the current icon as is. The price is
     * prefixed with a fixed label.
     */
    private fun updateRewardLayout(needShow: Boolean, price: String, rewardIconType: Int) {
        if (needShow) {
            findViewById<RelativeLayout>(R.id.task_total_reward_layout).show()
            findViewById<FloatingView>(R.id.task_total_float_view).setRewardPrice("总奖励+$price")
            when (rewardIconType) {
                0 -> findViewById<FloatingView>(R.id.task_total_float_view).setFloatingIcon(R.mipmap.floating_gold)
                1 -> findViewById<FloatingView>(R.id.task_total_float_view).setFloatingIcon(R.mipmap.floating_diamond)
                2 -> findViewById<FloatingView>(R.id.task_total_float_view).setFloatingIcon(R.mipmap.floating_voucher)
                3 -> findViewById<FloatingView>(R.id.task_total_float_view).setFloatingIcon(R.mipmap.floating_card)
            }
        } else {
            findViewById<RelativeLayout>(R.id.task_total_reward_layout).hide()
        }
    }

    private fun hideLoadingLayout() {
        val loadingLayout = findViewById<LinearLayout>(R.id.loading_layout_p)
        // findViewById can return null here, so the delayed hide is guarded.
        if (loadingLayout != null) {
            loadingLayout.hide()
        }
    }

    private fun hideCplFragment(transaction: FragmentTransaction) {
        if (cplFragment != null) {
            transaction.hide(cplFragment!!)
        }
    }

    /**
     * Begins by hiding the existing fragment. Type 10 re-shows or adds it, while any other type
     * commits a transaction that only hides it.
     */
    private fun showTaskFragment(type: Int, data: Any?) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        hideCplFragment(transaction)
        when (type) {
            10 -> {
                // A local, unstarted isSeven task (isSeven 1, userTaskStatus 0) posts a sign event
                // and returns before commit, so the hide above is never applied.
                val taskInfo = data as TaskInfo?
                if (isLocalTask && taskInfo != null && taskInfo.data != null && taskInfo.data.contentData != null &&
                    taskInfo.data.contentData.isSeven == 1 && (taskInfo.data.contentData.userTaskStatus == 0)
                ) {
                    EventDispatcher.postPeckSignWithTaskAndOpenMain(this, taskInfo.data.contentData.taskId)
                    return
                } else {
                    try {
                        // On repeat results the same fragment is shown again; new data reaches it
                        // only through the refreshCpl event below.
                        if (cplFragment != null) {
                            transaction.show(cplFragment!!)
                        } else {
                            cplFragment = CPLTaskFragment()
                            transaction.add(R.id.content_ll, cplFragment!!, "cplTaskFragment")
                            mBundle.putParcelable("cplTaskInfo", taskInfo)
                            mBundle.putString("cplSource", taskSource)
                            mBundle.putString("fromType", getIntent().getStringExtra("fromType"))
                            cplFragment?.arguments = mBundle
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The flag is reset on every type-10 result, so one refresh request triggers
                    // at most one event.
                    if (refreshRequested) {
                        val bundle = Bundle().apply {
                            putParcelable("data", taskInfo)
                        }
                        val eventBusEntity = EventBusEntity("refreshCpl", bundle)
                        EventBus.getDefault().post(eventBusEntity)
                    }
                    refreshRequested = false

                    if (taskInfo != null && taskInfo.data != null && taskInfo.data.contentData != null) {
                        val price = taskInfo.data.contentData.price
                        // Passing false means this call only hides the reward layout; price and
                        // showType do not change what is shown.
                        updateRewardLayout(false, price, taskInfo.data.contentData.showType)
                    }
                }
            }
            else -> {

            }
        }
        // Allows a commit after onSaveInstanceState, for example when a presenter callback arrives
        // late, without throwing, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only type 1 with an open fragment can divert to the tips; every other call finishes at once.
     */
    fun finish(type: Int) {
        if (type == 1) {
            if (cplFragment != null) {
                // While a CPL task is open, show the give-up tips (at most twice) instead of finishing
                if ((SpUtil.get("showGiveUpTipsCountCPL", 0) as Int) < 2 && mIsShowTips) {
                    findViewById<ImageView>(R.id.give_up_tips_image).setImageResource(R.mipmap.give_up_show_cpl)
                    findViewById<LinearLayout>(R.id.give_up_tips).show()
                    // The counter persists across launches. With a stored 0, the tips show and the
                    // count becomes 1; the next call on this instance finishes because mIsShowTips
                    // is false. Once a count of 2 is stored, finish(1) closes directly.
                    SpUtil.put("showGiveUpTipsCountCPL", (SpUtil.get("showGiveUpTipsCountCPL", 0) as Int + 1))
                    mIsShowTips = false
                } else {
                    super.finish()
                }
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

}
