/*
 * Renders history periods as rows and highlights one selected row with a pale blue background and
 * red text; all other rows get white with grey text. selectedPosition starts at 0, so the first
 * row is highlighted until setSelectedPosition changes it and rebinds every row. The divider is
 * hidden on the last row.
 */
package com.evvorix.xiaozhuo.module.weekrank

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CPLRankHistoryListResponseBean
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

/**
 * 历史期数adapter
 */
class StageHistoryRecyclerViewAdapter(context: Context, private val periodsList: List<CPLRankHistoryListResponseBean.Data.PeriodsData>) : BaseRecyclerAdapter<CPLRankHistoryListResponseBean.Data.PeriodsData>(context, periodsList, R.layout.item_stage_history) {
    /**
     * Adapter position of the highlighted row; it has no bounds check, so a value outside the list
     * highlights no row.
     */
    private var selectedPosition = 0

    override fun bindItem(
        itemData: CPLRankHistoryListResponseBean.Data.PeriodsData,
        holder: RecyclerView.ViewHolder
    ) {
        val itemView = holder.itemView
        // Both branches reset the background and both text colours, because recycled rows may
        // still carry the highlighted styling.
        if (selectedPosition == holder.adapterPosition) {
            itemView.findViewById<ConstraintLayout>(R.id.item_content_layout)
                .setBackgroundColor(Color.parseColor("#f3f9ff"))
            itemView.findViewById<TextView>(R.id.item_stage_tv)
                .setTextColor(Color.parseColor("#FF3953"))
            itemView.findViewById<TextView>(R.id.item_time_tv)
                .setTextColor(Color.parseColor("#FF3953"))
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.item_content_layout)
                .setBackgroundColor(Color.WHITE)
            itemView.findViewById<TextView>(R.id.item_stage_tv)
                .setTextColor(Color.parseColor("#333333"))
            itemView.findViewById<TextView>(R.id.item_time_tv)
                .setTextColor(Color.parseColor("#999999"))
        }
        // Wraps the period number in the 第…期 label, so 12 gives 第12期.
        itemView.findViewById<TextView>(R.id.item_stage_tv).text = "第" + itemData.perious + "期"
        itemView.findViewById<TextView>(R.id.item_time_tv).text = itemData.timeCircle
        //判断是否需要隐藏最后一条的line
        ViewVisibilityUtils.setVisible(
            itemView.findViewById<View>(R.id.item_line_view),
            holder.adapterPosition != periodsList.size - 1
        )
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every row is rebound, since both the old and the new selected rows must change their
        // styling.
        notifyDataSetChanged()
    }
}
