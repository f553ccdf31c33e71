/*
 * Shows a list of rule strings as numbered lines, one row from item_eleme_guide_rule_recycler_view
 * per string, with the number taken from the row's adapter position.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R

class ElemeGuideRuleRecyclerViewAdapter(
    private val mContext: Context, private val mList: List<String>) :
    RecyclerView.Adapter<ElemeGuideRuleRecyclerViewAdapter.ElemeGuideRuleRecyclerViewAdapterViewHolder>() {

    class ElemeGuideRuleRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(
        holder: ElemeGuideRuleRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        val item = mList[position]
        val tvContent = holder.itemView.findViewById<TextView>(R.id.item_content_tv)
        // Numbering is 1-based with no space after the dot: position 0 holding "Rule" shows
        // "1.Rule", and position 4 shows "5." followed by its string.
        tvContent.text = ((position + 1).toString() + "." + item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ElemeGuideRuleRecyclerViewAdapterViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_eleme_guide_rule_recycler_view, parent, false)
        return ElemeGuideRuleRecyclerViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
