/*
 * Shows a task red-packet screen. On creation it shows a loading dialog and asks the presenter for
 * packet info, and the presenter answers through the view callbacks below. updateMainView fills
 * the texts and the horizontal task list, and stores packetType and canReward for the claim button
 * to read. A claim calls receiveRedPacket with the stored type. goRewardView opens the reward
 * screen and closes this one. getDataFail and showTipAndFinish show the message, then finish and
 * post a default event 1.5 seconds later.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.TasRedPacketAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.TaskRedPacketBean
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.view.RedPacketView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.RedPacketPresenter2
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener

class NewUserTaskRedPacketActivity : BaseActivity<BaseView, RedPacketPresenter2>(), RedPacketView {
    /**
     * canReward starts false, so the claim button sends no request until updateMainView has set
     * both fields from the server data.
     */
    private var packetType = 0 //红包类型
    private var canReward = false

    /**
     * The adapter is built with this list. updateMainView clears and refills it in place and then
     * calls notifyDataSetChanged, rather than assigning a new list.
     */
    private val taskList: MutableList<TaskRedPacketBean.Data.TaskListBean> by lazy { mutableListOf() }
    private val adapter: TasRedPacketAdapter by lazy { TasRedPacketAdapter(this, taskList) }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, NewUserTaskRedPacketActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context) = launch(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        findViewById<TextView>(R.id.status_bar_title).text = "任务红包"
        initListener()
        showLoadingDialog2()
        // Whichever callback answers hides the loading dialog shown just before: updateMainView,
        // getDataFail or showTipAndFinish.
        presenter.uploadRedPacketInfo(10)
        findViewById<RecyclerView>(R.id.task_rv).run {
            layoutManager = LinearLayoutManager(this@NewUserTaskRedPacketActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@NewUserTaskRedPacketActivity.adapter
        }
        // Whatever result the banner listener reports is wrapped in a BannerAdvertLifecycle
        // observer tied to this activity's lifecycle.
        AdRegistry.showBannerWithListener(this, 30, 330, 83, findViewById<CustomBannerLayout>(R.id.task_center_banner_layout),
            object : ResultListener {
                override fun onResult(result: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(result))
                }
            })
    }

    private fun initListener() {
        val button = findViewById<Button>(R.id.task_red_packet_btn)
        // ignore repeated clicks within 800 ms
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 800 ms have passed since the recorded time. For
            // example, if the last recorded click was at 1000, a click at 1500 (500 ms) is ignored
            // unless the check on the next condition passes, while a click at 1900 (900 ms) is
            // handled and records 1900.
            if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                button.setLastClickTime(currentTimeMillis)
                // While canReward is false, only the toast is shown and no request is sent.
                if (canReward) {
                    showLoadingDialog2()
                    presenter.receiveRedPacket(packetType)
                }
                else ToastUtils.showLong("未达到领奖条件！")
            }
        }
    }

    override fun createPresenter(): RedPacketPresenter2 = RedPacketPresenter2()

    override fun createView(): BaseView = getSelfView()

    /**
     * Returns the activity itself, so createView hands the presenter this object and its callbacks
     * land on the overrides below.
     */
    protected open fun getSelfView() = this

    override fun getDataFail(errorMsg: String?) {
        hideLoadingDialog2()
        super<BaseActivity>.getDataFail(errorMsg)
        // The handler is created on the main thread that runs this callback. finish and the event
        // post happen 1500 ms after the error message has been shown.
        Handler().postDelayed({
            finish()
            EventDispatcher.postDefaultPeckRedPackage()
        }, 1500)
    }

    override fun getLayoutId(): Int = R.layout.activity_new_user_task_red_packet

    @SuppressLint("SetTextI18n")
    override fun updateMainView(datas: TaskRedPacketBean.Data) {
        hideLoadingDialog2()
        packetType = datas.packetType
        canReward = datas.isCanReward
        findViewById<TextView>(R.id.task_desc_tv).text = datas.description
        findViewById<TextView>(R.id.detail_reward_condition_desc).text = datas.rewardMsg
        findViewById<TextView>(R.id.detail_reward_tv).text = datas.rewardMoney
        findViewById<Button>(R.id.task_red_packet_btn).text = "立即领取红包${datas.rewardMoney}元"
        taskList.clear()
        taskList.addAll(datas.taskList)
        adapter.notifyDataSetChanged()
    }

    override fun showTipAndFinish(tipMsg: String?) {
        hideLoadingDialog2()
        // Same flow as getDataFail, but the tip message is routed through the base class error
        // display.
        super<BaseActivity>.getDataFail(tipMsg)
        Handler().postDelayed({
            finish()
            EventDispatcher.postDefaultPeckRedPackage()
        }, 1500)
    }

    override fun goRewardView(receiveRedPacketData: RedPackageReceiveBean?) {
        hideLoadingDialog2()
        // With null data the loading dialog is hidden but the activity stays open.
        receiveRedPacketData?.let {
            RedPackageTaskRewardActivity.launch(this, it, packetType)
            finish()
        }
    }

}
