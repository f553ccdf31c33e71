/*
 * Shows a row of task tabs and keeps one of them selected by its index. Each bind marks the tab's
 * title view as activated when its position matches that index. Clicking a different tab moves the
 * index, rebinds every row and reports this adapter's tabType with the tab's tagId to the
 * listener. resetSelection only changes the index, so the caller has to refresh the list
 * afterwards.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.utils.DensityUtils

class UnderWayTaskTabAdapter(val context: Context, private val tabs: List<UnderWayTaskBean.TaskTabBean>,
                             private val tabType: Int)
    : RecyclerView.Adapter<UnderWayTaskTabAdapter.UnderWayTaskHolder>() {
    /**
     * Stays null until setListener is called, so a tab picked before then is selected but not
     * reported.
     */
    private var listener: OnTabSelectListener? = null

    class UnderWayTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Starts at 0, so the first tab shows as selected until the user picks another.
     */
    private var selectedPosition = 0

    fun getTabType(): Int = tabType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnderWayTaskTabAdapter.UnderWayTaskHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_underway_task_tab, parent, false)
        return UnderWayTaskHolder(view)
    }

    override fun onBindViewHolder(holder: UnderWayTaskTabAdapter.UnderWayTaskHolder, position: Int) {
        val bean = tabs[position]
        holder.itemView.findViewById<TextView>(R.id.item_title).isActivated = selectedPosition == position
        holder.itemView.findViewById<TextView>(R.id.item_title).text = bean.tagName
        val layoutParams = holder.itemView.findViewById<TextView>(R.id.item_title).layoutParams as LinearLayout.LayoutParams
        // The width grows with the title length: a 3-character tagName gives 3 * 12 + 24 = 60 dp,
        // which dpToPx turns into pixels.
        layoutParams.width = DensityUtils.dpToPx(bean.tagName.length * 12 + 24f)
        holder.itemView.findViewById<TextView>(R.id.item_title).layoutParams = layoutParams
        holder.itemView.setOnClickListener {
            // Clicking the tab that is already selected does nothing, so the listener never gets a
            // repeated report for the same tab.
            if (position != selectedPosition) {
                selectedPosition = holder.adapterPosition
                // A full refresh is needed because the previously selected row must also be
                // rebound to drop its activated state.
                notifyDataSetChanged()
                listener?.onTabSelected(tabType, bean.tagId)
            }
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * This does not call notifyDataSetChanged, so the highlight only moves once the caller
     * refreshes the adapter.
     */
    fun resetSelection() {
        selectedPosition = 0
    }

    interface OnTabSelectListener {
        fun onTabSelected(tabType: Int, tagId: Int)
    }

    fun setListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

}
