/*
 * Shows the task labels as a list of text rows and styles exactly those rows whose labelId equals
 * selectedLabelId. The selection lives only in that field, which callers set.
 */
package com.evvorix.xiaozhuo.adapter.peck

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean

/**
 * 啄木鸟任务分类
 * */
class PeckTaskLabelAdapter(context: Context,list: MutableList<PeckOneResponseBean.DataBean.PeckLabelBean>):BaseRecyclerAdapter<PeckOneResponseBean.DataBean.PeckLabelBean>(context,list,R.layout.item_peck_task_label) {

    /**
     * Read only during binding. Changing it does not redraw existing rows, because this class
     * makes no notify call, and the default of 0 marks no row unless some label has id 0.
     */
    var selectedLabelId = 0

    override fun bindItem(
        itemData: PeckOneResponseBean.DataBean.PeckLabelBean,
        holder: RecyclerView.ViewHolder
    ) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.item_root_view).text = itemData.labelName
        // Both branches set the colour, text size and background together, so a recycled row that
        // was selected does not keep the 14f white style when it is bound as an unselected label.
        if (selectedLabelId == itemData.labelId){
            view.findViewById<TextView>(R.id.item_root_view).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.item_root_view).textSize = 14f
            view.findViewById<TextView>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_peck_task_label_selected)
        }else{
            view.findViewById<TextView>(R.id.item_root_view).textSize = 13f
            view.findViewById<TextView>(R.id.item_root_view).setTextColor(Color.parseColor("#FFEA4900"))
            view.findViewById<TextView>(R.id.item_root_view).setBackgroundResource(R.drawable.rec_transparent)
        }
    }
}
