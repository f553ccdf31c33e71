/*
 * Shows a list of download tasks. Each row has an icon rounded to radius 8, a name, a package size
 * in megabytes and a status button whose text, background and text color depend on the task's
 * subStatus code. A click on a row's root layout passes that row's position to the
 * OnItemClickListener stored by setListener, and with no listener set the click does nothing. The
 * holder looks up a progress layout and a progress bar once, when it is created.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.OnItemClickListener

class RedPackageGoldTaskAdapter(private val datas: List<RedPackageDetailBean.TaskItem>, val context: Context) : RecyclerView.Adapter<RedPackageGoldTaskAdapter.RedPackageGoldTaskHolder>() {

    /**
     * This is null until setListener is called. notifyItemClick reaches it through ?., so clicks
     * before then are dropped.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Every widget is looked up again with findViewById on each bind, and the list is read at the
     * given position with no bounds check.
     */
    override fun onBindViewHolder(holder: RedPackageGoldTaskHolder, position: Int) {
        val item = datas[position]
        Glide.with(context)
            .load(item.iconUrl)
            .apply(ImageLoader2.createRoundedOptionsWithRadius(context, 8))
            .into(holder.itemView.findViewById<ImageView>(R.id.item_icon))
        holder.itemView.findViewById<TextView>(R.id.item_name).text = item.itemName
        // packageSize is text, so "35.2" is shown as "35.2M".
        holder.itemView.findViewById<TextView>(R.id.item_package_size).text = item.packageSize + "M"
        Logger.error("item stataus: " + item.status)
        // The button follows subStatus, not status, which is only logged. Codes 0, 1 and -3 show
        // "立即安装". Codes 2, 3 and 6 show "打开试玩". Code -1 shows "已失败" with its own background and
        // text color. Any other value shows an empty button with no background.
        when(item.subStatus) {
            0 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_status).text = "立即安装"
                // The "立即安装" codes use the red_package_task_btn_complete background, while the
                // "打开试玩" codes use red_package_task_btn_un_complete, both with white text.
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_complete)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
             1 -> {
                    holder.itemView.findViewById<TextView>(R.id.item_status).text = "立即安装"
                 holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_complete)
                 holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
             2 -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "打开试玩"
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_un_complete)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
             3 -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "打开试玩"
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_un_complete)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
            -1 -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "已失败"
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_fail)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.red_package_gold_task_status))
            }
            6 -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "打开试玩"
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_un_complete)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
            -3 -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = "立即安装"
                holder.itemView.findViewById<TextView>(R.id.item_status).background = context.resources.getDrawable(R.drawable.red_package_task_btn_complete)
                holder.itemView.findViewById<TextView>(R.id.item_status).setTextColor(context.resources.getColor(R.color.white))
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.item_status).text = ""
                holder.itemView.findViewById<TextView>(R.id.item_status).background = null
            }
        }
        // Each bind sets a new click listener on root_view. It captures the position passed to
        // this bind.
        holder.itemView.findViewById<LinearLayout>(R.id.root_view).setOnClickListener {
            notifyItemClick(position, it)
        }
    }

    /**
     * The clicked view is received here, but only the position is passed on to the listener.
     */
    private fun notifyItemClick(position: Int, view: View) {
        listener?.onItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPackageGoldTaskHolder {
        return RedPackageGoldTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_red_package_gold_task, parent, false))
    }

    /**
     * Only one listener is held, so each call replaces the one before it.
     */
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The two progress views are looked up once in the constructor, not on every bind.
     */
    class RedPackageGoldTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val progressLayout: RelativeLayout = itemView.findViewById(R.id.task_progress_layout)
        val progressBar: ProgressBar = itemView.findViewById(R.id.task_progress)

    }

}
