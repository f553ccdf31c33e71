/*
 * Shows a fixed two-row task strip. getItemViewType picks type 17 for a position that has a task
 * and 18 for one that does not. onCreateViewHolder inflates the matching layout for that type.
 * onBindViewHolder fills the row according to its holder class: a task row shows the icon, name
 * and 1-based position, while a default row shows its position and opens the main screen when
 * tapped.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.TaskRedPacketBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ImageLoader2

class TasRedPacketAdapter(

    val context: Context, private val taskList: List<TaskRedPacketBean.Data.TaskListBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * With one task, position 0 gets 17 and position 1 gets 18. With an empty list, both positions
     * get 18.
     */
    override fun getItemViewType(i: Int): Int {
        //有任务数据的位置显示任务，其余显示默认样式
        if (taskList.size - 1 >= i) {
            return 17
        } else {
            return 18

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        if (holder is TaskRedPacketViewHolder) {
            with(holder.itemView) {
                ImageLoader2.loadImage(this@TasRedPacketAdapter.context, taskList[i].iconUrl, findViewById<ImageFilterView>(R.id.item_iv_icon))
                findViewById<TextView>(R.id.item_task_name).text = taskList[i].itemName
                findViewById<TextView>(R.id.item_position).text = (i + 1).toString()
            }
        } else if (holder is TaskRedPacketDefaultViewHolder) {

            with(holder.itemView) {
                findViewById<TextView>(R.id.item_tv_position).text = (i + 1).toString()
                // The listener is set again on every bind and replaces the one from the row's
                // previous use.
                setOnClickListener {
                    EventDispatcher.postPeckOneAndOpenMain(this@TasRedPacketAdapter.context)

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var view: View
        // Every type other than 17 falls through to the default layout and holder.
        if (i == 17) {
            view = LayoutInflater.from(context).inflate(R.layout.item_task_red_packet, parent, false)

            return TaskRedPacketViewHolder(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_task_red_packet_default, parent, false)
            return TaskRedPacketDefaultViewHolder(
                view
            )

        }


    }

    override fun getItemCount(): Int {
        // The count is always 2, whatever the list size. Tasks past index 1 are never shown, and
        // missing tasks are filled with default rows.
        return 2
    }

    class TaskRedPacketViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)
    class TaskRedPacketDefaultViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

}
