/*
 * Shows reset task entries in a RecyclerView in two row kinds: taskTypeId 70 gets view type 1 and
 * the combined layout, and every other entry gets type 2 and the plain layout. Both bind paths set
 * the button from canDoType and attach a click listener that acts only when canDoType is 1.
 * Combined rows then start CombinedTasksActivity with the main and second task ids, and plain rows
 * call onResetTaskClick on the listener given through setItemClickListener.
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
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity

class UnderWayMoreTaskAdapter(val context: Context, mDatas: List<UnderWayTaskBean.ResetTaskDetailBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val resetTaskList: List<UnderWayTaskBean.ResetTaskDetailBean> = mDatas
    /**
     * Uses the diamonds adapter's listener interface; while it is null, plain-row clicks do
     * nothing.
     */
    private var itemClickListener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener? = null

    fun setItemClickListener(listener: UnderWayDiamondsTaskAdapter.DiamondsTaskClickListener) {
        this.itemClickListener = listener
    }

    override fun getItemCount() = resetTaskList.size

    override fun getItemViewType(position: Int): Int {
        return if (resetTaskList[position].taskTypeId == 70) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Combined rows use their own view ids and load both icons with loadImage, without the
        // rounded options used for plain rows.
        if (holder is CombinedTaskViewHolder) {
            val item = resetTaskList[position]
            holder.itemView.findViewById<TextView>(R.id.item_name1).text = "组合任务"
            ImageLoader2.loadImage(
                holder.itemView.context,
                item.mainIconUrl,
                holder.itemView.findViewById<CircleImageView>(R.id.item_icon1)
            )
            ImageLoader2.loadImage(
                holder.itemView.context,
                item.secondIconUrl,
                holder.itemView.findViewById<CircleImageView>(R.id.item_icon2)
            )
            // canDoType 0 selects the button and 1 activates it; any other value matches no branch
            // and leaves the recycled button as it was.
            when (item.canDoType) {
                0 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).isActivated = false
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).isSelected = true
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).text =
                        "不可试玩"

                }

                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).isActivated = true
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).isSelected = false
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn1).text =
                        "重新试玩"
                }
            }
            // The listener captures the item from this bind instead of reading the position at
            // click time, so it acts on this entry until the holder is rebound.
            holder.itemView.setOnClickListener {
                if (item.canDoType == 1) {
                    CombinedTasksActivity.start(
                        holder.itemView.context,
                        0,
                        item.mainTaskId,
                        0,
                        item.secondTaskId
                    )
                }
            }
        } else if (holder is UnderWayTaskHolder) {
            val bean = resetTaskList[position];
            Glide.with(context).load(bean.iconUrl)
                .apply(ImageLoader2.createRoundedOptionsWithRadius(context, 8))
                .into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
            holder.itemView.findViewById<TextView>(R.id.item_name).text =
                resetTaskList[position].itemName;
            when (resetTaskList[position].canDoType) {
                0 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).isActivated = false
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).isSelected = true
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).text = "不可试玩"

                }

                1 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).isActivated = true
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).isSelected = false
                    holder.itemView.findViewById<TextView>(R.id.item_task_btn).text = "重新试玩"

                }
            }
            holder.itemView.setOnClickListener {
                if (bean.canDoType == 1 && itemClickListener != null) {
                    // The third argument, which the gold adapter fills with allTask, is null for
                    // reset tasks.
                    itemClickListener!!.onResetTaskClick(
                        bean.taskDataId,
                        bean.taskId,
                        null
                    )
                }
            }
        }
    }

    /**
     * Matches getItemViewType: type 1 inflates the combined layout, and any other type inflates
     * the plain one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1)
            CombinedTaskViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_under_way_more_combined_task, parent, false)
            )
        else UnderWayTaskHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_under_way_more_task, parent, false)
        )
    }

    class UnderWayTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    class CombinedTaskViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
