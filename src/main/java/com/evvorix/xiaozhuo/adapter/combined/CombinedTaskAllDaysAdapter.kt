/*
 * Binds the all-days task list, giving the first row a different layout from every other row. Each
 * row shows the item title and a reward built in SpecialNumberTextView from "+", the price and
 * "元", with the outer two parts bold. Which view ids get filled depends only on whether the
 * holder's adapter position is 0.
 */
package com.evvorix.xiaozhuo.adapter.combined

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.view.visibleOrGone

class CombinedTaskAllDaysAdapter(context: Context, list: List<CombinedTaskData.Data.AllTaskDays>) :
    BaseRecyclerAdapter<CombinedTaskData.Data.AllTaskDays>(context, list, R.layout.item_combined_task_all_days) {
    override fun bindItem(itemData: CombinedTaskData.Data.AllTaskDays, holder: RecyclerView.ViewHolder) {
        // Exactly one of the two style containers is visible per row, and both are set on every
        // bind so a recycled holder never keeps the style of its previous position.
        holder.itemView.findViewById<LinearLayout>(R.id.item_style1).visibleOrGone(holder.adapterPosition == 0)
        holder.itemView.findViewById<LinearLayout>(R.id.item_style2).visibleOrGone(holder.adapterPosition != 0)
        if (holder.adapterPosition == 0) {
            holder.itemView.findViewById<TextView>(R.id.item_title).text = itemData.title
            holder.itemView.findViewById<SpecialNumberTextView>(R.id.item_reward).apply {
                this.setLeftText("+")
                this.setCenterText(itemData.price)
                this.setRightText("元")
                this.makeRightBold()
                this.makeLeftBold()
            }
        } else {
            // Rows after the first fill the second style's ids and otherwise match the first
            // branch.
            holder.itemView.findViewById<TextView>(R.id.item_title1).text = itemData.title
            holder.itemView.findViewById<SpecialNumberTextView>(R.id.item_reward1).apply {
                this.setLeftText("+")
                this.setCenterText(itemData.price)
                this.setRightText("元")
                this.makeRightBold()
                this.makeLeftBold()
            }
        }
    }
}
