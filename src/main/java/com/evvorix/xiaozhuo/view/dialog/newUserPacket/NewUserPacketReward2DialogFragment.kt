/*
 * Shows a reward-received dialog for a TaskSuccessInfo.DataBean that is passed in as a
 * serializable argument. setupViews shows the received amount and, when the bean's day list has
 * entries, lists them horizontally through TaskReceiveRewardAdapter. Missing arguments or missing
 * data dismiss the dialog at once. bindButtons gives the two buttons separate 800 ms debounced
 * listeners: the underlined text button reports onTaskFinished, the other reports onTaskStart, and
 * both then dismiss the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.TaskReceiveRewardAdapter
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.fragment_dialog_new_user_packet_reward2.*

class NewUserPacketReward2DialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object Reward2FragmentFactory {
        fun newInstance(data: TaskSuccessInfo.DataBean) =
            NewUserPacketReward2DialogFragment().also {
                it.arguments = Bundle()
                    .also { b -> b.putSerializable("data", data) }
            }

        // 供点击监听器取得受保护的回调
        fun getCallback(fragment: NewUserPacketReward2DialogFragment): TaskActionListener? {
            return fragment.getCallback()
        }
    }

    private fun bindButtons() {
        //绑定按钮点击事件
        val textBtn = dialog_text_btn
        textBtn.setOnClickListener(
            Reward2TextClickListener(textBtn, 800L, this)
        )
        val tvBtn = dialog_tv_btn
        tvBtn.setOnClickListener(
            Reward2TvClickListener(tvBtn, 800L, this)
        )
    }

    override fun setupViews(view: View) {
        configureDialog()
        // Buttons are bound before the arguments are checked, so they have listeners even on the
        // path that dismisses immediately.
        bindButtons()
        arguments?.let {
            dialog_text_btn.text = "仅领奖".underlineAll()
            it.getSerializable("data")?.let { b ->
                val stage = b as TaskSuccessInfo.DataBean
                dialog_tv_reward.text = stage.receiveMoney
                val mList = stage.allTaskDaysList
                // An empty list leaves the RecyclerView with no layout manager and no adapter, so
                // it shows nothing.
                if (mList.isNotEmpty()) {
                    dialog_rv.layoutManager = LinearLayoutManager(
                        this.attachActivity,
                        RecyclerView.HORIZONTAL, false
                    )
                    val adapter =
                        TaskReceiveRewardAdapter(
                            this.attachActivity,
                            stage.allTaskDaysList as MutableList<TaskSuccessInfo.AllTaskDaysList>
                        )
                    dialog_rv.adapter = adapter
                }
            } ?: run {
                dismissAllowingStateLoss()
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId() = R.layout.fragment_dialog_new_user_packet_reward2
}
