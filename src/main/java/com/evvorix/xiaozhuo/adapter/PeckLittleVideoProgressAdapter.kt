/*
 * Lists video progress steps, each with a title, a subtitle and a point icon. Only isFinished == 1
 * marks a step as done, which gives it a red subtitle and a red point; any other value gives grey.
 * Build the adapter through the secondary constructor. The no-argument primary constructor leaves
 * the lateinit items and context unset, and reading them throws
 * UninitializedPropertyAccessException.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MainRecLittleVideoBean

class PeckLittleVideoProgressAdapter() : RecyclerView.Adapter<PeckLittleVideoProgressAdapter.MainLittleVideoProgressHolder>() {
    // 数据
    private lateinit var items: MutableList<MainRecLittleVideoBean.ItemBean>
    /**
     * Readable from outside but assigned only by the secondary constructor. It is used for colour
     * lookups and layout inflation.
     */
    lateinit var context: Context
        private set

    constructor(context: Context, items: MutableList<MainRecLittleVideoBean.ItemBean>) : this() {
        this.context = context
        this.items = items
    }

    /**
     * The holder caches no views, so every bind repeats the findViewById lookups.
     */
    override fun onBindViewHolder(holder: MainLittleVideoProgressHolder, i: Int) {
        val bean = items[i]
        holder.itemView.findViewById<TextView>(R.id.item_progress_desc).text = bean.subTitle
        holder.itemView.findViewById<TextView>(R.id.item_progress_title).text = bean.title
        // Both branches set a colour because a recycled row would otherwise keep the last row's
        // colour.
        if (bean.isFinished == 1) {
            // 已完成的描述文字颜色
            holder.itemView.findViewById<TextView>(R.id.item_progress_desc).setTextColor(ContextCompat.getColor(context, R.color.colorE43535))
        } else {
            // 没有完成是灰色的
            holder.itemView.findViewById<TextView>(R.id.item_progress_desc).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
        // This repeats the same test for the icon. For example, isFinished 0 or 2 both get the
        // grey point.
        if (bean.isFinished == 1) {
            // 完成图标
            holder.itemView.findViewById<ImageView>(R.id.item_progress_point).setImageResource(R.drawable.ico_red_point)
        } else {
            // 未完成的图标
            holder.itemView.findViewById<ImageView>(R.id.item_progress_point).setImageResource(R.drawable.ico_grey_point)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MainLittleVideoProgressHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_peck_video_progress, parent, false)
        return MainLittleVideoProgressHolder(inflatedView)
    }


    /**
     * Counts the list passed to the constructor, which is the same instance the caller holds.
     */
    override fun getItemCount(): Int {
        return this.items.size
    }


    /**
     * Holds nothing beyond itemView.
     */
    class MainLittleVideoProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
