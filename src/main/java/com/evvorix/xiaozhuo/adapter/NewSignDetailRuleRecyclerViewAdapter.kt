/*
 * Shows the sign-in rules as a numbered list, one inflated row per string. The row's number comes
 * from its position rather than from the data, so reordering the strings renumbers them.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R

class NewSignDetailRuleRecyclerViewAdapter(
    public val  context: Context,
    private val ruleTexts: List<String>
) : RecyclerView.Adapter<NewSignDetailRuleRecyclerViewAdapter.NewSignDetailRuleRecyclerViewAdapterViewHolder>() {
    class NewSignDetailRuleRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(
        holder: NewSignDetailRuleRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        // Numbers start at 1, so position 0 shows "1" and position 4 shows "5".
        holder.itemView.findViewById<TextView>(R.id.item_position_tv)
            .setText("${position + 1}")
        holder.itemView.findViewById<TextView>(R.id.item_content_tv)
            .setText(ruleTexts[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewSignDetailRuleRecyclerViewAdapterViewHolder {
        val itemView= LayoutInflater.from(context).inflate(R.layout.item_layout_new_sign_detail_rule_list_item,parent,false)
        return NewSignDetailRuleRecyclerViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // The row count follows the list exactly, so an empty list shows no rows.
        return ruleTexts.size
    }
}
