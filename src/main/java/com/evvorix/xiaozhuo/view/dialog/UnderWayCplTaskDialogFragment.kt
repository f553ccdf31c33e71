/*
 * Shows a dialog for a CPL trial task the user has already started, with the task's icon and name,
 * its reward rules, an optional slogan, a banner ad and an optional treasure-task box with a
 * countdown. `newInstance` packs the task bean and `fromType` into arguments, and `setupViews`
 * unpacks them into the two fields before binding the views. The click handlers are attached first
 * but read `dataBean` only when clicked, so clicks before binding do nothing. Each button either
 * opens another task screen or posts a quit event on EventBus, then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.hideView
import com.evvorix.xiaozhuo.utils.view.showView
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.TaskActivity
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class UnderWayCplTaskDialogFragment : BaseDialogFragment() {
    /**
     * Set once from the "data" argument in `setupViews`. The three click handlers read it, and it
     * stays null if the argument is missing.
     */
    private var dataBean: PeckOneResponseBean.DataBean? = null
    /**
     * Forwarded unchanged to `TaskActivity.launchFromMTask`. It falls back to "0" when the
     * argument carries no "fromType".
     */
    private var fromType: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_under_way_cpl_task

    override fun setupViews(view: View) {
        // This runs before `dataBean` is assigned. That is safe because each handler checks
        // `dataBean` at click time rather than capturing it now.
        setupClickListeners()
        arguments?.let { args ->
            args.getParcelable<PeckOneResponseBean.DataBean>("data")?.let { data ->
                dataBean = data
                requireView().findViewById<TextView>(R.id.task_give_up_btn).text = "换个任务".underlineAll()
                requireView().findViewById<TextView>(R.id.weight_dialog_title).text = "正在玩的任务"
                bindTaskInfo(data)
                // The keys "data" and "fromType" must match the ones written in `newInstance`.
                fromType = args.getString("fromType", "0")
                // 显示banner广告
                AdRegistry.showBannerWithListener(
                    getAttachActivity(),
                    37,
                    290,
                    73,
                    requireView().findViewById<ViewGroup>(R.id.banner_layout),
                    object : ResultListener {
                        override fun onResult(data: Any?) {
                            // The banner result is handed to a lifecycle observer, so the ad
                            // follows this fragment's lifecycle rather than being managed here.
                            lifecycle.addObserver(BannerAdvertLifecycle(data))
                        }
                    })
                // A null slogan and an empty slogan both hide the subtitle view.
                if (data.underwayPopSlogan.isNullOrEmpty()) {
                    requireView().findViewById<View>(R.id.dialog_sub_title).hideView()
                } else {
                    requireView().findViewById<View>(R.id.dialog_sub_title).showView()
                    requireView().findViewById<TextView>(R.id.dialog_sub_title).text =
                        data.underwayPopSlogan
                }
                // 是否展示宝藏任务，限制仅宝藏任务不为空，且itemName不为空才展示
                bindTreasure(data.treasureTask)
            }
        }
    }

    /**
     * Fills the header with the app icon inline in the title, then fills the task-reward and
     * recharge-reward rows from `showRulesList`.
     */
    private fun bindTaskInfo(dataBean: PeckOneResponseBean.DataBean?) {
        dataBean?.let { data ->
            val title = "您已开始【   ${data.itemName}  】试玩，请继续以下任务领取奖励："
            // The icon loads asynchronously against the activity, not the fragment, so the
            // callback can arrive after this dialog's view is gone.
            com.bumptech.glide.Glide.with(getAttachActivity()).asDrawable().load(data.iconUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The image span draws the drawable at its bounds, so the icon is forced
                        // to a 12dp square to sit on the text line.
                        resource.setBounds(
                            0,
                            0,
                            DensityUtils.dpToPx(12.0f),
                            DensityUtils.dpToPx(12.0f)
                        )
                        val imageSpan = ImageSpan(resource, ImageSpan.ALIGN_BASELINE)
                        // The view is looked up null-safely here, because a late Glide callback
                        // must not crash once the view has been destroyed.
                        this@UnderWayCplTaskDialogFragment.view
                            ?.findViewById<TextView>(R.id.dialog_app_name)?.text =
                            SpanUtil.setImageSpan(title, imageSpan, 6, 7)
                    }
                })

            val showRulesList = data.showRulesList
            // The price is wrapped as "+" and "元", so a price "1.5" is shown as "+1.5元".
            requireView().findViewById<TextView>(R.id.under_cpl_task_reward_price).text =
                "+" + showRulesList.taskData.price + "元"

            // The description view is shown only for non-empty rule text. Otherwise it keeps
            // whatever visibility the layout gives it.
            if ("" != showRulesList.taskData.ruleText) {
                requireView().findViewById<View>(R.id.under_cpl_task_reward_desc).showView()
                requireView().findViewById<TextView>(R.id.under_cpl_task_reward_desc).text =
                    showRulesList.taskData.ruleText
            }
            // An empty recharge price hides the whole recharge row. Any other value fills both the
            // price and its rule text.
            if ("" == showRulesList.rechargeData.price) {
                requireView().findViewById<View>(R.id.under_cpl_rechange_reward_layout)
                    .hideView()
            } else {
                requireView().findViewById<TextView>(R.id.under_cpl_rechange_reward_price).text =
                    "+" + showRulesList.rechargeData.price + "元"
                requireView().findViewById<TextView>(R.id.under_cpl_rechange_reward_total_price).text =
                    showRulesList.rechargeData.ruleText
            }
        }
    }

    /**
     * 是否展示宝藏任务
     */
    private fun bindTreasure(dataBean: PeckOneResponseBean.DataBean.TreasureTask?) {
        // The treasure box appears only when a treasure task exists and has a non-empty name.
        // Otherwise the layout is hidden and nothing else is set up.
        if (dataBean == null || TextUtils.isEmpty(dataBean.itemName)) {
            requireView().findViewById<View>(R.id.fl_treasure_layout).hideView()
            return
        }
        val treasureLayout = requireView().findViewById<View>(R.id.fl_treasure_layout)
        treasureLayout.showView()
        // The exposure event is logged only on this path, so it counts the times the box is
        // actually shown.
        MobclickAgent.onEvent(requireContext(), "underway_cpl_treasure_exposure")
        val params = requireView().findViewById<RelativeLayout>(R.id.rl_content_layout).layoutParams
                as FrameLayout.LayoutParams
        params.topMargin = DensityUtils.dpToPx(70.0f)
        val peckTreasureBox = requireView().findViewById<ImageFilterView>(R.id.peck_treasure_box)
        peckTreasureBox.animation = AnimatorHelper.createWobbleAnimation(10)
        requireView().findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)
            .startCountDown(dataBean.leftTime, object : CountDownTv.OnCountDownListener {
                override fun onTick(leftTime: Long) {
                    // The ticks can outlive the view, so the text is updated only while the
                    // fragment still has a view.
                    this@UnderWayCplTaskDialogFragment.view
                        ?.findViewById<View>(R.id.peck_treasure_count_down_tv)?.let {
                            val timeBean = TimeUtils.toHoursMinutesSeconds(leftTime)
                            requireView().findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv).text =
                                "宝藏剩余时间：" + timeBean.hours + ":" + timeBean.minutes + ":" + timeBean.seconds
                        }
                }

                override fun onFinish() {
                    this@UnderWayCplTaskDialogFragment.view
                        ?.findViewById<View>(R.id.peck_treasure_count_down_tv)?.let {
                            requireView().findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)
                                .cancelTimer()
                            // When the countdown ends, the timer is stopped, the margin on the
                            // shared params object is reset and the treasure box is hidden.
                            params.topMargin = 0
                            requireView().findViewById<View>(R.id.fl_treasure_layout).hideView()
                        }
                }
            })
        // The params are reassigned so the 70dp top margin set above takes effect.
        requireView().findViewById<RelativeLayout>(R.id.rl_content_layout).layoutParams = params
    }

    private fun setupClickListeners() {
        // 800ms内的重复点击不响应
        val confirmBtn = requireView().findViewById<Button>(R.id.task_confirm_btn)
        // Clicks within 800ms of the last accepted one are ignored. Clicks at 1000ms and 1500ms
        // give a 500ms gap and are dropped, while a click at 1900ms gives 900ms and is accepted.
        confirmBtn.setOnClickListener { _ ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmBtn.getLastClickTime() > 800L || confirmBtn is Checkable) {
                confirmBtn.setLastClickTime(currentTimeMillis)
                dataBean?.let {
                    // Opens the task screen with the task's `taskDataId` and the stored
                    // `fromType`, then closes this dialog.
                    TaskActivity.launchFromMTask(
                        getAttachActivity(),
                        0,
                        it.taskDataId,
                        fromType
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
        val giveUpBtn = requireView().findViewById<TextView>(R.id.task_give_up_btn)
        giveUpBtn.setOnClickListener { _ ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - giveUpBtn.getLastClickTime() > 800L || giveUpBtn is Checkable) {
                giveUpBtn.setLastClickTime(currentTimeMillis)
                dataBean?.let {
                    // Giving up sends no request from here. It posts a "quit_underWay_task" event
                    // carrying `mTaskDataId`, and whoever subscribes handles the quit.
                    val event = EventBusEntity().apply {
                        data = Bundle().apply {
                            putInt("mTaskDataId", it.taskDataId)
                        }
                        msg = "quit_underWay_task"
                    }
                    EventBus.getDefault().post(event)
                    dismissAllowingStateLoss()
                }
            }
        }
        // 宝藏箱
        val treasureLayout = requireView().findViewById<FrameLayout>(R.id.fl_treasure_layout)
        treasureLayout.setOnClickListener { _ ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - treasureLayout.getLastClickTime() > 800L || treasureLayout is Checkable) {
                treasureLayout.setLastClickTime(currentTimeMillis)
                dataBean?.let {
                    // Opens the treasure task by its `taskId`. The box can only be clicked while
                    // it is visible, which `bindTreasure` allows only when `treasureTask` is set.
                    CpaTaskActivity.launch(
                        getAttachActivity(),
                        it.treasureTask.taskId,
                        true
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Cancels the treasure countdown so that no ticks keep firing for a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<CountDownTv>(R.id.peck_treasure_count_down_tv)?.let {
            it.cancelTimer()
        }
    }

    companion object {
        /**
         * Builds the fragment with the bundle that `setupViews` reads back under the same keys.
         */
        fun newInstance(
            data: PeckOneResponseBean.DataBean,
            fromType: String,
        ): UnderWayCplTaskDialogFragment {
            return UnderWayCplTaskDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putString("fromType", fromType)
                }
            }
        }
    }
}
