/*
 * Shows a list of user label strings, one TextView per row in item_setting_user_label. Rows have
 * no click handling. The adapter reads the list only by index and size, so changes to it appear
 * only after the owner calls a notify method.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R

class SettingUserLabelAdapter(private val list: List<String>, val context: Context) :
    RecyclerView.Adapter<SettingUserLabelAdapter.SettingUserLabelHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingUserLabelHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_setting_user_label, parent, false)
        return SettingUserLabelHolder(view)
    }

    override fun onBindViewHolder(holder: SettingUserLabelHolder, position: Int) {
        val label = list[position]
        holder.itemView.findViewById<TextView>(R.id.item_title).text = label
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class SettingUserLabelHolder(view: View) : RecyclerView.ViewHolder(view)
}
