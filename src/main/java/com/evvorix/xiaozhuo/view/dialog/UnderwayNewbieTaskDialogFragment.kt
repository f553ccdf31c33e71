/*
 * Shows a dialog for a new-user task that is in progress, built entirely from a NewUserTaskInfo
 * read from the "data" argument. setupViews copies its texts into the header, two reward columns
 * and a gift title, then fills a vertical list of notices and a horizontal strip of gift items.
 * The action button opens NewUserTaskActivity and closes the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.UnderwayNewbieTaskGiftRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.UnderwayNewbieTaskTipsRecyclerViewAdapter
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity

class UnderwayNewbieTaskDialogFragment : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_underway_newbie_task
    }

    override fun setupViews(view: View) {
        // Without the argument it returns before configureDialog and before the listener is set,
        // so the layout stays unfilled and the button does nothing.
        val data = arguments?.getParcelable<NewUserTaskInfo>("data") ?: return
        configureDialog()
        requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text = data.data.description
        requireView().findViewById<Button>(R.id.dialog_action_button).text = data.data.buttonText
        requireView().findViewById<TextView>(R.id.dialog_bottom_new_user_gift_title_tv).text = data.data.packetLineTitle
        requireView().findViewById<TextView>(R.id.dialog_bubble_tv).text = data.data.packetRewardToast
        // Both reward amounts go through the same sizeLastChar(10) call, so the left and right
        // columns are formatted alike.
        requireView().findViewById<TextView>(R.id.dialog_left_reward_money_tv).text = data.data.taskRewardMoney.sizeLastChar(10)
        requireView().findViewById<TextView>(R.id.dialog_left_reward_explain_tv).text = data.data.taskRewardText
        requireView().findViewById<TextView>(R.id.dialog_left_reward_tips_tv).text = data.data.encashDescription
        requireView().findViewById<TextView>(R.id.dialog_right_reward_money_tv).text = data.data.packetRewardMoney.sizeLastChar(10)
        requireView().findViewById<TextView>(R.id.dialog_right_reward_explain_tv).text = data.data.packetRewardText

        requireView().findViewById<RecyclerView>(R.id.dialog_tips_rv).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter gets the highlight string at construction and a mutable copy of noticeList,
        // so the list it holds is separate from the bean's list.
        requireView().findViewById<RecyclerView>(R.id.dialog_tips_rv).adapter = UnderwayNewbieTaskTipsRecyclerViewAdapter(highLightStr = data.data.noticeListHighLight).apply {  this.setNewInstance(data.data.noticeList.toMutableList())
        }
        // A horizontal manager lays the gift items out in a single row, unlike the vertical notice
        // list above.
        requireView().findViewById<RecyclerView>(R.id.dialog_bottom_new_user_gift_rv).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.dialog_bottom_new_user_gift_rv).adapter = UnderwayNewbieTaskGiftRecyclerViewAdapter(attachActivity, data.data.packetLine.toMutableList())

        requireView().findViewById<Button>(R.id.dialog_action_button).setOnClickListener {
            // The activity is started from attachActivity before dismissing, so the launch does
            // not depend on the dialog still being attached.
            attachActivity.startActivity(Intent(attachActivity, NewUserTaskActivity::class.java))
            dismissAllowingStateLoss()
        }
    }

}
