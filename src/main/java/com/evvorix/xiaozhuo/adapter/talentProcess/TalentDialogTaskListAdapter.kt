/*
 * Shows a fixed list of package entries in a RecyclerView, one item_talent_dialog_task_list row
 * per entry, with each entry's packetName and packetMoney in the row's title and reward views.
 * onCreateViewHolder inflates rows with the constructor context and onBindViewHolder fills them by
 * position. The list is read as given and is never changed here.
 */
package com.evvorix.xiaozhuo.adapter.talentProcess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean

class TalentDialogTaskListAdapter(
    private val context: Context,
    private val mList: List<TalentUnStartTaskBean.DataBean.PackageListBean>
) : RecyclerView.Adapter<TalentDialogTaskListAdapter.TalentDialogTaskListViewHolder>() {
    class TalentDialogTaskListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: TalentDialogTaskListViewHolder, position: Int) {
        val data = mList[position]
        /**
         * The holder keeps no view references, so both views are looked up again on every bind.
         */
        holder.itemView.findViewById<TextView>(R.id.item_talent_bag_list_title).text = data.packetName
        holder.itemView.findViewById<TextView>(R.id.item_talent_bag_list_reward).text = data.packetMoney
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalentDialogTaskListViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_talent_dialog_task_list, parent, false)
        return TalentDialogTaskListViewHolder(view)
    }

    override fun getItemCount() = mList.size

    fun getContext() = context
}
