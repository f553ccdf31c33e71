/*
 * Shows the result screen after a screenshot submission. It fills one horizontal list either with
 * follow-up rewards passed in the launch intent or with recommended tasks fetched through
 * RecTaskPresenter. Launcher.start packs the review time, the auto flag and an optional
 * KeepDataBean into the intent that onCreate reads back. When follow-up days are known, the screen
 * offers a calendar reminder: isCalendar checks for an existing event, and
 * requestCalendarPermission recreates it before passing control to the main screen through
 * EventDispatcher. Every finish also posts an event to load the next task.
 */
package com.evvorix.xiaozhuo.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.KeepListAdapter
import com.evvorix.xiaozhuo.adapter.RewardRecTaskAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.UnderWayRecTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.KeepDataBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.RecTaskPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.CalendarHelper
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.UnderWayRecTaskView
import java.util.Calendar

class SubmitScreenShotActivity : BaseActivity<UnderWayRecTaskView, RecTaskPresenter>(), UnderWayRecTaskView , RewardRecTaskAdapter.OnItemClickListener{
    /**
     * Number of days ahead for the reminder, taken from the KeepDataBean. It stays 0 when no bean
     * was passed, and both isCalendar and the calendar insertion read it.
     */
    private var days : Int = 0
    /**
     * The adapter holds this same list, so updateRecTaskView refills it in place rather than
     * replacing it.
     */
    private val recTaskList : MutableList<UnderWayRecTaskBean.DataBean> = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this)
        if(intent!=null){
            findViewById<TextView>(R.id.examine_time_desc).text = intent.getStringExtra("examineTime")
            ViewVisibilityUtils.setVisible(findViewById(R.id.tv_auto),intent.getBooleanExtra("isAuto",false))
            findViewById<RecyclerView>(R.id.rec_task_rv).layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)

            // A null bean selects the recommendation branch below, which is what Launcher.start
            // produces when called with keepDataList set to null.
            val keepDataBean : KeepDataBean? = intent.getParcelableExtra("data")
            if(keepDataBean!=null){
                days = keepDataBean.days
                // The reminder toggle appears, preselected, only when no matching event exists
                // yet; otherwise a title takes its place.
                if(!isCalendar(days)){
                    ViewVisibilityUtils.show(findViewById<LinearLayout>(R.id.remind_layout))
                    findViewById<LinearLayout>(R.id.remind_layout).isSelected = true
                    ViewVisibilityUtils.hide(findViewById<TextView>(R.id.tv_title))
                } else {
                    ViewVisibilityUtils.show(findViewById<TextView>(R.id.tv_title))
                    findViewById<TextView>(R.id.tv_title).text = "后续任务奖励"
                    ViewVisibilityUtils.hide(findViewById<LinearLayout>(R.id.remind_layout))
                }
                val rewardAdapter = KeepListAdapter(this, keepDataBean.dataList)
                rewardAdapter.setAppInfo(keepDataBean.name,keepDataBean.icon)
                findViewById<RecyclerView>(R.id.rec_task_rv).adapter = rewardAdapter
                rewardAdapter.notifyDataSetChanged()
            }else{
                findViewById<TextView>(R.id.tv_title).text = "为你推荐赚钱任务"
                val recTaskAdapter = RewardRecTaskAdapter(this@SubmitScreenShotActivity,recTaskList)
                recTaskAdapter.setItemClickListener(this)
                findViewById<RecyclerView>(R.id.rec_task_rv).adapter = recTaskAdapter
                // The list starts empty. updateRecTaskView fills it when the presenter answers and
                // also dismisses the loading dialog shown here.
                getPresenter().loadRecTask()
                showLoadingDialog2()
            }

            AdRegistry.showBannerWithListener(this@SubmitScreenShotActivity, 93,360,180,findViewById(R.id.banner_ad_contain),object : ResultListener {
                override fun onResult(ad: Any?) {
                    // Adds an observer built from the returned ad, so BannerAdvertLifecycle
                    // receives this activity's lifecycle events.
                    lifecycle.addObserver(BannerAdvertLifecycle(ad))
                }
            })
            findViewById<LinearLayout>(R.id.peck_one_layout).setOnClickListener {
                onPeckOneClick(it)
        }
            findViewById<ImageView>(R.id.icon_service).setOnClickListener {
                onServiceClick(it)
            }
            findViewById<ImageView>(R.id.icon_back).setOnClickListener {
                onBackClick(it)
            }
            findViewById<LinearLayout>(R.id.remind_layout).setOnClickListener(DebouncedClickListener(findViewById<LinearLayout>(R.id.remind_layout),800L,this))
        }
    }
    private fun requestCalendarPermission() {
        try {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                )
                .request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                    if (allGranted) {
                        // Any event with this title is deleted before new ones are added, so
                        // repeated taps don't stack duplicates. The title must stay identical to
                        // the one isCalendar looks up.
                        if(CalendarHelper.hasEventWithTitle(this,"打开小啄赚钱领0.5元奖励")){
                            AppHelper.deleteCalendarEvents("打开小啄赚钱领0.5元奖励")
                        }
                        CalendarHelper.addEventsForDays(
                            this,
                            "打开小啄赚钱领0.5元奖励",
                            "打开小啄赚钱领0.5元奖励",
                            days
                        )
                        ToastUtils.showLong("提醒设置成功，不要忘记回来领奖哦")
                        // Both outcomes continue to the main screen; a denied permission only
                        // skips the reminder.
                        EventDispatcher.postPeckOneAndOpenMain(this)
                    } else {
                        EventDispatcher.postPeckOneAndOpenMain(this)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun onPeckOneClick(v: View){
        // If the reminder is not selected, or the event for that day already exists, the
        // permission request is skipped and the flow goes straight on.
        if(!findViewById<ImageView>(R.id.remind_select).isSelected){
            EventDispatcher.postPeckOneAndOpenMain(this)
        }else{
            if(isCalendar(days)){
                EventDispatcher.postPeckOneAndOpenMain(this)
            }else{
                requestCalendarPermission()
            }
        }

    }
    /**
     * Looks for the reminder event on the day that is daysAfter days ahead, at 10:00:00 local
     * time. Without calendar permission it returns false, which onCreate treats as "no reminder
     * yet". Example: called on the 5th with daysAfter 3, it looks for an event starting on the 8th
     * at 10:00:00.
     */
    fun isCalendar(daysAfter: Int): Boolean {
        val isPermission = CalendarHelper.hasCalendarPermission(this)
        if (!isPermission) {
            return false
        }
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, daysAfter)
        val targetCal = Calendar.getInstance()
        targetCal.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 10, 0, 0)
        val startTimeInMillis = targetCal.timeInMillis
        // set() leaves untouched the millisecond field taken from getInstance, so this rounds down
        // to whole seconds; for example, 10:00:00.437 becomes 10:00:00.000 before the lookup.
        val startTimeMillis = startTimeInMillis / 1000L * 1000L
        return CalendarHelper.hasEventAt(this, "打开小啄赚钱领0.5元奖励", startTimeMillis)
    }
    private fun onServiceClick(v: View){
        FragmentHelper.openCustomerService(this)
    }
    private fun onBackClick(v: View){
        finish()
    }
    override fun createPresenter() = RecTaskPresenter()
    override fun createView(): BaseView {
        // Returns this activity as the BaseView handed to the base class; asView only narrows the
        // type.
        asView()
        return this
    }
    protected fun asView(): UnderWayRecTaskView = this
    /**
     * Posting after super.finish means every exit path, including the back icon, triggers loading
     * of the next task.
     */
    override fun finish() {
        super.finish()
        EventDispatcher.postLoadNextCpaTask()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_submit_screen_shot
    }
    companion object Launcher {
        fun start(activity: Activity, examineTime: String, isAuto: Boolean, keepDataList: KeepDataBean?) {
            val intent = Intent(activity, SubmitScreenShotActivity::class.java)
            intent.putExtra("examineTime", examineTime)
            intent.putExtra("isAuto", isAuto)
            intent.putExtra("data",keepDataList)
            activity.startActivity(intent)
        }
    }

    /**
     * Maps the task type to the tag passed to the main screen: type 10 gives 3, types 60 and 61
     * give 4, and any other type gives 2. position indexes recTaskList directly, which matches the
     * adapter's order because both share the list.
     */
    override fun onItemClick(position: Int) {
        val typeId = recTaskList[position].taskTypeId
        val taskId = recTaskList[position].taskId
        // 根据任务类型传入不同的标记
        when(typeId){
            10->{
                EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this,3,taskId)
            }

            60,61 ->{
                EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this,4,taskId)

            }

            else -> {
                EventDispatcher.postPeckOneWithTagTaskAndOpenMain(this,2,taskId)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Dismisses the loading dialog when the user returns, in case it is still showing from the
        // recommendation request.
        hideLoadingDialog2()
    }
    override fun updateRecTaskView(bean: UnderWayRecTaskBean?) {
        hideLoadingDialog2()
        // A null bean only dismisses the dialog and leaves the list as it was.
        bean?.run {
            recTaskList.clear()
            recTaskList.addAll(bean.data)
            findViewById<RecyclerView>(R.id.rec_task_rv).adapter?.notifyDataSetChanged()
        }

    }
}
