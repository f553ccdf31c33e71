/*
 * Lists withdrawal ranking entries as cards. Each card has a TOP rank label, an avatar loaded
 * through Glide, a name, the amount, a time text, a VIP badge and a horizontal nested list of the
 * entry's tasks. Clicks in the nested list go to the PairCallback together with the outer card's
 * position, so the callback learns both which entry and which item was chosen. The last card drops
 * its right margin, while every other card keeps a 10 dp gap.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.smallGame.utils.PairCallback
import com.evvorix.xiaozhuo.utils.DensityUtils

class PeckChildWithdrawalRecyclerViewAdapter(
    val context: Context,
    private val mList: MutableList<PeckMainInfo.DataBean.EncashRankBean>
) :
    RecyclerView.Adapter<PeckChildWithdrawalRecyclerViewAdapter.PeckChildHundredRecyclerViewAdapterViewHolder>() {

    /**
     * Public to read but set only through setPairCallback; while it is null, nested clicks are
     * ignored.
     */
    var listener: PairCallback? = null
        private set

    fun setPairCallback(listener: PairCallback) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: PeckChildHundredRecyclerViewAdapterViewHolder,
        position: Int
    ) {
        // Rank labels are 1-based: position 0 shows TOP1 and position 2 shows TOP3.
        holder.flagText.text = "TOP${position + 1}"
        holder.flagText.setBackgroundResource(R.drawable.round_rect_99000000_7_9_9_0dp)


        // The same drawable serves as placeholder and error image, so a failing URL still shows
        // the placeholder rather than an empty circle.
        val options = RequestOptions.placeholderOf(R.drawable.ic_peck_child_hundred_placeholder).error(R.drawable.ic_peck_child_hundred_placeholder)
        Glide.with(context).load(mList[position].headImgUrl)
            .apply(options)
            .into(holder.headerIcon)

        holder.nameText.text = mList[position].nickName

        holder.usedTimeTitle.text = mList[position].subTitle

        holder.usedTimeText.text = "${mList[position].encashMoney}元"

        // Visibility is set on every bind because a recycled holder keeps whatever state an
        // earlier bind left.
        holder.encashTimeText.visibility = View.VISIBLE
        holder.encashTimeText.text = mList[position].encashTimeText

        if (mList[position].isVip == 1) {
            holder.vipIcon.visibility = View.VISIBLE
        } else {
            holder.vipIcon.visibility = View.GONE
        }

        // A new layout manager and sub-adapter are made on every bind, so the nested list always
        // shows this position's taskList.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.subRecyclerView.layoutManager = layoutManager
        val subAdapter =
            PeckChildWithdrawalSubRecyclerViewAdapter(
                context,
                mList[position].taskList
            )
        holder.subRecyclerView.adapter = subAdapter
        subAdapter.setOnItemClickListener {
            // The position is read at click time rather than captured at bind time, so a card that
            // has moved reports its current index. NO_POSITION, for example during removal, drops
            // the click.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onPairSelected(holder.adapterPosition, it)
            }
        }

        // Both branches assign the margin because a recycled holder keeps its earlier layout
        // params; without that, a view that was once last could keep a margin of 0 in a middle
        // slot.
        if (position == mList.size - 1) {
            val params =
                holder.itemLayout.layoutParams as RecyclerView.LayoutParams
            params.rightMargin = 0
            holder.itemLayout.layoutParams = params
        } else {
            val params =
                holder.itemLayout.layoutParams as RecyclerView.LayoutParams
            params.rightMargin = DensityUtils.dpToPx(10f)
            holder.itemLayout.layoutParams = params
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PeckChildHundredRecyclerViewAdapterViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_peck_child_hundred, parent, false)
        return PeckChildHundredRecyclerViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class PeckChildHundredRecyclerViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val flagText: TextView = itemView.findViewById(R.id.item_flag_tv)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.item_layout)
        val headerIcon: CircleImageView = itemView.findViewById(R.id.item_header_icon_iv)
        val nameText: TextView = itemView.findViewById(R.id.item_name_tv)
        val vipIcon: ImageView = itemView.findViewById(R.id.item_vip_iv)
        val usedTimeTitle: TextView = itemView.findViewById(R.id.item_used_time_title_tv)
        val usedTimeText: TextView = itemView.findViewById(R.id.item_used_time_tv)

        val subRecyclerView: RecyclerView = itemView.findViewById(R.id.item_recycler_view)
        val encashTimeText: TextView = itemView.findViewById(R.id.item_withdrawal_used_time_tv)
    }

}
