/*
 * Shows sign-in reward records as rows with their subtitle and amount. Each row's tap goes to
 * RedPackageClickListener, which reports the record's status in a toast.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean

class NoSignDetailRedPackageRecyclerViewAdapter(
    private val mContext: Context,
    val mList: MutableList<NewSignDetailBean.Data.SignRecord>
) : RecyclerView.Adapter<NoSignDetailRedPackageRecyclerViewAdapter.NewSignDetailRedPackageRecyclerViewAdapterViewHolder>() {

    class NewSignDetailRedPackageRecyclerViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(
        holder: NewSignDetailRedPackageRecyclerViewAdapterViewHolder,
        position: Int
    ) {

        holder.itemView.findViewById<TextView>(R.id.item_time_tv)
            .text = mList[position].subTitle
        /**
         * The amount gets a yen-sign prefix, so totalMoney 5 becomes ￥5. Every row gets the same
         * red_package_dis_11 background whatever its status.
         */
        holder.itemView.findViewById<TextView>(R.id.item_money_tv)
            .text = "￥${mList[position].totalMoney}"
        holder.itemView.findViewById<TextView>(R.id.item_money_tv)
            .setBackgroundResource(R.drawable.red_package_dis_11)
        /**
         * The position is fixed when the row is bound, and the listener reads mList with it at tap
         * time, so it sees the fields the record has then.
         */
        holder.itemView.let {
            it.setOnClickListener(
                RedPackageClickListener(it, 800L, this, position)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewSignDetailRedPackageRecyclerViewAdapterViewHolder {
        // Inflates against parent without attaching, so the row gets the parent's layout params;
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_no_sign_red_package_recycler_view, parent, false)
        return NewSignDetailRedPackageRecyclerViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
