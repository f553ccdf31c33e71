/*
 * Shows withdrawal options in two row styles and reports taps to a listener. Each option's type
 * picks the layout: type 2 gets the cash layout and every other value gets the red-envelope
 * layout. onBindViewHolder fills the matching views and highlights the row whose index equals
 * selectedPosition. A tap passes the row's current adapter position to OnOptionSelectedListener,
 * and the highlight moves only when setSelectedPosition is then called.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.WithDrawaStepTwoActivity3Bean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class WithDrawalCashItemAdapter (internal var options: List<WithDrawaStepTwoActivity3Bean.Data.Option>, val context: Context, var daren: Int?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted row; -1 matches no row, so nothing is highlighted until
     * setSelectedPosition is called.
     */
    internal var selectedPosition = -1
    private var listener: com.evvorix.xiaozhuo.adapter.WithDrawalCashItemAdapter.OnOptionSelectedListener? = null

    fun setOnOptionSelectedListener(listener: com.evvorix.xiaozhuo.adapter.WithDrawalCashItemAdapter.OnOptionSelectedListener) {
        this.listener = listener
    }

    /**
     * Rebinds every row, so the old row loses its highlight and the new row gains it in one pass.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()  // 刷新RecyclerView
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(option: Int)
    }


    /**
     * The value returned here reaches onCreateViewHolder as i.
     */
    override fun getItemViewType(position: Int): Int {
        return options[position].type
    }

    private class CashViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

    private class RedEnvelopViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Only type 2 gets the cash layout; any other value, including an unknown one, falls to
        // the red-envelope layout.
        if (i == 2) {
            val cashView = LayoutInflater.from(context).inflate(R.layout.withdrawal_type_cash_item, viewGroup, false)
            return CashViewHolder(cashView)
        } else {
            val redEnvelopView = LayoutInflater.from(context).inflate(R.layout.withdrawal_red_envelop_item, viewGroup, false)
            return RedEnvelopViewHolder(redEnvelopView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        if (holder is CashViewHolder) {

            // 设置现金额度和单位
            holder.itemView.findViewById<TextView>(R.id.tv_cash_count).text = option.money + option.unit

            // 设置副标题
            holder.itemView.findViewById<TextView>(R.id.subTitle).text = option.subTitle

            // Any daren other than 1, including null, hides the icon; both branches set visibility
            // because a recycled view keeps the previous row's state.
            if (daren != 1){
                holder.itemView.findViewById<ImageView>(R.id.iv_right_daren).visibility = View.GONE
            }else{
                holder.itemView.findViewById<ImageView>(R.id.iv_right_daren).visibility = View.VISIBLE
            }


            // 如果是当前选中项，则显示特殊样式
            if (selectedPosition == position) {
                // Both branches set the same four properties, so a recycled holder never keeps
                // another row's styling.
                holder.itemView.findViewById<ImageView>(R.id.left_top_select_icon).visibility =  View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_cash_count).setTextColor(Color.parseColor("#ff7800"))
                holder.itemView.findViewById<TextView>(R.id.subTitle).setTextColor(Color.parseColor("#ff7800"))
                holder.itemView.findViewById<ConstraintLayout>(R.id.withdrawal_type_cash_layout).setBackgroundResource(R.drawable.withdrawal_type_cash_selected)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.left_top_select_icon).visibility =  View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_cash_count).setTextColor(Color.parseColor("#333333"))
                holder.itemView.findViewById<TextView>(R.id.subTitle).setTextColor(Color.parseColor("#333333"))
                holder.itemView.findViewById<ConstraintLayout>(R.id.withdrawal_type_cash_layout).setBackgroundResource(R.drawable.withdrawal_type_cash_bg_selector)
            }
        } else if (holder is RedEnvelopViewHolder) {
            // 设置标题和单位

            if (option.label ==""){
                // INVISIBLE keeps the title's layout space, unlike GONE.
                holder.itemView.findViewById<TextView>(R.id.tv_top_title).visibility =  View.INVISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_top_title).text = option.label
                holder.itemView.findViewById<TextView>(R.id.tv_top_title).visibility =  View.VISIBLE
            }
            holder.itemView
                .findViewById<TextView>(R.id.tv_money_count)
                .text = (option.money + option.unit)
            holder.itemView.findViewById<TextView>(R.id.tv_bottom_desc).text = option.subTitle
            // 如果是当前选中项，则显示特殊样式
            if (selectedPosition == position) {
                holder.itemView.findViewById<ImageView>(R.id.withdrawal_type_red_envelop_select_iv).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.withdrawal_type_red_envelop_select_iv).visibility = View.GONE
            }
        }

        val itemView = holder.itemView
        // A new listener replaces the old one on each bind; it reads holder.adapterPosition at
        // click time, so it reports the row's current position even if rows moved after binding.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 800ms 内的重复点击忽略
                val currentTime = System.currentTimeMillis()
                    // With the last accepted click at 1000 ms, a click at 1500 (gap 500) is
                    // dropped and the stored time stays 1000; a click at 1900 (gap 900) passes and
                    // stores 1900.
                    if (currentTime - itemView.getLastClickTime() > 800 || itemView is Checkable) {
                        itemView.setLastClickTime(currentTime)
                        // Only reports the tap; selectedPosition is left unchanged here.
                        listener?.onOptionSelected(holder.adapterPosition)
                    }
                }

        })


    }


}
