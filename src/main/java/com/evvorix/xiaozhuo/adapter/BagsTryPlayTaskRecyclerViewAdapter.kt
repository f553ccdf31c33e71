/*
 * Shows one row per app in the list: icon, name, size, description and a separator line. It also
 * sets a progress button whose bar, label, background and hand icon depend on the app's
 * actionStatus and download flags. A row click is accepted only if more than 800 ms have passed
 * since the last accepted click on that row. An accepted click shifts the previous selection into
 * lastPosition, records the new one in selectedPosition, and forwards the position to the
 * listener. Clicks are dropped until setListener has been called.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.BagsTryPlayTaskBean
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class BagsTryPlayTaskRecyclerViewAdapter(
     private val context: Context,
     private val mList: List<BagsTryPlayTaskBean.Data.App>,
) : RecyclerView.Adapter<BagsTryPlayTaskRecyclerViewAdapter.BagsTryPlayTaskRecyclerViewAdapterViewHolder>() {

    /**
     * Holds the adapter position of the most recent accepted click, while lastPosition holds the
     * one before it; both start at NO_POSITION. For example, clicking row 2 and then row 5 leaves
     * lastPosition 2 and selectedPosition 5.
     */
    var selectedPosition = RecyclerView.NO_POSITION
        private set
    var lastPosition = RecyclerView.NO_POSITION
        private set

    private var listener: ItemClickListener? = null

    override fun onBindViewHolder(
        holder: BagsTryPlayTaskRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        ImageLoader2.loadImage(context, mList[position].icon, holder.itemView.findViewById(R.id.item_icon_iv))
        holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = mList[position].appName
        holder.itemView.findViewById<TextView>(R.id.item_size_tv).text = mList[position].fileSize + " · "
        holder.itemView.findViewById<TextView>(R.id.item_description_tv).text = mList[position].description
        // The separator is hidden only on the final row. The else branch is needed because a
        // recycled view may still carry GONE from an earlier last-row bind.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.item_line_view).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.item_line_view).visibility = View.VISIBLE
        }
        updateButtonState(holder, position)
        // The listener is replaced on every bind and reads holder.adapterPosition when clicked, so
        // it reports the row's index at click time rather than the index it was bound at.
        holder.itemView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentClickTime = System.currentTimeMillis()
                    // 两次点击按钮之间的点击间隔不能少于800毫
                    if (currentClickTime - holder.itemView.getLastClickTime() > 800L || holder.itemView is android.widget.Checkable) {
                        holder.itemView.setLastClickTime(currentClickTime)
                        // Rows that are being removed or not yet laid out report NO_POSITION and
                        // are skipped, so neither position field changes.
                        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                            // This must run before selectedPosition is overwritten, or the
                            // previous selection would be lost.
                            lastPosition = selectedPosition
                            selectedPosition = holder.adapterPosition
                            listener?.onItemClick(holder.adapterPosition)
                        }
                    }
                }
            }
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: BagsTryPlayTaskRecyclerViewAdapterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // With an empty payload list the row is fully bound again; otherwise the button is redrawn
        // from the item's current status, progress and download flags.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            updateButtonState(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BagsTryPlayTaskRecyclerViewAdapterViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_bags_try_play_task, parent, false)
        return BagsTryPlayTaskRecyclerViewAdapterViewHolder(view)
    }

    class BagsTryPlayTaskRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Every branch reads fields of mList[position], so the item must already hold its new status
     * before the row is rebound.
     */
    private fun updateButtonState(
        holder: BagsTryPlayTaskRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        // The hand icon is hidden first so that only status 3 shows it and recycled rows do not
        // keep it. A status outside 0–4 changes nothing else, leaving the bar and label as the
        // recycled view last showed them.
        holder.itemView.findViewById<ImageView>(R.id.item_hand_iv).visibility = View.GONE
        when (mList[position].actionStatus) {
            2 -> {
                //待安装
                holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress = 100
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text = "立即安装"
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).setBackgroundColor(Color.TRANSPARENT)
            }

            // Status 1 has three cases. While downloading, the bar and label follow progress: 42
            // gives a bar at 42 and the label "下载中42%". When started but paused, the bar is left
            // at its previous value. When not started, the bar is filled to 100.
            1 -> {
                //待下载
                if (mList[position].isStartDownloading) {
                    if (mList[position].isDownloading) {
                        holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress =
                            mList[position].progress
                        holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text =
                            "下载中${mList[position].progress}%"
                        holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv)
                            .setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        //暂停
                        holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text =
                            "继续下载"
                        holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv)
                            .setBackgroundColor(Color.TRANSPARENT)
                    }
                } else {
                    //待下载
                    holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress = 100
                    holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text = "继续下载"
                    holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).setBackgroundColor(Color.TRANSPARENT)
                }
            }

            0 -> {
                //去完成
                holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress = 100
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text = "打开试玩"
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).setBackgroundColor(Color.TRANSPARENT)
            }

            // Statuses 3 and 4 use the button drawable instead of a transparent background. Status
            // 0 shows the same label as 4 but keeps a transparent background.
            3 -> {
                //立即试玩
                holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress = 100
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text = "立即试玩"
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv)
                    .setBackgroundResource(R.drawable.bg_bags_try_play_button)
                holder.itemView.findViewById<ImageView>(R.id.item_hand_iv).visibility = View.VISIBLE
            }

            4 -> {
                //打开试玩
                holder.itemView.findViewById<ProgressBar>(R.id.item_progress_bar).progress = 100
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv).text = "打开试玩"
                holder.itemView.findViewById<TextView>(R.id.item_progress_bar_tv)
                    .setBackgroundResource(R.drawable.bg_bags_try_play_button)
            }
        }

    }

}
