/*
 * Binds a caller-owned list of withdrawal task entries into rows that show a Glide-loaded icon,
 * the app name, the reward with a "+" prefix and an optional "第N期" stage label. The init block
 * stores the constructor list in dataList without copying it, so getItemCount and binding read
 * whatever the caller's list holds when the RecyclerView rebinds. A row click reports the row's
 * adapter position to the listener installed with setOnItemClickListener.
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
import com.bumptech.glide.request.RequestOptions.errorOf
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener

/**
 * 提现任务列表RecyclerView适配器
 */
class PeckChildWithdrawalSubRecyclerViewAdapter(
    val context: Context,mList: MutableList<PeckMainInfo.DataBean.TaskListBean>
) : RecyclerView.Adapter<PeckChildWithdrawalSubRecyclerViewAdapter.PeckChildWithdrawalSubRecyclerViewAdapterViewHolder>() {
    /**
     * Assigned only in the init block at the end of the class. It is the same list instance the
     * constructor received.
     */
    private val dataList: MutableList<PeckMainInfo.DataBean.TaskListBean>
    /**
     * Readable from outside but set only through setOnItemClickListener. It stays null until then,
     * and clicks are silently dropped while it is null.
     */
    var listener: ItemClickListener? = null
        private set

    //绑定ViewHolder数据，类比ListView的getView()方法
    override fun onBindViewHolder(
        holder: PeckChildWithdrawalSubRecyclerViewAdapterViewHolder, position: Int
    ) {
        // The same drawable serves as placeholder and error image, so a slow, missing or failing
        // iconUrl shows the default header icon.
        val options = errorOf(R.drawable.h5_small_game_normal_header_icon)
            .placeholder(R.drawable.h5_small_game_normal_header_icon)
        Glide.with(context)
            .load(dataList[position].iconUrl)
            .apply(options)
            .into(holder.iconView)
        holder.nameView.text = dataList[position].appName
        holder.priceView.text = "+" + dataList[position].totalRewardMoney
        // The length is measured on the raw money string without the "+". For example, "123.456"
        // has 7 characters and gets 11sp, while "12.50" gets 13sp. Both branches set the size
        // because recycled holders keep the previous row's size.
        if (dataList[position].totalRewardMoney.length > 6) {
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        } else {
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
        // The position is read when the click happens, not captured at bind time, so later inserts
        // or removals still report the right index. NO_POSITION, which is -1 after the item is
        // removed, is ignored.
        holder.itemView.setOnClickListener { v: View? ->
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(holder.adapterPosition)
            }
        }
        // A null or "0" stage hides the label, while for example stage "3" shows "第3期". Visibility
        // is set in both branches because holders are recycled.
        if ("0" == dataList[position].stage || dataList[position].stage == null) {
            holder.stageView.visibility = View.GONE
        } else {
            holder.stageView.visibility = View.VISIBLE
            holder.stageView.text = "第" + dataList[position].stage + "期"
        }
    }

    //生成ViewHolder，类比ListView的getView()方法
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PeckChildWithdrawalSubRecyclerViewAdapterViewHolder {
        // attachToRoot is false so that RecyclerView itself adds the row to its parent.
        return PeckChildWithdrawalSubRecyclerViewAdapterViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.item_peck_child_withdrawal_sub_recycler_view, parent, false)
        )
    }

    //返回数据总条数
    override fun getItemCount(): Int {
        return dataList.size
    }

    //自定义ViewHolder
    class PeckChildWithdrawalSubRecyclerViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView
        val nameView: TextView
        val priceView: TextView
        val stageView: TextView

        /**
         * The views are looked up once per holder, so binding does not search the layout again.
         */
        init {
            iconView = itemView.findViewById(R.id.item_icon_iv)
            nameView = itemView.findViewById(R.id.item_name_tv)
            priceView = itemView.findViewById(R.id.item_price_tv)
            stageView = itemView.findViewById(R.id.item_stage)
        }
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    init {
        dataList = mList
    }
}
