/*
 * Binds gold-task rows. Each row shows an icon loaded with rounded corners, a name, and a reward
 * text that SpanUtil styles by highlighting the price inside priceText in orange at 1.5 size. Each
 * row's click goes through ThrottledClickListener, which forwards the task id to this adapter's
 * listener. The context is captured in onCreateViewHolder, so binding relies on RecyclerView
 * creating a holder first.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MainRecGoldTaskBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil

class PeckChildRecGoldTaskAdapter : RecyclerView.Adapter<PeckChildRecGoldTaskAdapter.VipTaskHolder>() {

    private var dataList: MutableList<MainRecGoldTaskBean.DataBean> = mutableListOf()
    /**
     * Assigned from the parent in onCreateViewHolder; because it is lateinit, reading it before
     * any holder has been created throws.
     */
    lateinit var context: Context
        private set

    /**
     * ThrottledClickListener reads this on each accepted click; while it is null, clicks are
     * dropped silently.
     */
    internal var listener: PeckRecTaskAdapter.TaskClickCallback? = null

    override fun onBindViewHolder(holder: VipTaskHolder, position: Int) {

        val data = dataList[position]


        ImageLoader2.loadRoundedContextImage(
            context,
            data.iconUrl,
            holder.itemView.findViewById(R.id.item_icon),
            5
        )

        holder.itemView.findViewById<TextView>(R.id.item_name).text = data.itemName


        holder.itemView.findViewById<TextView>(R.id.item_reward).text =
            SpanUtil.highlightRegexStyled(
                data.priceText,
                data.price,
                "#ff7800",
                1.5f,
                true
            )

        // A new listener is made on every bind and carries this row's bean, so a recycled view
        // reports the task it currently shows. The 800 ms window is checked per view through
        // getLastClickTime for that view.
        holder.itemView.setOnClickListener (
            ThrottledClickListener(
                holder.itemView,
                800,
                this@PeckChildRecGoldTaskAdapter,
                data
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipTaskHolder {
        context = parent.context

        val view =
            LayoutInflater.from(context).inflate(2131427874, parent, false)
        return VipTaskHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class VipTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
