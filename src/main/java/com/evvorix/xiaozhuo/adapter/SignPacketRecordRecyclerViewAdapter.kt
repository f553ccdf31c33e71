/*
 * Lists sign-packet records followed by one footer row that tells whether more can be loaded. Each
 * record row holds its own vertical RecyclerView, filled by SignPacketRecordSubRecyclerViewAdapter
 * from the record's luckyBags. The owner calls setReachedEnd when paging stops, which redraws the
 * footer text.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.SignPacketRecordBean

class SignPacketRecordRecyclerViewAdapter(val activity: Activity, val datas: List<SignPacketRecordBean.Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * False until the owner reports the end, so the footer first prompts the user to pull up for
     * more.
     */
    private var reachedEnd = false

    fun setReachedEnd(reachedEnd: Boolean) {
        this.reachedEnd = reachedEnd
        // The whole list is refreshed even though only the footer text depends on this flag.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One more than the data size to make room for the footer; an empty list still shows the
        // footer alone.
        return datas.size + 1
    }

    // The extra last position is the footer (view type 1)
    override fun getItemViewType(position: Int): Int {
        if (position == datas.size) {
            return 1
        }
        // Record rows fall back to the default type 0, which onCreateViewHolder treats as a
        // record.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_sign_packet_record_footer, parent, false)
            SignPacketRecordRecyclerViewAdapterFooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_sign_packet_record, parent, false)
            SignPacketRecordRecyclerViewAdapterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SignPacketRecordRecyclerViewAdapterViewHolder -> {
                holder.itemView.findViewById<TextView>(R.id.item_title_tv).text = datas[position].signTitle
                holder.itemView.findViewById<TextView>(R.id.item_price_tv).text = datas[position].signExtra
                // The inner list gets a new layout manager and adapter on every bind, so a reused
                // holder shows this record's bags and not the previous ones.
                holder.itemView.findViewById<RecyclerView>(R.id.item_content_rv).layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // Nested scrolling and touch focus are turned off so the inner list moves with the
                // outer one instead of scrolling on its own.
                holder.itemView.findViewById<RecyclerView>(R.id.item_content_rv).isNestedScrollingEnabled = false
                holder.itemView.findViewById<RecyclerView>(R.id.item_content_rv).isFocusableInTouchMode = false
                holder.itemView.findViewById<RecyclerView>(R.id.item_content_rv).adapter =
                    SignPacketRecordSubRecyclerViewAdapter(
                        datas[position].luckyBags, activity
                    )
            }
            is SignPacketRecordRecyclerViewAdapterFooterViewHolder -> {
                if (reachedEnd) {
                    holder.itemView.findViewById<TextView>(R.id.item_footer_tv).text = "- 已经到底了 -"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_footer_tv).text = "- 上拉加载更多 -"
                }
            }
        }
    }

    class SignPacketRecordRecyclerViewAdapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class SignPacketRecordRecyclerViewAdapterFooterViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
