/*
 * Shows exactly three rows. Positions covered by items show a task icon, loaded through Glide, and
 * its name; any later position shows a default entry. getItemViewType returns 17 or 18,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the holder
 * class. Tapping the default entry calls EventDispatcher.postPeckOneAndOpenMain.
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
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher

class RedPackageTaskAdapter2(private val items: MutableList<RedPackageDetailBean.TaskItem>, val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Positions past the task list show the default entry
    override fun getItemViewType(position: Int): Int {
        // With two items, positions 0 and 1 return 17 (task), and position 2 gives 1 >= 2, which
        // is false, so 18 (default).
        return if (items.size - 1 >= position) {
            17
        } else {
            18
        }
    }

    override fun getItemCount(): Int {
        // Fixed at three rows regardless of items. An empty list gives three default entries, and
        // items past the third are never shown.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RedPackageDefaultTaskHolder) {
            // The listener is set again on each bind, replacing any earlier one on the recycled
            // view.
            holder.itemView.setOnClickListener(View.OnClickListener {
                EventDispatcher.postPeckOneAndOpenMain(context)
            })
        } else if (holder is RedPackageTaskHolder) {
            Glide.with(context)
                .load(items[position].iconUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
            holder.itemView.findViewById<TextView>(R.id.item_name).text = items[position].itemName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 17) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_red_package_task, parent, false)
            RedPackageTaskHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_red_package_task_default, parent, false)
            RedPackageDefaultTaskHolder(itemView)
        }
    }

    class RedPackageTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RedPackageDefaultTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
