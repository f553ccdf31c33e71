/*
 * Shows a dialog for a task the user is already playing, filled from a
 * PeckOneResponseBean.DataBean passed in the arguments, and lets the user continue the task or
 * drop it. newInstance stores the bean in a Bundle and records a PeckChildFragment in a
 * companion-level field. setupViews then reads the bean through bindTaskInfo and wires two
 * buttons. Confirm hands the task ids to the recorded fragment, or to the parent fragment when
 * none was recorded, and give-up posts an EventBusEntity whose msg depends on the task kind.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.isEmptyOrNull
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.fragment.PeckChildFragment
import org.greenrobot.eventbus.EventBus

class UnderWayTipDialogFragment : BaseDialogFragment() {

    /**
     * Set only inside bindTaskInfo, so the click listeners see null if the arguments held no bean,
     * and then they start or post nothing.
     */
    private var dataBean: PeckOneResponseBean.DataBean? = null

    @SuppressLint("SetTextI18n")
    private fun bindTaskInfo() {
        // Uses requireView, so this must run after the view exists, which is why setupViews calls
        // it.
        arguments?.let {
            dataBean = it.getParcelable<PeckOneResponseBean.DataBean>(BD_KEY_DATA)
            dataBean?.let { bean ->
                if (bean.contentSubType == 0) {
                    requireView().findViewById<TextView>(R.id.task_name).text = bean.itemName
                    requireView().findViewById<TextView>(R.id.task_reward_price).text = "+" + bean.price + "元"
                } else if (bean.contentSubType == 66) {
                    requireView().findViewById<TextView>(R.id.task_name).text = bean.title
                    requireView().findViewById<TextView>(R.id.task_reward_price).text = "+" + bean.taskRewardMoney
                }
                // The branches are checked in order, so task type 61 wins over subtype 66 when
                // both match, and its button visibility comes from isForce rather than
                // isCanChange.
                if (bean.taskTypeId == 61) {
                    ViewVisibilityUtils.showIf(requireView().findViewById(R.id.task_give_up_btn), !bean.isForce)
                    requireView().findViewById<TextView>(R.id.task_give_up_btn).text =  "换个任务".underlineAll()
                } else if (bean.contentSubType == 66) {
                    ViewVisibilityUtils.showIf(requireView().findViewById(R.id.task_give_up_btn), bean.isCanChange)
                    requireView().findViewById<TextView>(R.id.task_give_up_btn).text =  "换个任务".underlineAll()
                } else {
                    // Hides give-up once the elapsed time reaches the limit; for example,
                    // serverTime 5000, taskStartTime 2000 and timeOutLimit 3000 give 3000 ≥ 3000,
                    // so the button is hidden. Below the limit, the visibility is left as the
                    // layout set it.
                    if (bean.serverTime - bean.taskStartTime >= bean.timeOutLimit){
                        ViewVisibilityUtils.hide(requireView().findViewById(R.id.task_give_up_btn))
                    }
                    requireView().findViewById<TextView>(R.id.task_give_up_btn).text = "放弃任务".underlineAll()
                }
                if (bean.underwayPopSlogan.isEmptyOrNull()) {
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_sub_title))
                } else {
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_sub_title))
                    requireView().findViewById<TextView>(R.id.dialog_sub_title).text = bean.underwayPopSlogan
                }
                // Without a real-time card the icon keeps the layout's default drawable, because
                // nothing resets it here.
                if (bean.isHadRealTimeCard) {
                    requireView().findViewById<ImageView>(R.id.task_reward_price_type_iv).setImageResource(R.drawable.cs_icon_kdj_yes)
                }

                // For task type 61 this image and the name are replaced just below by the cached
                // daily-task data.
                Glide.with(requireActivity()).load(bean.iconUrl).apply(ImageLoader2.createRoundedOptions(requireContext()))
                    .into(requireView().findViewById<ImageView>(R.id.task_icon))
                try {
                    if (bean.taskTypeId == 61) {
                        // The cast throws if the cached entry is missing or of another type; the
                        // empty catch then keeps the icon and name already set from the bean.
                        val dailyTaskData: NewDailyTaskInfo.DataBean.DailyTaskData = MiscUtils.popTempCache("taskData") as NewDailyTaskInfo.DataBean.DailyTaskData
                        Glide.with(requireActivity()).load(dailyTaskData.everydayList.iconUrl).apply(ImageLoader2.createRoundedOptions(requireContext()))
                            .into(requireView().findViewById<ImageView>(R.id.task_icon))
                        requireView().findViewById<TextView>(R.id.task_name).text = dailyTaskData.everydayList.appName
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragment = null
    }

    companion object {
        const val BD_KEY_DATA = "data"

        const val BD_KEY_REWARD_ICON_TYPE = "rewardIconType"

        /**
         * Stored at companion level, so every instance shares it. Each newInstance call replaces
         * it, and onDestroy clears it; confirm then falls back to the host this dialog is a child of.
         */
        private var childFragment: PeckChildFragment? = null

        /**
         * The fragment is bound before the dialog object exists, so the shared field already
         * points at it when setupViews runs.
         */
        fun newInstance(data: PeckOneResponseBean.DataBean?, rewardIconType: Int, fragment: PeckChildFragment?): UnderWayTipDialogFragment {
            bindChildFragment(fragment)
            val args = Bundle().apply {
                putParcelable(BD_KEY_DATA, data)
                putInt(BD_KEY_REWARD_ICON_TYPE, rewardIconType)
            }
            val fragment = UnderWayTipDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun bindChildFragment(fragment: PeckChildFragment?) {
            childFragment = fragment
        }
    }

    override fun getLayoutId() = R.layout.dialog_under_way_tip

    override fun setupViews(view: View) {
        requireView().findViewById<TextView>(R.id.weight_dialog_title).text = "正在玩的任务"
        bindTaskInfo()
        val confirmButton = requireView().findViewById<Button>(R.id.task_confirm_btn)
        confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - confirmButton.getLastClickTime() > 800L || confirmButton is Checkable) {
                // The time is recorded before acting, so a second tap 500 ms after the first (500
                // ≤ 800) is dropped while the dialog is closing.
                confirmButton.setLastClickTime(currentTimeMillis)
                dataBean?.let {
                    (childFragment ?: parentFragment as? PeckChildFragment)?.let { fragment ->
                        if (it.contentSubType == 0){
                            // Subtype 0 passes taskTypeId as the second argument, while subtype 66
                            // passes the subtype itself.
                            fragment.startTaskActivity(it.taskId, it.taskTypeId, it.sonTaskIdStr)
                        } else if (it.contentSubType == 66){
                            fragment.startTaskActivity(it.taskId, it.contentSubType, it.sonTaskIdStr)
                        }
                    }
                }
                dismissAllowingStateLoss()
            }
        }
        val giveUpButton = requireView().findViewById<TextView>(R.id.task_give_up_btn)
        giveUpButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - giveUpButton.getLastClickTime() > 800L || giveUpButton is Checkable) {
                giveUpButton.setLastClickTime(currentTimeMillis)
                // Unlike confirm, dismissal sits inside this block, so without a bean the dialog
                // stays open.
                dataBean?.let {
                    // Subscribers tell the three kinds apart by msg and read mTaskDataId and
                    // mTaskId from the attached Bundle.
                    val temp = EventBusEntity()
                    temp.data = Bundle().apply {
                        putInt("mTaskDataId", it.taskDataId)
                        putInt("mTaskId", it.taskId)
                    }
                    if (it.taskTypeId == 61) {
                        temp.msg = "quit_new_daily_task" //放弃新的日常任务
                    } else if (it.contentSubType == 66){
                        temp.msg = "quit_new_task" //放弃新版任务
                    } else {
                        temp.msg = "give_up_underWay_task" //放弃正在玩的任务
                    }

                    EventBus.getDefault().post(temp)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
