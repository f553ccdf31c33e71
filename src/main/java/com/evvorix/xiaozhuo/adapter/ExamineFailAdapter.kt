/*
 * Renders ExamineFailInfo.FailExamineItem entries as rows of item_examine_fail, each with an icon
 * loaded by Glide and three texts for the item's name, failure message and failure reason. The
 * constructor takes the data list before the Context.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.ExamineFailInfo

class ExamineFailAdapter(
    private val datas: List<ExamineFailInfo.FailExamineItem>,
    val context: Context
) :
    RecyclerView.Adapter<ExamineFailAdapter.ExamineFailHolder>() {
    class ExamineFailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(holder: ExamineFailHolder, position: Int) {
        val item = datas[position]

        // Each bind overwrites the icon and all three texts, so a recycled row carries nothing
        // over from the previous item.
        Glide.with(context)
            .load(item.iconUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_name).text=item.itemName
        holder.itemView.findViewById<TextView>(R.id.item_fail_msg).text=item.failMsg
        holder.itemView.findViewById<TextView>(R.id.item_fail_reason).text=item.failReason
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamineFailHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_examine_fail, parent, false)
        return ExamineFailHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
