/*
 * Binds each red-packet rule into a header row, showing money, description and remaining-count
 * text. Whether the packet can be received picks the flag label's text, background and colour.
 * Whether it was already received, and how many remain, pick which of the flag, action button and
 * empty view are shown. Each bind sets a new ClickDebounceListener on the row, which passes taps
 * to the base adapter's listener with the current adapter position and drops repeats that come
 * within 800 ms.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

/**
 * Cpl头部RecycleView的item的adapter
 */
@SuppressLint("SetTextI18n")
class CPLHeaderRecyclerViewAdapter(
    mContext: Context, mList: List<TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean>
) : BaseRecyclerAdapter<TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean>(
    mContext, mList, R.layout.item_cpl_header, false
) {

    /**
     * Click handler tied to one bound row; it keeps the row view, its holder, the owning adapter
     * and the item bound at the time it was created.
     */
    class ClickDebounceListener(
        private val itemView: View,
        private val debounceMillis: Long,
        private val holder: RecyclerView.ViewHolder,
        private val adapter: CPLHeaderRecyclerViewAdapter,
        private val itemData: TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            val isChecked = itemView is Checkable
            // Compares now with the time stored on the view. With 800 ms, a tap at 1000 after one
            // at 500 (gap 500) is dropped, and a tap at 1400 (gap 900) passes. If the view
            // implements Checkable, the time check is skipped and every tap passes.
            if ((currentTime - itemView.lastClickTime) > debounceMillis || isChecked) {
                // Only accepted taps update the stored time, so dropped taps do not extend the
                // window.
                itemView.lastClickTime = currentTime
                // adapterPosition is NO_POSITION while the item has no valid position in the
                // adapter, and the tap is ignored then instead of reporting -1.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    // The position is read from the holder at click time, so it reflects moves
                    // since binding, while itemData is the item from this bind. With no listener
                    // registered, the safe call does nothing.
                    adapter.listener?.onItemClick(itemData, holder.adapterPosition)
                }
            }
        }
    }

    override fun bindItem(
        itemData: TaskInfo.DataBean.ContentDataBean.CplRuleBean.UserPacketBean,
        holder: RecyclerView.ViewHolder
    ) {
        val itemView: View = holder.itemView
        itemView.findViewById<TextView>(R.id.item_reward_money_tv).text = "¥" + itemData.money
        itemView.findViewById<TextView>(R.id.item_title_tv).text = itemData.description
        itemView.findViewById<TextView>(R.id.item_count_tv).text = itemData.remainingQuantityDescription
        // isCanReceive only chooses how the flag looks; the isReceive branch below decides what is
        // visible. Both are applied on every bind, so a recycled row keeps no earlier state.
        if (itemData.isCanReceive) {
            itemView.findViewById<TextView>(R.id.item_flag_tv).text = "可抢红包"
            itemView.findViewById<TextView>(R.id.item_flag_tv).setBackgroundResource(R.drawable.shape_cpa_header_reward_tag_green_bg)
            itemView.findViewById<TextView>(R.id.item_flag_tv).setTextColor(Color.WHITE)
        } else {
            itemView.findViewById<TextView>(R.id.item_flag_tv).text = "未完成"
            itemView.findViewById<TextView>(R.id.item_flag_tv).setBackgroundResource(R.drawable.shape_cpa_header_reward_tag_red_bg)
            itemView.findViewById<TextView>(R.id.item_flag_tv).setTextColor(Color.parseColor("#FF8C66"))
        }
        // Already received: the flag and empty view are hidden and the button shows the received
        // label, whatever remainingQuantity is.
        if (itemData.isReceive) {
            itemView.findViewById<TextView>(R.id.item_flag_tv).hide()
            itemView.findViewById<TextView>(R.id.item_action_btn).show()
            itemView.findViewById<TextView>(R.id.item_empty_tv).hide()
            itemView.findViewById<TextView>(R.id.item_action_btn).text = "已领取"
            itemView.findViewById<TextView>(R.id.item_action_btn).setBackgroundResource(R.drawable.shape_cpa_header_reward_action_bg_pink)
        } else {
            itemView.findViewById<TextView>(R.id.item_flag_tv).show()
            itemView.findViewById<TextView>(R.id.item_action_btn).text = "立即抢"
            itemView.findViewById<TextView>(R.id.item_action_btn).setBackgroundResource(R.drawable.shape_cpa_header_reward_action_bg_red)
            // Not received: a remainingQuantity of zero or less swaps the action button for the
            // empty view. For example, 0 shows item_empty_tv and hides the button.
            if (itemData.remainingQuantity > 0) {
                itemView.findViewById<TextView>(R.id.item_action_btn).show()
                itemView.findViewById<TextView>(R.id.item_empty_tv).hide()
            } else {
                itemView.findViewById<TextView>(R.id.item_action_btn).hide()
                itemView.findViewById<TextView>(R.id.item_empty_tv).show()
            }
        }
        // A new listener is set on every bind so it carries this bind's itemData, and it replaces
        // the previous one.
        itemView.setOnClickListener(
            ClickDebounceListener(
                itemView, 800L, holder, this, itemData
            )
        )
    }
}
