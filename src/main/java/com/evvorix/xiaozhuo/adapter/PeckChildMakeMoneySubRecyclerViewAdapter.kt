/*
 * Lists one ranking row's tasks as small cards with an icon, app name, reward and optional stage
 * label, and reports a tapped card's position through an ItemClickListener. Glide shows the same
 * placeholder drawable while an icon loads and when it fails.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener

class PeckChildMakeMoneySubRecyclerViewAdapter(
    val context: Context,
    private val taskList: List<PeckMainInfo.DataBean.TaskListBean>
) :
    RecyclerView.Adapter<PeckChildMakeMoneySubRecyclerViewAdapter.PeckChildMakeMoneySubRecyclerViewAdapterViewHolder>() {
    var listener: ItemClickListener? = null
        private set
    override fun getItemCount() = taskList.size

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: PeckChildMakeMoneySubRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        Glide.with(context)
            .load(taskList[position].iconUrl)
            .apply(RequestOptions.errorOf(R.drawable.ic_peck_child_hundred_placeholder).placeholder(R.drawable.ic_peck_child_hundred_placeholder))
            .into(holder.icon)
        holder.name.text = taskList[position].appName
        holder.price.text = "+" + taskList[position].totalRewardMoney
        // Rewards longer than 6 characters shrink to 11 sp: "1234.56" (7 characters) gets 11 and
        // "12.50" gets 13. The length is checked on the value without the added "+".
        if (taskList[position].totalRewardMoney.length > 6) {
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
        } else {
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        }
        // The position is read at tap time, and NO_POSITION means the holder is no longer bound,
        // so the tap is ignored. listener is read at tap time too, and while it is null the tap
        // does nothing.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onItemClick(holder.adapterPosition)
        }
        // A stage shows as "第N期" only when it is non-null and not "0". Either case hides the
        // label, which also clears it on a recycled holder.
        if ("0" != taskList[position].stage && taskList[position].stage != null) {
            holder.stage.visibility = View.VISIBLE
            holder.stage.text = "第" + taskList[position].stage + "期"
        } else {
            holder.stage.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PeckChildMakeMoneySubRecyclerViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_peck_child_hundred_sub, parent, false)
        return PeckChildMakeMoneySubRecyclerViewAdapterViewHolder(itemView)
    }

    class PeckChildMakeMoneySubRecyclerViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val stage: TextView = itemView.findViewById(R.id.item_stage)
        val icon: ImageView = itemView.findViewById(R.id.item_icon_iv)
        val name: TextView = itemView.findViewById(R.id.item_name_tv)
        val price: TextView = itemView.findViewById(R.id.item_price_tv)
    }

}
