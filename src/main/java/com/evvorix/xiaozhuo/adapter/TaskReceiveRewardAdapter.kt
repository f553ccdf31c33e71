/*
 * Fills each row of item_task_reward with a day's title and a plus-prefixed price.
 * BaseRecyclerAdapter calls bindItem once per bound row.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo

class TaskReceiveRewardAdapter(
    mContext: Context,
    list: MutableList<TaskSuccessInfo.AllTaskDaysList>
) : BaseRecyclerAdapter<TaskSuccessInfo.AllTaskDaysList>(mContext, list, R.layout.item_task_reward) {
    override fun bindItem(itemData: TaskSuccessInfo.AllTaskDaysList, holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.item_tv_title).text = itemData.title
            // The price is joined as it stands, with no rounding or formatting. For example, a
            // price of 1.5 becomes "+1.5".
            val rewardTxt = "+" + itemData.price
            findViewById<TextView>(R.id.item_reward).text = rewardTxt

        }
    }
}
