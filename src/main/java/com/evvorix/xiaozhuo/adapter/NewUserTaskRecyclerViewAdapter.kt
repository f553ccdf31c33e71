/*
 * Binds each new-user task step to a list row. The step kind picks the icon and title, and the
 * completion flag picks between an action button and a finished mark. The action button gets a
 * throttled listener that reports the tap through the base adapter's listener.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

class NewUserTaskRecyclerViewAdapter(
    private val mContext: Context,
    mList: MutableList<NewUserTaskMainDataBean.Data.StepData>
) : BaseRecyclerAdapter<NewUserTaskMainDataBean.Data.StepData>(
    mContext,
    mList,
    R.layout.new_user_task_list_item_layout
) {
    // Lets the click listener reach the base adapter's item listener
    fun itemClickListener() = getListener()

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemData: NewUserTaskMainDataBean.Data.StepData,
        holder: RecyclerView.ViewHolder
    ) {
        val view = holder.itemView
        // newUserTaskType 1 is the timed-use step, whose title includes needOpenTime; for example,
        // 30 gives 体验应用30秒. Any other value falls to the video step.
        if (itemData.newUserTaskType == 1) {
            ImageLoader2.loadResourceImage(
                mContext,
                R.drawable.new_user_step_4_icon,
                view.findViewById<ImageFilterView>(R.id.item_icon_iv)
            )
            view.findViewById<TextView>(R.id.item_name_tv).text =
                "体验应用${itemData.needOpenTime}秒"
            // type 0 shows the action button and hides both finish views, and any other value does
            // the reverse. Both branches set all three views, so a recycled row never keeps the
            // previous item's visibility.
            if (itemData.type == 0) {   //未完成
                // The button text is only set in the branch where the button will be visible.
                view.findViewById<Button>(R.id.item_action_btn).text =
                    "去体验"
                view.findViewById<Button>(R.id.item_action_btn).show()
                view.findViewById<ImageView>(R.id.item_finish_iv).hide()
                view.findViewById<TextView>(R.id.item_finish_tv).hide()
            } else {//已完成
                view.findViewById<Button>(R.id.item_action_btn).hide()
                view.findViewById<ImageView>(R.id.item_finish_iv).show()
                view.findViewById<TextView>(R.id.item_finish_tv).show()
            }

        } else {
            ImageLoader2.loadResourceImage(
                mContext,
                R.drawable.new_user_step_5_icon,
                view.findViewById<ImageFilterView>(R.id.item_icon_iv)
            )
            view.findViewById<TextView>(R.id.item_name_tv).text =
                "观看视频"
            if (itemData.type == 0) {   //未完成
                view.findViewById<Button>(R.id.item_action_btn).text =
                    "去观看"
                view.findViewById<Button>(R.id.item_action_btn).show()
                view.findViewById<ImageView>(R.id.item_finish_iv).hide()
                view.findViewById<TextView>(R.id.item_finish_tv).hide()
            } else {//已完成
                view.findViewById<Button>(R.id.item_action_btn).hide()
                view.findViewById<ImageView>(R.id.item_finish_iv).show()
                view.findViewById<TextView>(R.id.item_finish_tv).show()
            }
        }
        // A new listener is made on every bind so that a tap carries this row's itemData rather
        // than whatever the recycled holder showed before; 800 ms is the window for repeat taps.
        holder.itemView.findViewById<Button>(R.id.item_action_btn).let {
            it.setOnClickListener(
                NewUserTaskClickListener(
                    it,
                    800L,
                    this,
                    itemData,
                    holder
                )
            )
        }
    }
}
