/*
 * Lists tasks for returning users through BaseRecyclerAdapter's per-row bindItem. Each row shows a
 * 1-based index and the title with a progress count capped at the required total. It also shows
 * the item's button text, and the button is hidden when taskType is 2.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean.Data.TaskListBean
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class ThrowBackUserAdapter(context: Context, list: MutableList<TaskListBean>) :
    BaseRecyclerAdapter<TaskListBean>(context, list, R.layout.item_throw_back_user) {


    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: TaskListBean, holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            // The index comes from the holder's adapter position, because bindItem receives no
            // position argument.
            findViewById<TextView>(R.id.item_position_tv).text = (holder.adapterPosition + 1).toString()
            // Progress past the target is shown as the target. For example, 5 done of 3 needed
            // shows "(3/3)", while 1 of 3 shows "(1/3)".
            if (itemData.hasFinishTimes >= itemData.needFinishTimes) {

                findViewById<TextView>(R.id.item_tv_desc).text = "${itemData.title}(${itemData.needFinishTimes}/${itemData.needFinishTimes})"
            } else {
                findViewById<TextView>(R.id.item_tv_desc).text = "${itemData.title}(${itemData.hasFinishTimes}/${itemData.needFinishTimes})"
            }

            findViewById<TextView>(R.id.item_tv_btn).text = itemData.buttonMsg
            // The button is visible only when taskType is not 2, and it is set on every bind so
            // recycled rows are updated.
            ViewVisibilityUtils.setVisible(findViewById<TextView>(R.id.item_tv_btn), itemData.taskType != 2)


        }
    }
}
