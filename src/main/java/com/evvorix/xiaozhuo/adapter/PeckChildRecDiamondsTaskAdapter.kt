/*
 * Binds recommended diamond tasks, each row showing a rounded icon, a name, reward text with the
 * price highlighted, an optional label and a new mark. RecTaskHolder keeps no view references, so
 * views are looked up with findViewById on each bind. Taps go through DebouncedClickListener,
 * which reads this adapter's private listener via the companion getListener and passes the task's
 * taskId.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MainRecDiamondsTaskBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil

/**
 * context is lateinit, so it must be set before RecyclerView calls into the adapter. Reading it
 * while unset throws.
 */
class PeckChildRecDiamondsTaskAdapter : RecyclerView.Adapter<PeckChildRecDiamondsTaskAdapter.RecTaskHolder>() {

    lateinit var context: Context
    private var taskList: List<MainRecDiamondsTaskBean.TaskBean> = emptyList()
    private var listener: PeckRecTaskAdapter.TaskClickCallback? = null
    override fun onBindViewHolder(holder: RecTaskHolder, position: Int) {
        val getTask = taskList[position]
        ImageLoader2.loadRoundedContextImage(
            context,
            getTask.iconUrl,
            holder.itemView.findViewById<ImageView>(R.id.item_icon),
            5
        )
        holder.itemView.findViewById<TextView>(R.id.item_name).text = getTask.itemName
        holder.itemView.findViewById<TextView>(R.id.item_reward).text = SpanUtil.highlightRegexStyled(
            getTask.priceText,
            getTask.price,
            "#ff7800",
            1.5f,
            true
        )
        holder.itemView.findViewById<TextView>(R.id.item_tag).text = getTask.labelText
        // TextUtils.isEmpty treats null and "" alike, so the label is hidden in both cases.
        holder.itemView.findViewById<TextView>(R.id.item_tag).visibility = if (TextUtils.isEmpty(getTask.labelText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Only an isNewItem of 1 shows the new mark.
        holder.itemView.findViewById<ImageView>(R.id.item_new_tag).visibility = if (getTask.isNewItem == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A new listener is attached on every bind so it carries this row's task, with 800 ms as
        // the debounce window.
        holder.itemView.setOnClickListener(DebouncedClickListener(holder.itemView, 800, this, getTask))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecTaskHolder {
        return RecTaskHolder(
            LayoutInflater.from(context).inflate(2131427873, parent, false)
        )
    }

    override fun getItemCount() = taskList.size

    class RecTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setListener(listener: PeckRecTaskAdapter.TaskClickCallback) {
        this.listener = listener
    }

    /**
     * Gives DebouncedClickListener access to the private listener. It returns null until
     * setListener is called.
     */
    companion object {
        fun getListener(adapter: PeckChildRecDiamondsTaskAdapter) = adapter.listener
    }
}
