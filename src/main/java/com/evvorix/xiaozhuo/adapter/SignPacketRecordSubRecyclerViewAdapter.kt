/*
 * Shows a list of lucky-bag records, one row each. onCreateViewHolder inflates
 * item_sign_packet_sub_record with the given activity's inflater. onBindViewHolder copies the
 * entry's money text, title and date into that row. The holder keeps no view references, so each
 * bind looks its views up by id.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.SignPacketRecordBean

class SignPacketRecordSubRecyclerViewAdapter(
    val luckyBags: List<SignPacketRecordBean.Data.LuckyBag>,
    private val activity: Activity
) : RecyclerView.Adapter<SignPacketRecordSubRecyclerViewAdapter.SignPacketRecordSubRecyclerViewAdapterViewHolder>() {

    class SignPacketRecordSubRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(
        holder: SignPacketRecordSubRecyclerViewAdapterViewHolder,
        i: Int
    ) {
        with(holder.itemView) {
            // The entry is read by the bound position, which stays below luckyBags.size because
            // getItemCount returns that size.
            findViewById<TextView>(R.id.item_price_tv).text = luckyBags[i].moneyDesc
            findViewById<TextView>(R.id.item_title_tv).text = luckyBags[i].title
            findViewById<TextView>(R.id.item_date_tv).text = luckyBags[i].date
            // Only the last row hides its divider. Both branches set the visibility because a
            // recycled row keeps whatever state its previous position left. With 3 entries,
            // positions 0 and 1 show the line and position 2 hides it.
            if (i == luckyBags.size - 1) {
                findViewById<View>(R.id.item_line_view).visibility = View.GONE
            } else {
                findViewById<View>(R.id.item_line_view).visibility = View.VISIBLE
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): SignPacketRecordSubRecyclerViewAdapterViewHolder {
        return SignPacketRecordSubRecyclerViewAdapterViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_sign_packet_sub_record, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return luckyBags.size
    }
}
