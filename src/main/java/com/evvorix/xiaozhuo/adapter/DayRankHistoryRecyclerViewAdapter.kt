/*
 * Shows a list of rank dates in which one entry is drawn white and the rest grey. Callers move the
 * highlight with setSelectedIndex and read that entry's date back with getSelectedDate. The
 * selection is a plain index into the same list object the base adapter draws, so the two agree
 * only while that list keeps its order.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.TaskInfo

class DayRankHistoryRecyclerViewAdapter(context: Context, list: MutableList<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.RankDateBean>) :
    BaseRecyclerAdapter<TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.RankDateBean>(
        context,
        list,
        R.layout.item_rank_history_date
    ) {
    /**
     * Starts at 0, so the first date is highlighted before any call to setSelectedIndex.
     */
    private var selectedIndex: Int = 0
    private val rankList=list
    override fun bindItem(
        itemData: TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean.RankDateBean,
        holder: RecyclerView.ViewHolder
    ) {
        if(selectedIndex==holder.adapterPosition){
            holder.itemView.findViewById<TextView>(R.id.date_tv).setTextColor(Color.WHITE)
        }else{
            holder.itemView.findViewById<TextView>(R.id.date_tv).setTextColor(Color.parseColor("#c1c1c1"))
        }
        holder.itemView.findViewById<TextView>(R.id.date_tv).text=itemData.dateShow
        // Only the last row hides its separator line. Every other row sets it visible again,
        // because a recycled view may have had it hidden.
        if((holder.adapterPosition)==rankList.size-1){
            holder.itemView.findViewById<View>(R.id.line_view).visibility=View.GONE
        }else{
            holder.itemView.findViewById<View>(R.id.line_view).visibility=View.VISIBLE
        }
    }

    fun setSelectedIndex(index:Int){
        selectedIndex=index
        // Rebinds every row so the old highlight turns grey and the new one white.
        notifyDataSetChanged()
    }

    fun getSelectedDate():String{
        // An index past the end, including any index on an empty list, returns an empty string
        // instead of throwing.
        if(selectedIndex>=rankList.size){
            return ""
        }
        return rankList[selectedIndex].date
    }
}
