/*
 * Binds each advert's info into one detail page: icon, name, subtitle, category, package size, a
 * horizontal strip of screenshots and a scrollable HTML introduction. A tap on the dismiss_desc
 * image goes to a single ViewClickListener that the host registers through setViewClickListener.
 * The listener is read when the tap happens, so registering it after binding still works, and a
 * tap with no listener set does nothing.
 */
package com.evvorix.xiaozhuo.adapter.combined

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.customview.MaxHeightRecyclerView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CombinedTaskDetailVPAdapter(mContext: Context, list: List<CombinedTaskData.Data.TaskInfo.AdvertInfo>) :
    BaseRecyclerAdapter<CombinedTaskData.Data.TaskInfo.AdvertInfo>(mContext, list, R.layout.fragment_task_application_detail) {

    /**
     * Callback for the dismiss_desc tap; it carries no data about which page was tapped.
     */
    interface ViewClickListener {
        fun onViewClicked()
    }

    val adapterContext: Context = mContext
    private var viewClickListener: ViewClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: CombinedTaskData.Data.TaskInfo.AdvertInfo, holder: RecyclerView.ViewHolder) {
        ImageLoader2.loadImage(adapterContext, itemData.iconUrl, holder.itemView.findViewById<ImageFilterView>(R.id.fragment_task_application_icon))
        holder.itemView.findViewById<TextView>(R.id.fragment_task_application_name).text = itemData.itemName
        holder.itemView.findViewById<TextView>(R.id.fragment_task_application_activities).text = itemData.subtitle
        holder.itemView.findViewById<TextView>(R.id.fragment_task_application_type).text = itemData.categoryName
        // A package size of "25" is shown as "25M".
        holder.itemView.findViewById<TextView>(R.id.fragment_task_application_size).text = itemData.packageSize + "M"
        // A new layout manager and ItemImageListAdapter are set on every bind, so a recycled page
        // always shows the current advert's screenshots.
        holder.itemView.findViewById<MaxHeightRecyclerView>(R.id.item_img_rv).layoutManager = LinearLayoutManager(adapterContext,
            RecyclerView.HORIZONTAL, false)
        holder.itemView.findViewById<MaxHeightRecyclerView>(R.id.item_img_rv).adapter =
            ItemImageListAdapter(adapterContext, itemData.screenshotList)
        // Lets the introduction scroll inside its own bounds.
        holder.itemView.findViewById<TextView>(R.id.app_content).movementMethod =
            ScrollingMovementMethod.getInstance()
        holder.itemView.findViewById<TextView>(R.id.app_content).text = Html.fromHtml(itemData.introduction)
        val dismissDesc = holder.itemView.findViewById<ImageView>(R.id.dismiss_desc)
        // Ignore repeated clicks within 800 ms
        dismissDesc.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The stored time moves only on an accepted tap: after one at 1000 ms, a tap at 1700
            // (gap 700) is ignored and one at 1801 passes. A view that implements Checkable skips
            // the gap check.
            if (currentTimeMillis - dismissDesc.getLastClickTime() > 800L || dismissDesc is Checkable) {
                dismissDesc.setLastClickTime(currentTimeMillis)
                viewClickListener?.onViewClicked()
            }
        }
    }

    fun setViewClickListener(viewClick: ViewClickListener) {
        viewClickListener = viewClick
    }
}
